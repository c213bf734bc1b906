package org.pelvinex.tpv;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.pelvinex.tpv.excepciones.ExcepcionClaveIncorrecta;
import org.pelvinex.tpv.excepciones.ExcepcionCuantiaNegativa;
import org.pelvinex.tpv.excepciones.ExcepcionIntentosExcedidos;
import org.pelvinex.tpv.excepciones.ExcepcionPagoRechazado;
import org.pelvinex.tpv.excepciones.ExcepcionTarjetaNoReconocida;
import org.pelvinex.tpv.excepciones.ExcepcionTimeout;
import org.pelvinex.tpv.excepciones.ExcepcionVISA;

/**
 * Singleton para pasarela de pago 
 */
public final class PasarelaDePago {


	// Constructor privado y patron singleton
	
	private PasarelaDePago (){}
	
	/**
	 * Creates the single instance on first use. Every caller, the tests included, shares the
	 * attempt counters and the list of blocked cards.
	 */
	public static PasarelaDePago getPasarela (){
		if (instance == null) {
			instance = new PasarelaDePago();
		}
		return instance;
	}
	
	
	/**
	 * The failure count applies only to the card in ultimo_intento. Paying with a different card
	 * clears claves and restarts numero_intento at 1.
	 */
	private String ultimo_intento="";
	private int numero_intento=0;
	private static PasarelaDePago instance;
	/**
	 * Passwords already rejected for the current card. Repeating one counts as another failure,
	 * even when aleat would accept it.
	 */
	private List<String> claves= new ArrayList<String>(); 
	/**
	 * Cards that reached 3 failures. Nothing ever removes them, so they stay blocked for the life
	 * of the instance.
	 */
	private List<String> tarjetasExcedidas=new ArrayList<String>();
	private Random r=new Random();
	
	/**
	 * Checkea la clave del usuario.
	 * 
	 * @param numero_tarjeta Codigo de la tarjeta con el que se intenta pagar
	 * @param password Clave secreta para realizar el pago
	 * @param aleat Numero pseudo-aleatorio generado por la pasarela
	 * 
	 * @exception ExcepcionClaveIncorrecta Clave introducida incorrecta
	 * @exception ExcepcionIntentosExcedidos Se han realizado 3 o mas intentos fallidos de realizar el pago
	 */
	
	private void checkPassword(String numero_tarjeta, String password, int aleat) throws ExcepcionVISA{
		// Comprueba password

		if (numero_tarjeta.equals(ultimo_intento)) {
			numero_intento++;
			if (claves.contains(password))	// Si repite clave, arroja excepcion
				
			 {
				// The third consecutive failure on the same card blocks it instead of reporting a
				// wrong password.
				if(numero_intento<3)
				throw new ExcepcionClaveIncorrecta(numero_tarjeta);
				else {
					tarjetasExcedidas.add(numero_tarjeta);
					claves.clear();
					throw new ExcepcionIntentosExcedidos(numero_tarjeta);

				}
			}
		}else{
				claves.clear();
				numero_intento=1;
				
			}
		// Se guarda el ultimo intento para contar errores de tarjeta + clave
		
		ultimo_intento = numero_tarjeta;
		// aleat comes from nextInt(40). Values 36 to 39 reject any password, which is 4 chances in
		// 40.
		if (aleat > 35 || password==null || password.length()!= 4 || !password.matches("[0-9]{4}") ){
			if(numero_intento<3){
				
				claves.add(password);
				throw new ExcepcionClaveIncorrecta(numero_tarjeta);
			} else{
				tarjetasExcedidas.add(numero_tarjeta);
				claves.clear();

			throw new ExcepcionIntentosExcedidos(numero_tarjeta);
			}
			}
	}
	

	/**
	 * Realiza un pago
	 * 
	 * La funcion genera un numero aleatorio de su uso interno. El comportamiento
	 * de la funcion será una excepcion o un pago exitoso en funcion del valor generado.
	 * 
	 * 
	 * numAleat<=35 y clave de 4 digitos: la clave se acepta
	 * numAleat>35: la clave se considera incorrecta
	 * 
	 * Una vez aceptada la clave, la funcion actuará segun el valor:
	 * 
	 * numAleat=1: Devuelve un ExcepcionTimeout
	 * numAleat=2: Devuelve una ExcepcionTarjetaNoReconocida
	 * numAleat=3: Devuelve una ExcepcionPagoRechazado
	 * resto: Pago exitoso
	 * 
	 * 
	 * En todos los casos anteriores se comprueba que la clave de acceso sea correcta.
	 * Si la clave es incorrecta tras 3 intentos la tarjeta se queda bloqueada para 
	 * futuros pagos.
	 * 
	 * El codigo de la tarjeta esta compuesto por un numero de 12 cifras.
	 * 
	 * @param numero_tarjeta Numero de la tarjeta
	 * @param password Clave de la tarjeta, de 4 digitos
	 * @param cuantia Cuantia del pago
	 * @exception ExcepcionClaveIncorrecta La clave es incorrecta
	 * @exception ExcepcionIntentosExcedidos Se han realizado 3 o mas intentos fallidos con la tarjeta
	 * @exception ExcepcionTarjetaNoReconocida La tarjeta no es reconocida por la pasarela de pago
	 * @exception ExcepcionCuantiaNegativa La cuantia a pagar es negativa o cero
	 * @exception ExcepcionPagoRechazado La cuantia a pagar es mayor o igual a 1200 Euros
	 * @exception ExcepcionTimeout El tiempo de espera para realizar el pago ha excedido
	 */

	public void pagar(String numero_tarjeta, String password, double cuantia) throws ExcepcionVISA {

	// The amount is checked before the card, so a bad amount is reported even when the card number
	// is also invalid.
	if (cuantia <= 0) {
		throw new ExcepcionCuantiaNegativa(numero_tarjeta, cuantia);
	} else if (cuantia >= 1200) {
		throw new ExcepcionPagoRechazado(numero_tarjeta, cuantia);
	} else if (numero_tarjeta == null || numero_tarjeta.length() != 12 || !numero_tarjeta.matches("[0-9]{12}")) {
		throw new ExcepcionTarjetaNoReconocida(numero_tarjeta);
	} else {

			// aleat is in 0..39. After the password passes, 1, 2 and 3 each give a failure with
			// probability 1 in 40.
			int aleat = r.nextInt(40);

			// Simulacion de tiempo de ejecucion

			try {
				// An interrupt is only printed, and the payment carries on.
				Thread.sleep(1000);     // 1 second
			} catch(InterruptedException ex) {
			    ex.printStackTrace();
			}
			//Bloqueo de tarjetas que excedieron intentos
			if (tarjetasExcedidas.contains(numero_tarjeta))	
					throw new ExcepcionIntentosExcedidos(numero_tarjeta);

			// Runs only after the blocked-card check, so a blocked card never changes the
			// counters.
			checkPassword(numero_tarjeta, password, aleat);
			// Success resets the counter, but claves keeps the passwords rejected earlier for this
			// card.
			numero_intento=0;
			if ( aleat == 1 ){
				
				try {
					Thread.sleep(6000);     // 6 seconds
				} catch(InterruptedException ex) {
				    ex.printStackTrace();
				}
					throw new ExcepcionTimeout(numero_tarjeta);
			} else if (aleat == 2 ) {

				throw new ExcepcionTarjetaNoReconocida(numero_tarjeta);
			} else if (aleat == 3 ) {
				throw new ExcepcionPagoRechazado(numero_tarjeta, cuantia);
				
			}else
				return; // Pago correcto

	}
	}
}

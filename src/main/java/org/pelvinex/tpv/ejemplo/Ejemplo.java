/*
 * Charges each group of card, key and amount from the command line through one shared gateway,
 * printing success or the VISA exception per group.
 */
package org.pelvinex.tpv.ejemplo;

import org.pelvinex.tpv.PasarelaDePago;
import org.pelvinex.tpv.excepciones.ExcepcionVISA;

/**
 * Ejemplo de uso de la pasarela de pago
 */
public class Ejemplo {

	/**
	 * Realiza un pago por cada grupo de tres argumentos e imprime su resultado.
	 * 
	 * @param args Grupos de tarjeta, clave y cuantia, pagados en orden
	 */
	public static void main(String[] args) {
		PasarelaDePago pp = PasarelaDePago.getPasarela();
		// The i + 2 bound drops an incomplete trailing group, so seven arguments give two
		// payments.
		for (int i = 0; i + 2 < args.length; i += 3) {
			try {
				pp.pagar(args[i], args[i + 1], Double.parseDouble(args[i + 2]));
				System.out.println("Pago con éxito (" + args[i] + ")");
			} catch (ExcepcionVISA e) {
				// A failed payment is only printed, and the loop goes on to the next group.
				System.out.println("Excepcion:" + e);
			}
		}
	}
}

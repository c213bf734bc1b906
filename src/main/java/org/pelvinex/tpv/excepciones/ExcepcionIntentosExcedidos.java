package org.pelvinex.tpv.excepciones;

/**
 * Para la excepcion cuando se excede el numero de intentos fallidos
 */
public class ExcepcionIntentosExcedidos extends ExcepcionVISA {

	private static final long serialVersionUID = 875771912198053783L;

	/**
	 * Thrown on the third failure and on every later payment with the blocked card.
	 */
	public ExcepcionIntentosExcedidos(String numero_tarjeta) {
		super(numero_tarjeta);
	}


	@Override
	public String toString() {
		return "Número de intentos excedidos para la tarjeta " + this.numTarjeta + ".";
	}


}

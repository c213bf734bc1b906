package org.pelvinex.tpv.excepciones;

/**
 * Clase abstracta ExcepcionVISA. Su objeto es simplificar el manejo de excepciones 
 * en la aplicacion, siendo todas las excepciones descendientes de esta clase.
 */
public abstract class ExcepcionVISA extends Exception {

	/**
	 * Subclasses build their toString messages from this field. It can be null when pagar received
	 * a null card number.
	 */
	protected String numTarjeta;
	
	private static final long serialVersionUID = -7451530688440141221L;

	/**
	 * Constructor de la clase
	 * 
	 * @param nt Numero de la tarjeta que desencadeno la excepcion
	 */
	public ExcepcionVISA(String nt) {
		this.numTarjeta = nt;
	}
	
	public String getNumTarjeta() {
		return this.numTarjeta;
	}

	
	
}

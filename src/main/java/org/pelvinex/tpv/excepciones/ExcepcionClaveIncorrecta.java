package org.pelvinex.tpv.excepciones;

/**
 * Para la excepcion cuando se introduce una clave incorrecta
 */
public class ExcepcionClaveIncorrecta extends ExcepcionVISA {

	private static final long serialVersionUID = -5274055596173656798L;

	/**
	 * Keeps only the card number. The message never includes the password.
	 */
	public ExcepcionClaveIncorrecta(String numero_tarjeta) {
		super(numero_tarjeta);
	}

	@Override
	public String toString() {
		return "Clave incorrecta para la tarjeta " + this.numTarjeta + ".";
	}


}

package org.pelvinex.tpv.excepciones;

/**
 * Para la excepcion cuando la tarjeta no se reconoce
 */
public class ExcepcionTarjetaNoReconocida extends ExcepcionVISA {

	private static final long serialVersionUID = -3655460162014140415L;

	/**
	 * Thrown for a malformed or null card number and for random outcome 2.
	 */
	public ExcepcionTarjetaNoReconocida(String numero_tarjeta) {
		super(numero_tarjeta);
	}


	@Override
	public String toString() {
		return "Tarjeta " + this.numTarjeta + " no reconocida.";
	}


}

package org.pelvinex.tpv.excepciones;

/**
 * Para la excepcion cuando se intenta pagar una cuantia negativa
 */
public class ExcepcionCuantiaNegativa extends ExcepcionVISA {

	private static final long serialVersionUID = 4640044161866808212L;

	/**
	 * Also used for an amount of exactly zero. The amount is kept only for the message.
	 */
	public ExcepcionCuantiaNegativa(String numero_tarjeta, double cuantia) {
		super(numero_tarjeta);
		this.cuantia = cuantia;
	}


	private double cuantia;



	@Override
	public String toString() {
		return "Cuantia negativa: " + this.cuantia + " para la tarjeta " + this.numTarjeta + ".";
	}



}

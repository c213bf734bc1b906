package org.pelvinex.tpv.excepciones;

/**
 * Para la excepcion cuando se excede el tiempo de conexion
 */
public class ExcepcionTimeout extends ExcepcionVISA {

	private static final long serialVersionUID = 4640044161866808212L;

	public ExcepcionTimeout(String numero_tarjeta) {
		super(numero_tarjeta);
	}


	@Override
	public String toString() {
		// The message leaves out the card number, although getNumTarjeta still returns it.
		return "Tiempo de conexión excedido.";
	}


}

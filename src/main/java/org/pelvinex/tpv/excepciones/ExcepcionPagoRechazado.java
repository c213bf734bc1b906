/*
 * Represents a rejected payment and keeps the rejected amount, which toString prints and
 * getCuantia returns; pagar raises it for amounts of 1200 or more and for a draw of 3.
 */
package org.pelvinex.tpv.excepciones;

/**
 * Para la excepcion cuando el pago se rechaza
 */
public class ExcepcionPagoRechazado extends ExcepcionVISA {

	private static final long serialVersionUID = 6169388960247166410L;

	public ExcepcionPagoRechazado(String nt, double cuantia) {
		super(nt);
		this.cuantia = cuantia;
	}
	
	private double cuantia;

	@Override
	public String toString() {
		return "El pago de " + this.cuantia + " Euros se ha rechazado por la tarjeta " + this.numTarjeta + ".";
	}


	public double getCuantia() {
		return this.cuantia;
	}



}

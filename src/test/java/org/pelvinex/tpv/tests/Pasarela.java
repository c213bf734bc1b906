package org.pelvinex.tpv.tests;

import org.junit.Before;
import org.junit.Test;
import org.pelvinex.tpv.PasarelaDePago;
import org.pelvinex.tpv.excepciones.ExcepcionClaveIncorrecta;
import org.pelvinex.tpv.excepciones.ExcepcionCuantiaNegativa;
import org.pelvinex.tpv.excepciones.ExcepcionPagoRechazado;
import org.pelvinex.tpv.excepciones.ExcepcionTarjetaNoReconocida;
import org.pelvinex.tpv.excepciones.ExcepcionVISA;

/**
 * Conjunto de TESTs para la pasarela unitaria
 */
public class Pasarela {

	/**
	 * All tests share the singleton, so failure counts and blocked cards carry over from one test
	 * to the next, and test order can change results.
	 */
	protected PasarelaDePago pp = PasarelaDePago.getPasarela();
	
	@Before
	public void setUp() throws Exception {
	}
	
	@Test(expected=ExcepcionCuantiaNegativa.class)
	public void testCuantiaNegativa() throws ExcepcionVISA {
		pp.pagar("123450067282", "1234", -10);
	}

	@Test(expected=ExcepcionCuantiaNegativa.class)
	public void testCuantiaCero() throws ExcepcionVISA {
		pp.pagar("123450067282", "1234", 0);
	}

	@Test(expected=ExcepcionTarjetaNoReconocida.class)
	public void testTarjetaInvalida() throws ExcepcionVISA {
		pp.pagar("1234500672820", "1234", 10);
	}

	@Test(expected=ExcepcionClaveIncorrecta.class)
	public void testClaveIncorrectaCorta() throws ExcepcionVISA {
		// Rejected for its length. This relies on this card having fewer than 3 consecutive
		// failures so far.
		pp.pagar("123450067282", "123", 10);
	}

	@Test(expected=ExcepcionClaveIncorrecta.class)
	public void testClaveIncorrectaLarga() throws ExcepcionVISA {
		pp.pagar("123450067282", "12345", 10);
	}

	@Test(expected=ExcepcionPagoRechazado.class)
	public void testCuantiaDemasiadoGrande() throws ExcepcionVISA {
		pp.pagar("123450067282", "1235", 1300);
	}
	@Test

	public void testFrecuenciaErrores() throws ExcepcionVISA {
		// Alternating two cards resets each card's counter on every call, so neither gets blocked.
		// Outcomes are random, so nothing is asserted. Each call sleeps at least 1 second.
		for (int i=0; i<10; i++){
		try {
			pp.pagar("163250067286", "1235", 300);
			System.out.println("Pago con éxito (163250067286)");
		} catch (ExcepcionVISA e) {
			System.out.println("Excepcion:" + e);
		}try {
			pp.pagar("413250067286", "1435", 300);
			System.out.println("Pago con éxito (413250067286)");
		} catch (ExcepcionVISA e) {
			System.out.println("Excepcion:" + e);
		}
		}
}

}

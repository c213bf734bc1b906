/*
 * Tests PasarelaDePago through its shared singleton, so attempt counts, stored keys and blocked
 * cards carry over between tests in a run; tests that need a known outcome use their own card
 * number. Those tests swap the gateway's private generator by reflection for one returning sorteo,
 * and restore the original in a finally block.
 */
package org.pelvinex.tpv.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.pelvinex.tpv.PasarelaDePago;
import org.pelvinex.tpv.excepciones.ExcepcionClaveIncorrecta;
import org.pelvinex.tpv.excepciones.ExcepcionCuantiaNegativa;
import org.pelvinex.tpv.excepciones.ExcepcionIntentosExcedidos;
import org.pelvinex.tpv.excepciones.ExcepcionPagoRechazado;
import org.pelvinex.tpv.excepciones.ExcepcionTarjetaNoReconocida;
import org.pelvinex.tpv.excepciones.ExcepcionTimeout;
import org.pelvinex.tpv.excepciones.ExcepcionVISA;

/**
 * Conjunto de TESTs para la pasarela unitaria
 */
public class Pasarela {

	protected PasarelaDePago pp = PasarelaDePago.getPasarela();

	/**
	 * Valor que devuelve el sorteo de la pasarela mientras un test lo tiene fijado
	 */
	private int sorteo;

	/**
	 * Pone en la pasarela el generador dado y devuelve el que tenia
	 */
	private Random cambiarGenerador(Random nuevo) throws Exception {
		// Returning the old generator lets callers put it back, so later tests get real draws
		// again.
		Field campo = PasarelaDePago.class.getDeclaredField("r");
		campo.setAccessible(true);
		Random anterior = (Random) campo.get(pp);
		campo.set(pp, nuevo);
		return anterior;
	}

	/**
	 * Fija el sorteo de la pasarela al valor de {@link #sorteo} y devuelve el generador original
	 */
	private Random fijarSorteo() throws Exception {
		// The override ignores the bound 40 and reads sorteo on every call, so setting sorteo
		// between calls sets the next draw.
		return cambiarGenerador(new Random() {
			@Override
			public int nextInt(int limite) {
				return sorteo;
			}
		});
	}
	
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
		// The short and long key tests share one card, so together they make two failed attempts,
		// below the three that raise ExcepcionIntentosExcedidos.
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
		// The two cards alternate, so after the first call each call sees a different previous
		// card, which resets the count to 1; nothing is blocked or asserted. Draws 36 to 39 reject
		// the key, and 1, 2 and 3 give the other errors.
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

	@Test
	public void testResultadosDelSorteo() throws Exception {
		Random original = fijarSorteo();
		try {
			// 35 is the highest draw that still accepts the key, and it is not 1, 2 or 3, so the
			// payment succeeds and the count returns to 0.
			sorteo = 35;
			pp.pagar("100000000001", "1234", 10);
			sorteo = 2;
			assertThrows(ExcepcionTarjetaNoReconocida.class, () -> pp.pagar("100000000001", "1234", 10));
			sorteo = 3;
			ExcepcionPagoRechazado e = assertThrows(ExcepcionPagoRechazado.class, () -> pp.pagar("100000000001", "1234", 20));
			assertEquals(20, e.getCuantia(), 0);
			sorteo = 1;
			assertThrows(ExcepcionTimeout.class, () -> pp.pagar("100000000001", "1234", 10));
		} finally {
			cambiarGenerador(original);
		}
	}

	@Test
	public void testClaveRechazadaNoSeAceptaDespues() throws Exception {
		Random original = fijarSorteo();
		try {
			// Un sorteo mayor que 35 rechaza una clave valida, y esa clave se rechaza despues
			// aunque el sorteo la acepte; a la tercera, la tarjeta se bloquea.
			sorteo = 36;
			// Call one sets count 1 and stores "1234". Call two reaches count 2 and matches the
			// stored key before the draw is checked. Call three reaches count 3 and blocks the
			// card.
			assertThrows(ExcepcionClaveIncorrecta.class, () -> pp.pagar("100000000002", "1234", 10));
			sorteo = 0;
			assertThrows(ExcepcionClaveIncorrecta.class, () -> pp.pagar("100000000002", "1234", 10));
			assertThrows(ExcepcionIntentosExcedidos.class, () -> pp.pagar("100000000002", "1234", 10));
		} finally {
			cambiarGenerador(original);
		}
	}

	@Test
	public void testBloqueoTrasTresFallos() throws Exception {
		Random original = fijarSorteo();
		try {
			sorteo = 0;
			// "12" and "123" fail the length check at counts 1 and 2. "12345" fails at count 3 and
			// blocks the card, so "1234" is refused by the blocked-card check.
			assertThrows(ExcepcionClaveIncorrecta.class, () -> pp.pagar("100000000003", "12", 10));
			assertThrows(ExcepcionClaveIncorrecta.class, () -> pp.pagar("100000000003", "123", 10));
			assertThrows(ExcepcionIntentosExcedidos.class, () -> pp.pagar("100000000003", "12345", 10));
			assertThrows(ExcepcionIntentosExcedidos.class, () -> pp.pagar("100000000003", "1234", 10));
		} finally {
			cambiarGenerador(original);
		}
	}
}

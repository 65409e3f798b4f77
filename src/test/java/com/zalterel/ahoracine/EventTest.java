package com.zalterel.ahoracine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EventTest {

	private static String title(String id, String name) {
		Event e = new Event();
		// The id before the dash picks which slot prefixes are stripped.
		e.setName(id, name);
		return e.getName();
	}

	@Test
	public void categoryIsClassifiedWithoutAccents() {
		Event e = new Event();
		// Accents are removed before matching. A category naming both theatre and children counts
		// as TEATRO.
		e.setTipo("Teatro para niños");
		assertEquals(Type.TEATRO, e.getTipo());
		e.setTipo("Talleres para niños");
		assertEquals(Type.CHILDREN, e.getTipo());
		e.setTipo("Exposición de fotografía");
		assertEquals(Type.EXHIBI, e.getTipo());
		e.setTipo("Deportes");
		// A category with no known word falls back to ANY.
		assertEquals(Type.ANY, e.getTipo());
	}

	@Test
	public void titleFilterStripsSlotPrefixes() {
		assertEquals("Mar adentro", title("la1-51", "Versión española: Mar adentro"));
		// a longer token wins over a shorter one it starts with
		assertEquals("Vertigo", title("laotra-79", "Laotra sala: clasicos: Vertigo"));
		// Cuatro's and Mega's own slots, on their channel only
		assertEquals("Salt", title("cuatro-54", "De profesión espía: Salt"));
		assertEquals("Alerta máxima", title("mega-62", "Una de Seagal: Alerta máxima"));
		// Mega's prefix is kept on Cuatro, so prefixes only apply on their own channel.
		assertEquals("Una de Seagal: X", title("cuatro-54", "Una de Seagal: X"));
		// a title that only starts with a token's letters keeps them
		assertEquals("Cinema Paradiso", title("la1-51", "Cinema Paradiso"));
		// channels outside the list and ids without a dash keep the title
		assertEquals("Cine: Alien", title("dark-120", "Cine: Alien"));
		assertEquals("Cine: Alien", title("dark", "Cine: Alien"));
	}

	@Test
	public void payChannelsAreTheListedCodesAndIdsWithoutDash() {
		assertTrue(Event.isPayCanal("tcm-132"));
		// An id with no dash has no code and counts as pay, like a listed code such as tcm-132.
		assertTrue(Event.isPayCanal("nocode"));
		assertFalse(Event.isPayCanal("la1-51"));
	}

	@Test
	public void channelCodeGivesCanalAndName() {
		Event e = new Event();
		e.setHora("22:00");
		e.setLugar("andalucia-90");
		assertEquals(Canal.ANDALUCIATV, e.getCanal());
		// The description is "(hour) channel name", with the name accented as displayed.
		assertEquals("(22:00) Andalucía TV", e.getDescription());
		// An unknown code and a missing code both give ANY.
		e.setLugar("x-999");
		assertEquals(Canal.ANY, e.getCanal());
		e.setLugar("nocode");
		assertEquals(Canal.ANY, e.getCanal());
	}

}

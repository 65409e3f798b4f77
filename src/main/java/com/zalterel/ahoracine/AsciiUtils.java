package com.zalterel.ahoracine;

import java.text.Normalizer;

/**
 * Plain-ASCII copies of free text, for matching against unaccented spellings.
 */
public class AsciiUtils {

	/**
	 * Removes accents and every other non-ASCII mark, so "niños" becomes "ninos".
	 */
	public static String convertNonAscii(String s) {
		// NFD splits "ñ" into "n" plus a mark, so only marks drop; letters with no ASCII base
		// vanish entirely.
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll(
				"[^\\p{ASCII}]", "");
	}

}

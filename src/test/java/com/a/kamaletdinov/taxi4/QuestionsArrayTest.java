/*
 * Reads every bank entry from 1 to 3600 and checks the shape that both games parse: one answer
 * digit from 1 to 4, a bar, then five non-empty fields.
 */
package com.a.kamaletdinov.taxi4;

import static org.junit.Assert.*;

import org.junit.Test;

public class QuestionsArrayTest {

	/** The game draws 1..3399 and the super game 3399..3600; both read "n|question|a1|a2|a3|a4". */
	@Test
	public void everyDrawnIndexGivesAnEntryThatTheGamesParse() {
		QuestionsArray bank = new QuestionsArray();
		for (int i = 1; i <= 3600; i++) {
			String e = bank.getQuestion(i);
			int answer = Integer.parseInt(e.substring(0, 1));
			assertTrue(e, answer >= 1 && answer <= 4);
			assertEquals(e, '|', e.charAt(1));
			// The limit of -1 keeps trailing empty fields, so "2|q|a|b|c|" is reported for its
			// empty last answer instead of being cut to five parts.
			String[] parts = e.split("\\|", -1);
			assertEquals(e, 6, parts.length);
			for (String part : parts) {
				assertFalse(e, part.isEmpty());
			}
		}
	}
}

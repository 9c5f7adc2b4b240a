/*
 * Reaches the super game the way a player does: it ends a game with no answers and accepts the
 * offer, then answers the question shown and checks the dialog that follows. Because the first
 * game paid nothing, the winnings carried in are 0.
 */
package com.a.kamaletdinov.taxi4;

import static com.a.kamaletdinov.taxi4.Steps.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperGamePlayActivityTest {

	private static SuperGamePlayActivity superGame() throws Exception {
		GamePlayActivity game = newGame();
		runOutOfTime(game);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		return opened(game, SuperGamePlayActivity.class);
	}

	private static AlertDialog result(SuperGamePlayActivity superGame, boolean right) throws Exception {
		// Fails the test unless the shown question is among the entries that entry scans, which is
		// also what answerButton relies on.
		entry(text(superGame, R.id.quest_text_box));
		tap(superGame, answerButton(superGame, right));
		waitUntil(() -> dialog() != null && dialog().isShowing());
		return dialog();
	}

	@Test
	public void aRightAnswerWinsTheMoney() throws Exception {
		SuperGamePlayActivity superGame = superGame();
		AlertDialog won = result(superGame, true);
		assertEquals("Вы выиграли супер игру!", title(won));
		// The first game paid 0, so the super game win also shows 0.
		assertEquals("0 рублей.", ((TextView) won.findViewById(R.id.textView3)).getText().toString());
		press(won, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(superGame.isFinishing());
	}

	@Test
	public void aWrongAnswerLoses() throws Exception {
		SuperGamePlayActivity superGame = superGame();
		AlertDialog lost = result(superGame, false);
		assertEquals("Вы проиграли!", title(lost));
		// On the loss dialog, positive closes the screen.
		press(lost, AlertDialog.BUTTON_POSITIVE);
		assertTrue(superGame.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		SuperGamePlayActivity superGame = superGame();
		superGame.onBackPressed();
		assertEquals("Хотите выйти?", title(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(superGame.isFinishing());
	}
}

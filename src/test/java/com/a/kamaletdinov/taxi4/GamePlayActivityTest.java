/*
 * Plays GamePlayActivity as a user would, through Steps: every test opens the menu, taps play and
 * gets the game screen, then clicks and polls with waitUntil. Polling is needed because the
 * countdown and the answer reveal run on the app's own threads and only reach the views when the
 * main looper is idled. Each test finds the right answer by looking up the shown question with
 * entry, so it never reads game state. entry[0] is the answer number 1 to 4, entry[1] the
 * question, and entry[2] to entry[5] the answers A to D.
 */
package com.a.kamaletdinov.taxi4;

import static com.a.kamaletdinov.taxi4.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {

	/**
	 * Life buttons in order: after n wrong answers, the first n must show button_attempt_no and
	 * the rest must not.
	 */
	private static final int[] LIVES = { R.id.live_button_1, R.id.live_button_2, R.id.live_button_3 };

	/**
	 * Reads a text view inside the latest alert dialog's own layout; it fails with a null pointer
	 * exception if no dialog was shown or the id is not in it.
	 */
	private static String dialogText(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	@Test
	public void aGameShowsAQuestionItsAnswersNoMoneyAndACountdown() throws Exception {
		GamePlayActivity game = newGame();
		// Fails the test unless the shown question is one of the bank entries from 1 to 3399.
		String[] entry = entry(text(game, R.id.quest_text_box));
		assertEquals("A: " + entry[2], text(game, R.id.a_answer_button));
		assertEquals("B: " + entry[3], text(game, R.id.b_answer_button));
		assertEquals("C: " + entry[4], text(game, R.id.c_answer_button));
		assertEquals("D: " + entry[5], text(game, R.id.d_answer_button));
		assertEquals("0 руб.", text(game, R.id.money_text_box));
		assertEquals(View.VISIBLE, game.findViewById(R.id.item_selection_layout).getVisibility());
		// Only minutes 02 to 06 with seconds 50 to 59 pass, for example 04:57, so a band is
		// checked rather than one start value.
		waitUntil(() -> text(game, R.id.time_text).matches("0[2-6]:5\\d"));
	}

	@Test
	public void aPickedLengthHidesThePickerAndRestartsTheCountdownFromIt() throws Exception {
		GamePlayActivity game = newGame();
		// Waits for the first tick, so the pick below happens while the countdown is already
		// running.
		waitUntil(() -> !text(game, R.id.time_text).isEmpty());
		tap(game, R.id.item_8);
		assertEquals(View.GONE, game.findViewById(R.id.item_selection_layout).getVisibility());
		// item_8 must give a trip just under twenty minutes, for example 19:55.
		waitUntil(() -> text(game, R.id.time_text).matches("19:5[0-8]"));
		String picked = text(game, R.id.time_text);
		// Taps the first life button; the countdown must still go on afterwards.
		tap(game, R.id.live_button_1);
		waitUntil(() -> !text(game, R.id.time_text).equals(picked));
		// Comparing strings works because both have the same zero-padded mm:ss form: "19:54" sorts
		// before "19:55".
		assertTrue(text(game, R.id.time_text).compareTo(picked) < 0);
	}

	@Test
	public void aRightAnswerTurnsYellowThenGreenAndPays() throws Exception {
		GamePlayActivity game = newGame();
		View right = game.findViewById(answerButton(game, true));
		right.performClick();
		// Yellow is checked before any wait, so it must be set within the click itself.
		assertEquals(R.drawable.answer_button_yellow, background(right));
		waitUntil(() -> background(right) == R.drawable.answer_button_green);
		waitUntil(() -> text(game, R.id.money_text_box).equals("200 руб."));
		// The plain background and the enabled state together mean the next question is ready.
		assertEquals(R.drawable.answer_button, background(right));
		assertTrue(right.isEnabled());
	}

	@Test
	public void wrongAnswersCostLivesUntilTheGameIsLost() throws Exception {
		GamePlayActivity game = newGame();
		for (int lost = 1; lost <= 3; lost++) {
			// Looked up again each round, since every round shows a new question.
			View right = game.findViewById(answerButton(game, true));
			View wrong = game.findViewById(answerButton(game, false));
			// With false, answerButton picks the button after the right one, so this is never the
			// right answer.
			wrong.performClick();
			// The red wrong answer and the green right answer must both be shown before the next
			// question.
			waitUntil(() -> background(wrong) == R.drawable.answer_button_red
					&& background(right) == R.drawable.answer_button_green);
			// The button being enabled again marks the end of the reveal.
			waitUntil(() -> wrong.isEnabled());
			for (int life = 0; life < 3; life++) {
				View button = game.findViewById(LIVES[life]);
				assertEquals(life < lost, background(button) == R.drawable.button_attempt_no);
			}
			// Wrong answers never pay, so the sum stays at zero through all three.
			assertEquals("0 руб.", text(game, R.id.money_text_box));
		}
		// The third lost life brings up the loss dialog, and its negative button closes the game
		// screen.
		AlertDialog lost = dialog();
		assertEquals("Вы проиграли!", title(lost));
		press(lost, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void callAFriendOnceShowsTheFriendAndTheRightAnswer() throws Exception {
		GamePlayActivity game = newGame();
		String[] entry = entry(text(game, R.id.quest_text_box));
		tap(game, R.id.call_button);
		// The call button turns grey as soon as it is used.
		assertEquals(R.drawable.button_call_phone_no, background(game.findViewById(R.id.call_button)));
		CallFriendActivity friends = opened(game, CallFriendActivity.class);
		tap(friends, R.id.calls_3);
		CallFriendActivity2 friend = opened(friends, CallFriendActivity2.class);
		assertEquals("Д. А. Медведев", text(friend, R.id.name_text));
		assertEquals(R.drawable.call_image_9, background(friend.findViewById(R.id.photo)));
		assertEquals(entry[1], text(friend, R.id.questText));
		assertFalse(text(friend, R.id.answerText).isEmpty());
		// The friend's answer line holds the right answer's text; with entry[0] equal to "3", this
		// reads entry[4], the C answer.
		assertEquals(entry[1 + Integer.parseInt(entry[0])], text(friend, R.id.a_answerText));

		// A second tap starts no screen, so the lifeline works once per game.
		tap(game, R.id.call_button);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void askAPasserByOnceShowsAPictureAndTheRightAnswer() throws Exception {
		GamePlayActivity game = newGame();
		String[] entry = entry(text(game, R.id.quest_text_box));
		tap(game, R.id.passer_button);
		assertEquals(R.drawable.button_to_ask_no, background(game.findViewById(R.id.passer_button)));
		Intent ask = shadowOf(game).getNextStartedActivity();
		assertEquals(AskPasserActivity.class.getName(), ask.getComponent().getClassName());
		// The picture is drawn at random: every draw of forty must show one.
		for (int i = 0; i < 40; i++) {
			// Each round builds a new screen from the same intent, so the picture is drawn again
			// every time.
			AskPasserActivity passer = Robolectric.buildActivity(AskPasserActivity.class, ask).setup().get();
			assertEquals("Прохожий", text(passer, R.id.nameText));
			assertEquals("Вопрос: " + entry[1], text(passer, R.id.questText));
			assertFalse(text(passer, R.id.answerText).isEmpty());
			assertEquals(entry[1 + Integer.parseInt(entry[0])], text(passer, R.id.a_answerText));
			assertNotNull(passer.findViewById(R.id.photo).getBackground());
		}
		tap(game, R.id.passer_button);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void timeOutWithLivesLeftOffersTheSuperGameForTwiceTheWinnings() throws Exception {
		GamePlayActivity game = newGame();
		// One right answer puts the winnings at 200 before the trip ends.
		answer(game, true);
		runOutOfTime(game);
		assertEquals("200 рублей.", dialogText(R.id.textView3));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		SuperGamePlayActivity superGame = opened(game, SuperGamePlayActivity.class);
		// Accepting opens the super game with twice the winnings, 2 × 200 = 400, and closes the
		// game screen.
		assertEquals("400", text(superGame, R.id.money_text_box));
		assertTrue(game.isFinishing());
	}

	@Test
	public void decliningTheSuperGameShowsTheWonGame() throws Exception {
		GamePlayActivity game = newGame();
		// No question is answered, so the won game shows 0.
		runOutOfTime(game);
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Вы выиграли игру!", title(dialog()));
		assertEquals("0 рублей.", dialogText(R.id.textView3));
		assertEquals("", dialogText(R.id.textView4));
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aNewGameAfterALossStartsAfresh() throws Exception {
		GamePlayActivity game = newGame();
		// The trip length is changed first, so the countdown check below shows that the restart
		// resets it too.
		tap(game, R.id.item_8);
		for (int i = 0; i < 3; i++) {
			answer(game, false);
		}
		// Positive on the loss dialog starts a new game in the same activity.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		entry(text(game, R.id.quest_text_box));
		assertEquals("0 руб.", text(game, R.id.money_text_box));
		for (int life : LIVES) {
			assertNotEquals(R.drawable.button_attempt_no, background(game.findViewById(life)));
		}
		assertEquals(View.VISIBLE, game.findViewById(R.id.item_selection_layout).getVisibility());
		waitUntil(() -> text(game, R.id.time_text).matches("0[2-6]:5\\d"));
		// Both lifelines must start their screens in the new game.
		tap(game, R.id.call_button);
		opened(game, CallFriendActivity.class);
		tap(game, R.id.passer_button);
		opened(game, AskPasserActivity.class);
	}

	@Test
	public void aNewGameAfterAWonGameRunsOutOfItsOwnTimeWithItsOwnWinnings() throws Exception {
		GamePlayActivity game = newGame();
		runOutOfTime(game);
		// Declining the super game and then choosing positive on the won dialog starts a new game
		// in place.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		answer(game, true);
		runOutOfTime(game);
		// The first game paid 0, so 200 here comes only from the second game's one right answer.
		assertEquals("200 рублей.", dialogText(R.id.textView3));
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		GamePlayActivity game = newGame();
		// Back opens a confirmation instead of finishing.
		game.onBackPressed();
		AlertDialog exit = dialog();
		assertEquals("Хотите выйти?", title(exit));
		// Negative dismisses the dialog and leaves the game running.
		press(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(exit.isShowing());
		assertFalse(game.isFinishing());
		game.onBackPressed();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}
}

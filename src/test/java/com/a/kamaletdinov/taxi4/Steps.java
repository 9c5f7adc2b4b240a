/*
 * Helpers the Robolectric tests share to play the app as a user. launch and opened build
 * activities from the intents the app really sends. tap and press click, then run the paused main
 * looper, and text, background, dialog and title read back what is shown. waitUntil polls in real
 * time for the app's threads, and entry and answerButton find the right answer by matching the
 * shown question against QuestionsArray. runOutOfTime sets the game's private countdown fields by
 * reflection.
 */
package com.a.kamaletdinov.taxi4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a player does: start the app from its launcher, follow the screens it opens, tap, wait. */
final class Steps {

	private Steps() {
	}

	/** The activity that the launcher's intent for this package starts. */
	static MenuActivity launch() throws ClassNotFoundException {
		// The launcher intent comes from the manifest, so this fails on null if the package
		// declares no launcher activity.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.a.kamaletdinov.taxi4");
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// The cast fails unless the launcher activity is MenuActivity; setup runs it through
		// create, start and resume.
		return (MenuActivity) Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** The screen that the given one has just started, shown as the system shows it. */
	static <T extends Activity> T opened(Activity from, Class<T> expected) {
		// Takes the next started intent off the activity's queue, so each start can be opened only
		// once; with none started, it fails on null.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// The intent is passed on so that its extras reach the new screen.
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	static GamePlayActivity newGame() throws ClassNotFoundException {
		MenuActivity menu = launch();
		tap(menu, R.id.play_button);
		return opened(menu, GamePlayActivity.class);
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// A click may post work to the main looper, and running it here makes the result visible
		// before the caller reads it.
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int background(View view) {
		// Gives the resource id the drawable was made from, which the tests compare with drawable
		// ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static AlertDialog dialog() {
		// The most recent alert dialog, or null before any is shown; it can already be dismissed,
		// so callers check isShowing where that matters.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits in real time for the app's own threads, running what they hand to the UI. */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// The limit is 20 seconds. Each round runs posted UI work, checks the condition, then
		// sleeps 50 ms.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/** The entry of the question bank that holds this question. */
	static String[] entry(String question) {
		QuestionsArray bank = new QuestionsArray();
		// Only 1 to 3399 is scanned, the range the game draws from; the first match wins if a
		// question repeats.
		for (int i = 1; i <= 3399; i++) {
			// parts[0] is the right answer's number, as a digit from 1 to 4.
			String[] parts = bank.getQuestion(i).split("\\|");
			if (parts[1].equals(question)) {
				return parts;
			}
		}
		throw new AssertionError("not in the bank: " + question);
	}

	/** The id of the answer button that holds the right (or, with right false, a wrong) answer. */
	static int answerButton(Activity activity, boolean right) {
		int answer = Integer.parseInt(entry(text(activity, R.id.quest_text_box))[0]);
		int[] buttons = { R.id.a_answer_button, R.id.b_answer_button, R.id.c_answer_button, R.id.d_answer_button };
		// For a wrong answer, answer % 4 takes the next button round: a right C (3) gives index 3,
		// D, and a right D (4) gives index 0, A.
		return buttons[right ? answer - 1 : answer % 4];
	}

	/** Answers the question and waits for the next one. */
	static void answer(GamePlayActivity game, boolean right) throws InterruptedException {
		tap(game, answerButton(game, right));
		// The A button being enabled again is taken as the next question being ready.
		waitUntil(() -> game.findViewById(R.id.a_answer_button).isEnabled());
	}

	/** Puts the countdown one second before the end of the trip, so no test waits for minutes. */
	static void runOutOfTime(GamePlayActivity game) throws Exception {
		// These names must match the activity's private fields exactly, or getDeclaredField throws
		// NoSuchFieldException.
		String[] fields = { "visit", "minute", "secund" };
		int[] values = { 1, 0, 1 };
		for (int i = 0; i < fields.length; i++) {
			Field field = GamePlayActivity.class.getDeclaredField(fields[i]);
			field.setAccessible(true);
			field.setInt(game, values[i]);
		}
		// Waits for the arrival dialog that the countdown shows when it ends.
		waitUntil(() -> dialog() != null && dialog().isShowing() && title(dialog()).equals("Вы доехали!"));
	}
}

/*
 * Checks the start menu that the launcher opens. Each test gets the menu through Steps.launch,
 * which follows the app's launcher intent, then taps one button. It then checks the view state,
 * the dialog or the started screen that follows. Started screens are taken from the shadow's queue
 * of started intents, either by opened or by getNextStartedActivity.
 */
package com.a.kamaletdinov.taxi4;

import static com.a.kamaletdinov.taxi4.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	@Test
	public void startsWithTheMenu() throws Exception {
		MenuActivity menu = launch();
		// At first the download window covers the menu, and one tap hides it.
		assertEquals(View.VISIBLE, menu.findViewById(R.id.download_window).getVisibility());
		assertEquals("Играть", text(menu, R.id.play_button));
		assertEquals("Об игре", text(menu, R.id.about_button));
		assertEquals("Ещё игры", text(menu, R.id.more_game_button));
	}

	@Test
	public void tappingTheDownloadWindowHidesIt() throws Exception {
		MenuActivity menu = launch();
		tap(menu, R.id.download_window);
		assertEquals(View.GONE, menu.findViewById(R.id.download_window).getVisibility());
	}

	@Test
	public void aboutShowsTheDialogWhoseButtonsCloseItAndOpenTheStorePage() throws Exception {
		MenuActivity menu = launch();
		tap(menu, R.id.about_button);
		AlertDialog about = dialog();
		assertTrue(about.isShowing());
		assertNotNull(about.findViewById(R.id.about_game_id));
		press(about, AlertDialog.BUTTON_POSITIVE);
		assertFalse(about.isShowing());

		tap(menu, R.id.about_button);
		// The second tap shows the same dialog object again, not a new one.
		assertSame(about, dialog());
		press(about, AlertDialog.BUTTON_NEGATIVE);
		// The negative button leaves the app for its store page through a view intent.
		Intent review = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.taxi4", review.getDataString());
	}

	@Test
	public void moreGamesOpensTheMoreGamesScreen() throws Exception {
		MenuActivity menu = launch();
		tap(menu, R.id.more_game_button);
		MoreGameActivity more = opened(menu, MoreGameActivity.class);
		assertNotNull(more.findViewById(R.id.millionaire));
		assertNotNull(more.findViewById(R.id.new_taxi));
	}

	@Test
	public void playStartsAGame() throws Exception {
		MenuActivity menu = launch();
		tap(menu, R.id.play_button);
		opened(menu, GamePlayActivity.class);
	}

	@Test
	public void backFinishesTheMenu() throws Exception {
		MenuActivity menu = launch();
		// Back finishes the menu at once, with no confirmation, unlike the game screens.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}

/*
 * Only sets the more_game layout on creation; it holds no state and handles no clicks of its own.
 */
package com.a.kamaletdinov.taxi4;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the maker's other games. Back returns to the menu.
 */
public class MoreGameActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_game);
	}
}

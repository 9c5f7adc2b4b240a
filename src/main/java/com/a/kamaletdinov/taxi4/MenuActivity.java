/*
 * Main menu screen: it wires one image and three buttons to a single click handler that hides the
 * image, opens a non-cancelable about dialog, or starts the play or more-games activities. An
 * Airpush object made in onCreate is called before play starts and again when Back closes the
 * menu. The about dialog is built lazily through the managed-dialog mechanism under id 0.
 */
package com.a.kamaletdinov.taxi4;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.VDWmrdLF.xJudZSFO90498.Airpush;

public class MenuActivity extends Activity implements View.OnClickListener {

	private Button	mPlayButton;
	private Button	mMoreGameButton;
	private Button	mAboutButton;
	private ImageView mDownloadWindowImage;
	private Context context;
	/**
	 * Created in onCreate with this activity; onClick and onBackPressed rely on it already being
	 * set.
	 */
	Airpush airpush;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		airpush = new Airpush(MenuActivity.this);
		context = getApplicationContext();
		// Each of these ids must exist in R.layout.menu, since a missing one gives null and the
		// setOnClickListener call after it throws.
		mDownloadWindowImage = (ImageView) findViewById(R.id.download_window);
		mDownloadWindowImage.setOnClickListener(this);
		mAboutButton = (Button) findViewById(R.id.about_button);
		mAboutButton.setOnClickListener(this);
		mMoreGameButton = (Button) findViewById(R.id.more_game_button);
		mMoreGameButton.setOnClickListener(this);
		mPlayButton = (Button) findViewById(R.id.play_button);
		mPlayButton.setOnClickListener(this);
	}
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.download_window:
			// GONE also frees the image's layout space, unlike INVISIBLE, and nothing in this
			// class shows it again.
			mDownloadWindowImage.setVisibility(View.GONE);
			break;
		case R.id.about_button:
			
			// Id 0 is the only case onCreateDialog builds; showDialog creates that dialog once and
			// reuses it on later clicks.
			showDialog(0);
			
			break;
		case R.id.play_button:
			airpush.startPushNotification(false);
			// Переход на следующую активность
			Intent i = new Intent(context, GamePlayActivity.class);
			startActivity(i);
			break;
		case R.id.more_game_button:
			Intent i1 = new Intent(context, MoreGameActivity.class);
			startActivity(i1);

			break;
		default:
			break;
		}
	}

	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {
		
		case 0:

			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.about_game, (ViewGroup) findViewById(R.id.about_game_id));
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(layout);
			
			builder.setCancelable(false)
			.setPositiveButton("Ок",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
						}
					})
					
					.setNegativeButton("Отзыв", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// ACTION_VIEW on the store page address lets the system choose which app opens
					// it.
					Intent i = 	new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.example.taxi4"));
						         startActivity(i);
					}
				});
			
			dialog = builder.create();
			break;

		}
		return dialog;
	}

	 @Override
	    public void onBackPressed() {
	        // This call runs only when Back closes the menu, not when the menu is left through
	        // play or more games.
	        airpush.startIconAd();
	        finish();
	    }
	
}

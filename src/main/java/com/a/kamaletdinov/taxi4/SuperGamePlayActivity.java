/*
 * Plays a single four-choice question taken from QuestionsArray at a random index in the 3399–3600
 * range, then shows a win or loss dialog. onCreate reads the money amount from the intent and
 * binds the four answer buttons before parsing the question, so setData must run before
 * setQuestionData. A click records the pick, disables all four buttons and starts a worker that
 * posts three messages 1500 ms apart to a UI-thread Handler. Each message recolors the buttons and
 * starts a one-second blink, and the third blink ends the game. Button slots 1–4 stand for A–D,
 * and slot 0 is unused.
 */
package com.a.kamaletdinov.taxi4;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;

public class SuperGamePlayActivity extends Activity implements View.OnClickListener {
	static final int DIALOG_LOST_ID = 1;
	static final int DIALOG_WIN_GAME_ID = 2;
	static final int DIALOG_EXIT_ID = 3;
	/**
	 * Both arrays have size 5, so indices 1–4 match A–D and the answer digit; index 0 is never
	 * filled.
	 */
	private Button[] mAnswerButton = new Button[5];
	private String[] answerTexts = new String[5];
	private TextView mQuestText;
	private TextView mMoneyText;
	private String questionText;
	/**
	 * Correct option, 1–4, parsed from the first character of the question string.
	 */
	private int answer;
	private Context context;
	/**
	 * Option the player picked; it stays 0 until onCheckAnswer runs, and the Handler treats 0 as
	 * no choice.
	 */
	private int click_answer;
	private int mMoney = 0;
	private int min_quest;
	private int max_quest;
	/**
	 * Counts blinks and is never reset, since each activity instance plays one question.
	 */
	private int animationStep;
	private Timer timer;
	/**
	 * Each blink waits this long, and mThread spaces its messages at this value plus 500 ms.
	 */
	private long sleep_time = 1000;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.super_game_play);
		getIntentSuperGame();
		setData();
		setQuestionData();
		mMoneyText.setText(Integer.toString(mMoney));

	}

	private void setQuestionData() {

		int r;
		do {
			// Math.random() lies in [0,1), so this gives 1–3600. The loop redraws until r lies in
			// 3399–3600, which is 202 of the 3600 values, so it takes about 18 draws on average.
			// Example: 1500 is rejected and 3450 is accepted.
			r = (int) (Math.random() * 3600) + 1;
			min_quest = 3399;
			max_quest = 3600;
		} while (r < min_quest || r > max_quest);

		QuestionsArray q1 = new QuestionsArray();
		String e_string = q1.getQuestion(r);

		// Expected layout: the answer digit at index 0, one character at index 1, then
		// question|a1|a2|a3|a4. The digit must be 1–4 because it indexes mAnswerButton directly.
		String answer_string = e_string.substring(0, 1);
		answer = Integer.parseInt(answer_string);

		// Searching from index 3 skips the character at index 1, so the question needs at least
		// one character. Example: "2|What?|x|y|z|w" gives answer 2, j1 = 7 and question "What?".
		// With fewer than four later '|', indexOf returns -1 and substring throws.
		int j1 = e_string.indexOf("|", 3);
		String quest = e_string.substring(2, j1);

		int j2 = e_string.indexOf("|", j1 + 1);
		String a1 = e_string.substring(j1 + 1, j2);

		int j3 = e_string.indexOf("|", j2 + 1);
		String a2 = e_string.substring(j2 + 1, j3);

		int j4 = e_string.indexOf("|", j3 + 1);
		String a3 = e_string.substring(j3 + 1, j4);

		int length = e_string.length();
		// The last option runs to the end of the string, so no trailing '|' is expected.
		String a4 = e_string.substring(j4 + 1, length);
		answerTexts[1] = a1;
		answerTexts[2] = a2;
		answerTexts[3] = a3;
		answerTexts[4] = a4;
		questionText = quest;

		mAnswerButton[1].setText("A: " + answerTexts[1]);
		mAnswerButton[2].setText("B: " + answerTexts[2]);
		mAnswerButton[3].setText("C: " + answerTexts[3]);
		mAnswerButton[4].setText("D: " + answerTexts[4]);

		mQuestText.setText(questionText);

	}

	private void setData() {

		context = getApplicationContext();

		mAnswerButton[1] = (Button) findViewById(R.id.a_answer_button);
		mAnswerButton[1].setOnClickListener(this);
		mAnswerButton[2] = (Button) findViewById(R.id.b_answer_button);
		mAnswerButton[2].setOnClickListener(this);
		mAnswerButton[3] = (Button) findViewById(R.id.c_answer_button);
		mAnswerButton[3].setOnClickListener(this);
		mAnswerButton[4] = (Button) findViewById(R.id.d_answer_button);
		mAnswerButton[4].setOnClickListener(this);

		mMoneyText = (TextView) findViewById(R.id.money_text_box);
		mQuestText = (TextView) findViewById(R.id.quest_text_box);

		for (int i = 1; i <= 4; i++) {

			mAnswerButton[i]
					.setBackgroundResource(R.drawable.answer_button_yellow);
			// setBackgroundResource applies the drawable's own padding, so every background change
			// in this class is followed by restoring 14 px top and bottom.
			mAnswerButton[i].setPadding(0, 14, 0, 14);
		}

	}

	private void onCheckAnswer(int index) {

		// Marks the pick before the result is known; the green and red colors come later from the
		// Handler.
		mAnswerButton[index].setBackgroundResource(R.drawable.answer_button);
		mAnswerButton[index].setPadding(0, 14, 0, 14);
		click_answer = index;
		// Disabling all four buttons blocks a second pick while the reveal runs.
		setEnabled(false);
		// Runs mThread on a worker thread so its sleeps don't block the UI.
		new Thread(mThread).start();
	}

	private void startAnimation() {

		// Green is painted here, and by the Handler before each call; the worker below turns it
		// back to yellow after sleep_time, which makes one blink.
		mAnswerButton[answer]
				.setBackgroundResource(R.drawable.answer_button_green);
		mAnswerButton[answer].setPadding(0, 14, 0, 14);

		new Thread(new Runnable() {

			public void run() {

				try {
					Thread.sleep(sleep_time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// View changes and showDialog must happen on the UI thread, so the worker only
				// sleeps and then posts this.
				runOnUiThread(new Runnable() {
					public void run() {

						// animationStep goes 0→1→2→3 over the three blinks. The third blink, about
						// 5500 ms after the click, pushes it past 2 and shows the result dialog.
						if (animationStep <= 2) {

							mAnswerButton[answer].setBackgroundResource(R.drawable.answer_button_yellow);
							mAnswerButton[answer].setPadding(0, 14, 0, 14);
							++animationStep;
						}
						if (animationStep > 2) {
							if (click_answer == answer) {
								onEndGame(1);
							} else {

								onEndGame(0);

							}
						}

					}
				});

			}
		}).start();

	}

	private Runnable mThread = new Runnable() {

		// It is created with no Looper argument while the activity is constructed, so it is tied
		// to the UI thread and handleMessage may touch views.
		Handler myHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// Runs for each of the three messages, repainting and starting another blink each
				// time. When the pick is correct, only the answer turns green. When it is wrong,
				// the answer turns green and the pick red, and the red stays because blinks touch
				// only the answer button.
				if (answer == click_answer) {

					mAnswerButton[answer]
							.setBackgroundResource(R.drawable.answer_button_green);
					mAnswerButton[answer].setPadding(0, 14, 0, 14);
					setEnabled(false);
					startAnimation();

				} else if (answer != click_answer && click_answer != 0) {

		
					mAnswerButton[answer]
							.setBackgroundResource(R.drawable.answer_button_green);
					mAnswerButton[answer].setPadding(0, 14, 0, 14);
					mAnswerButton[click_answer]
							.setBackgroundResource(R.drawable.answer_button_red);
					mAnswerButton[click_answer].setPadding(0, 14, 0, 14);
					setEnabled(false);
					startAnimation();

				}
			}
		};

		public void run() {

			// Messages go out about 1500, 3000 and 4500 ms after the click, so each cycle shows
			// green for a second and yellow for half a second.
			for (int i = 1; i <= 3; i++) {
				try {
					
					Thread.sleep(sleep_time + 500);
					myHandle.sendMessage(myHandle.obtainMessage());
				} catch (Throwable t) {
				}
			}
		}
	};

	private void setEnabled(boolean enabled) {

		for (int i = 1; i <= 4; i++) {
			mAnswerButton[i].setEnabled(enabled);

		}

	}

	private void onEndGame(int result) {

		// The blinks run on after Back and "Выйти", and a finished activity can show no dialog.
		if (isFinishing())
			return;

		// 1 means a win and 0 a loss; any other value shows nothing.
		if (result == 0) {

			// showDialog builds each id once through onCreateDialog and reuses it afterwards.
			showDialog(DIALOG_LOST_ID);

		} else if (result == 1) {

			showDialog(DIALOG_WIN_GAME_ID);

		}
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.a_answer_button:

			onCheckAnswer(1); // Вызов метода проверки ответа
			break;

		case R.id.b_answer_button:

			onCheckAnswer(2); // Вызов метода проверки ответа
			break;

		case R.id.c_answer_button:

			onCheckAnswer(3); // Вызов метода проверки ответа
			break;

		case R.id.d_answer_button:

			onCheckAnswer(4); // Вызов метода проверки ответа
			break;

		default:
			break;
		}
	}

	private void getIntentSuperGame() {

		String s_money1 = getIntent().getStringExtra("money");
		// Integer.parseInt throws NumberFormatException when the "money" extra is missing or not a
		// whole number, so the launching intent must supply it.
		mMoney = Integer.parseInt(s_money1);
		
	}

	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {
		// Both buttons of the loss dialog just finish this activity.
		case DIALOG_LOST_ID:

			LayoutInflater inflater1 = getLayoutInflater();
			View layout1 = inflater1.inflate(R.layout.end_game,
					(ViewGroup) findViewById(R.id.lost));

			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

			builder1.setView(layout1)
					.setTitle("Вы проиграли!")
					.setCancelable(false)
					.setPositiveButton(" Новая игра ",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									finish();
								}
							})
					.setNegativeButton("Главное меню",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									finish();

								}

							});
			dialog = builder1.create();
			break;

		case DIALOG_WIN_GAME_ID:

			// The amount is read when the dialog is first built. mMoney is set only from the
			// intent, so the dialog shows the amount passed in.
			String string_money2 = Integer.toString(mMoney);
			LayoutInflater inflater2 = getLayoutInflater();
			View layout2 = inflater2.inflate(R.layout.win_game_dialog,
					(ViewGroup) findViewById(R.id.win_game_id));

			TextView text22 = (TextView) layout2.findViewById(R.id.textView3);

			text22.setTextSize(30);
			text22.setText(string_money2 + " рублей.");

			TextView text12 = (TextView) layout2.findViewById(R.id.textView2);

			text12.setTextSize(20);
			text12.setText("Ваш выигрыш");

			TextView text13 = (TextView) layout2.findViewById(R.id.textView4);

			// Blanks the third text view of the win layout.
			text13.setText("");

			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);

			builder2.setView(layout2)
					.setTitle("Вы выиграли супер игру!")
					.setCancelable(false)

					.setNegativeButton("Главное меню",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									finish();

								}

							});
			dialog = builder2.create();
			break;
		case DIALOG_EXIT_ID:

			// Create our AlertDialog
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			// Confirmation for Back: "Выйти" finishes the activity and "Отмена" just closes the
			// dialog. setCancelable(false) leaves these two buttons as the only way out.
			builder3.setTitle("Хотите выйти?")
					.setCancelable(false)
					.setPositiveButton(" Выйти ",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									finish();
								}
							})
					.setNegativeButton("Отмена",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			dialog = builder3.create();
			break;

		default:
			break;
		}

		return dialog;
	}

	@Override
	public void onBackPressed() {

		// Back doesn't finish directly; it asks through DIALOG_EXIT_ID first.
		showDialog(DIALOG_EXIT_ID);

	}
}

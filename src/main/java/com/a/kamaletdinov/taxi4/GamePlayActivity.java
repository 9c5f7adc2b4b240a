package com.a.kamaletdinov.taxi4;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Quiz screen: a question with four answers, three lives, two one-time hints and a countdown.
 * Answers, lives and hints use 1-based indexes that match the button numbering.
 */
public class GamePlayActivity extends Activity implements View.OnClickListener {

	/**
	 * Index 0 of each array stays unused: items are 1..8, answers 1..4 and game buttons 1..5.
	 */
	private LinearLayout[] mItem = new LinearLayout[9]; // Линейная разметка для иконок выбора вопросов
	private Button[] mAnswerButton = new Button[5]; // Кнопки для ответов на вопросы.
	private Button[] mGameMenuButton = new Button[6]; // Кнопки в игре

	private LinearLayout mItemSelection; // Выбор вопроса
	private TextView mMoneyText; // Текстовое поле выиграша
	private TextView mQuestText; // Текйтовое поле вопроса

	private Context context;

	private Timer timer; // Таймер
	private int visit, minute, secund, time, mGameTime, animationStep;
	private String string_time;
	
	/**
	 * answer is the correct index (1..4) parsed from the question string. click_answer is the
	 * pressed index and stays 0 until the first click.
	 */
	private int level = 0, answer, click_answer;
	private Random random;
	private String[] answerTexts = new String[5];
	private String questionText;
	
	private int mMoney = 0; // Поле выиграшной суммы для текущей игры.
	private int live = 3; // Поле жизней для текущей игры.
	private long sleep_time = 1000; // Время проверки ответа

	static final int DIALOG_WIN_ID = 0;
	static final int DIALOG_LOST_ID = 1;
	static final int DIALOG_WIN_GAME_ID = 2;
	static final int DIALOG_EXIT_ID = 3;

	private boolean mCallFriend = true; // Поле подсказки звонок другу
	private boolean mAskPasser = true; // Поле подсказки спросить у прохожего

	/**
	 * Runs off the UI thread and posts three messages, each after sleep_time + 500 ms (1500 ms).
	 * Every message triggers one blink in startAnimation, and the third blink is the one that
	 * scores.
	 */
	private Runnable mThread = new Runnable() {

		// Created while the activity is constructed on the main thread, so handleMessage runs on
		// the UI thread and may touch views.
		Handler myHandle = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (answer == click_answer) {
					mAnswerButton[answer].setBackgroundResource(R.drawable.answer_button_green);
					mAnswerButton[answer].setPadding(0, 14, 0, 14);
					setEnabled(false);
					startAnimation();
				} else if (answer != click_answer && click_answer != 0) {
					mAnswerButton[answer].setBackgroundResource(R.drawable.answer_button_green);
					mAnswerButton[answer].setPadding(0, 14, 0, 14);
					mAnswerButton[click_answer].setBackgroundResource(R.drawable.answer_button_red);
					mAnswerButton[click_answer].setPadding(0, 14, 0, 14);
					setEnabled(false);
					startAnimation();
				}
			}
		};

		@Override
		public void run() {

			// Three passes must match the animationStep threshold of 2: steps 0, 1 and 2 take
			// three startAnimation calls. With sleep_time 1000, scoring happens about 5.5 s after
			// the click.
			for (int i = 1; i <= 3; i++) {
				try {
					Thread.sleep(sleep_time + 500);

					myHandle.sendMessage(myHandle.obtainMessage());
				} catch (Throwable t) {
				}
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_play);
		random = new Random();
		// Default game length is 3..7 minutes, used when no length item has been picked.
		time = random.nextInt(5) + 3;

		// Views must be bound before setQuestionData writes to the answer buttons.
		setData(); // Заполняем игровое поле (кнопки вопроса, ответы игровые кнопки)

		setQuestionData(); // Получаем данные вопроса из массива и заполняем поля
		// (кнопки вопроса, ответы, игровые кнопки);

		if (mGameTime != 0) {
			mItemSelection.setVisibility(View.GONE);
			// A picked length replaces the random one. onNewGame resets mGameTime to 0, so the
			// picker shows again.
			time = mGameTime;
		} else
			mItemSelection.setVisibility(View.VISIBLE);

		// Заполняем табличку с текущим выигрышем
		mMoneyText.setText("0 руб.");
		
	}

	// Обрабатываем вопросы, ответы и подсказки
	private void setQuestionData() {
		int min_quest = 0, max_quest = 0;
		String e_string = null;
		int i;
		// Rejection sampling. i is uniform in 1..3399 and is redrawn until it falls in the band
		// for the current level: 0-5 gives 1..500, 6-10 gives 500..2500, 11 and up gives
		// 2501..3399.
		do {
			i = (int) (Math.random() * 3399.0) + 1;

			if (level <= 5) {
				min_quest = 1;
				max_quest = 500;
			} else if (level >= 6 && level <= 10) {
				min_quest = 500;
				max_quest = 2500;
			} else if (level >= 11) {
				min_quest = 2501;
				max_quest = 3399;
			}
		} while (!(i >= min_quest && i <= max_quest));

		if (level <= 5) {
			QuestionsArray q1 = new QuestionsArray();
			e_string = q1.getQuestion(i);
		} else if (level >= 6 && level <= 10) {
			QuestionsArray q1 = new QuestionsArray();
			e_string = q1.getQuestion(i);
		} else if (level >= 11) {
			QuestionsArray q1 = new QuestionsArray();
			e_string = q1.getQuestion(i);
		}

		// Expected layout is "<digit><sep><question>|a1|a2|a3|a4", e.g. "2|Q?|x|y|z|w" gives
		// answer 2 and question "Q?". Only a single-digit answer index is read, and a missing "|"
		// makes substring throw.
		String answer_string = e_string.substring(0, 1);

		// Приводим строку к типу переменной равную номеру правильного ответа
		answer = Integer.parseInt(answer_string);
		// The search starts at 3, so the question text is at least one character long.
		int j1 = e_string.indexOf("|", 3);
		String quest = e_string.substring(2, j1);

		int j2 = e_string.indexOf("|", j1 + 1);
		String a1 = e_string.substring(j1 + 1, j2);

		int j3 = e_string.indexOf("|", j2 + 1);
		String a2 = e_string.substring(j2 + 1, j3);

		int j4 = e_string.indexOf("|", j3 + 1);
		String a3 = e_string.substring(j3 + 1, j4);

		int length = e_string.length();
		// The fourth answer runs to the end of the string with no closing separator.
		String a4 = e_string.substring(j4 + 1, length);

		answerTexts[1] = a1;
		answerTexts[2] = a2;
		answerTexts[3] = a3;
		answerTexts[4] = a4;

		questionText = quest;
		
		// Задаем вопросы в соответствующие тестовые поля
		mAnswerButton[1].setText("A: " + answerTexts[1]);
		mAnswerButton[2].setText("B: " + answerTexts[2]);
		mAnswerButton[3].setText("C: " + answerTexts[3]);
		mAnswerButton[4].setText("D: " + answerTexts[4]);
		mQuestText.setText(questionText);
	}

	private void setData() {
		// Устанавливаем обработчик для кнопок определения игрового времении в
		// классе.
		for (int i = 1; i <= 8; i++) {
			int id_item = 0;
			switch (i) {
			case 1:
				id_item = R.id.item_1;
				break;
			case 2:
				id_item = R.id.item_2;
				break;
			case 3:
				id_item = R.id.item_3;
				break;
			case 4:
				id_item = R.id.item_4;
				break;
			case 5:
				id_item = R.id.item_5;
				break;
			case 6:
				id_item = R.id.item_6;
				break;
			case 7:
				id_item = R.id.item_7;
				break;
			case 8:
				id_item = R.id.item_8;
				break;
			}
			mItem[i] = (LinearLayout) findViewById(id_item);
			mItem[i].setOnClickListener(this);
		}

		context = getApplicationContext();
		mItemSelection = (LinearLayout) findViewById(R.id.item_selection_layout);

		mAnswerButton[1] = (Button) findViewById(R.id.a_answer_button);
		mAnswerButton[1].setOnClickListener(this);

		mAnswerButton[2] = (Button) findViewById(R.id.b_answer_button);
		mAnswerButton[2].setOnClickListener(this);

		mAnswerButton[3] = (Button) findViewById(R.id.c_answer_button);
		mAnswerButton[3].setOnClickListener(this);

		mAnswerButton[4] = (Button) findViewById(R.id.d_answer_button);
		mAnswerButton[4].setOnClickListener(this);

		mGameMenuButton[1] = (Button) findViewById(R.id.live_button_1);
		mGameMenuButton[1].setOnClickListener(this);

		mGameMenuButton[2] = (Button) findViewById(R.id.live_button_2);
		mGameMenuButton[2].setOnClickListener(this);

		mGameMenuButton[3] = (Button) findViewById(R.id.live_button_3);
		mGameMenuButton[3].setOnClickListener(this);

		mGameMenuButton[4] = (Button) findViewById(R.id.call_button);
		mGameMenuButton[4].setOnClickListener(this);

		mGameMenuButton[5] = (Button) findViewById(R.id.passer_button);
		mGameMenuButton[5].setOnClickListener(this);

		mMoneyText = (TextView) findViewById(R.id.money_text_box);

		mQuestText = (TextView) findViewById(R.id.quest_text_box);

		for (int i = 1; i <= 4; i++) {
			// A new background can replace the view padding with the drawable's own, so every
			// background change here is followed by resetting the padding to 14 top and bottom.
			mAnswerButton[i].setBackgroundResource(R.drawable.answer_button);
			mAnswerButton[i].setPadding(0, 14, 0, 14);
		}
	}

	// Когда поступает ответ от пользователя, выделяем его желтым цветом, а потом вызываем метод
	// для анализа правильности ответа, выжидая n-количество времени.
	private void onCheckAnswer(int position) {
		mAnswerButton[position].setBackgroundResource(R.drawable.answer_button_yellow);
		mAnswerButton[position].setPadding(0, 14, 0, 14);
		click_answer = position;
		// Disabling answers and hints stops a second click from starting another checker thread
		// while this one runs.
		setEnabled(false);

		new Thread(mThread).start();
	}

	// Метод анимации выбора ответа
	private void startAnimation() {
		// Изначально находим по номеру кнопку которую подсвечиваем и
		// подсвечиваем ее зеленым цветом.
		mAnswerButton[answer].setBackgroundResource(R.drawable.answer_button_green);
		mAnswerButton[answer].setPadding(0, 14, 0, 14);

		// Each call makes one blink: green now, then default after sleep_time, with animationStep
		// raised. Only the call that takes animationStep past 2 settles the answer.
		new Thread(new Runnable() {

			public void run() {
				// Засыпаем на 1 секунду
				try {
					Thread.sleep(sleep_time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// The view updates and game state changes below must run on the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {

						// Кнопка начнет мигать дважды, так как условие
						// анимации три раза прокрученный цикл
						if (animationStep <= 2) {
							// Возвращаем фон кнопки по умолчанию
							mAnswerButton[answer].setBackgroundResource(R.drawable.answer_button);
							mAnswerButton[answer].setPadding(0, 14, 0, 14);
							animationStep++;
						}

						// После завершения анимации проконтроллируем верность
						// ответа
						if (animationStep > 2) {

							// The prize depends on the level before it is incremented: +200 for
							// levels 0-5, +1000 for 6-10, +2000 from 11. For example, six correct
							// answers starting from level 0 give 1200.
							if (click_answer == answer) {
								
								// Пользователь выбрал правильный ответ, спишем сколько он выиграл.
								if(level <= 5) mMoney+= 200;
								else if(level > 5 && level <= 10) mMoney+= 1000;								
								else if(level > 10) mMoney+= 2000;
								
								
								// Переходим к следующему вопросу
								onNewQuest();
								// onNewQuest draws the next question with the level before this
								// increment.
								level++;
							} else {
								// Так как ответ неверный, просто засчитаем вопрос
								// как пройденный и перейдем к следующему.
								onNewQuest();
								level++;
								
								// Отнимем у позьзователя жизнь, в качестве
								// наказания.
								live--;

								// Узнаем сколько осталось жизней, и в
								// зависимости от этого перекрасим кнопки в
								// вайбар-эмблемах.
								if (live == 2) {
									// live 2, 1 and 0 dim the first one, two and three life
									// buttons.
									mGameMenuButton[1].setBackgroundResource(R.drawable.button_attempt_no);
								} else if (live == 1) {
									mGameMenuButton[1].setBackgroundResource(R.drawable.button_attempt_no);
									mGameMenuButton[2].setBackgroundResource(R.drawable.button_attempt_no);
								} else if (live == 0) {
									mGameMenuButton[1].setBackgroundResource(R.drawable.button_attempt_no);
									mGameMenuButton[2].setBackgroundResource(R.drawable.button_attempt_no);
									mGameMenuButton[3].setBackgroundResource(R.drawable.button_attempt_no);
								}

								// Если жизней не осталось, лишь завершим игру.
								if (live <= 0) {
									// onNewQuest has already enabled the next question, and the
									// lost dialog opens over it without being cancelable.
									onEndGame(0);
								}
							}
						}
					}
				});

			}
		}).start();

	}

	/**
	 * Also covers the life buttons and both hint buttons.
	 */
	private void setEnabled(boolean status) // Метод изменения права доступа
	{
		// Кнопки ответов
		for (int i = 1; i <= 4; i++)
			mAnswerButton[i].setEnabled(status);

		// Кнопки игры
		for (int i = 1; i <= 5; i++)
			mGameMenuButton[i].setEnabled(status);
	}

	/**
	 * 0 shows the lost dialog and 1 the win dialog. Any other id does nothing.
	 */
	private void onEndGame(int id) {
		// The blinks run on after Back and "Выйти", and a finished activity can show no dialog.
		if (isFinishing())
			return;
		// Окончание игры, которое подразумевает потерю жизней.
		if (id == 0) {
			showDialog(DIALOG_LOST_ID);
		} else if (id == 1) {
			showDialog(DIALOG_WIN_ID);
		}
	}

	// Новый вопрос
	private void onNewQuest() {

		// Заполняем табличку с текущим выигрышем
		mMoneyText.setText(Integer.toString(mMoney) + " руб.");

		// Получаем новый вопрос
		setQuestionData();

		// Включаем доступ к кнопкам
		setEnabled(true);

		// Обнуляем счетчик фаз анимации
		animationStep = 0;

		// Возвращаем фон кнопок ответов по умолчанию
		for (int i = 1; i <= 4; i++) {
			mAnswerButton[i].setBackgroundResource(R.drawable.answer_button);
			mAnswerButton[i].setPadding(0, 14, 0, 14);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Запускаем таймер на n-ое количество времени в потоке с именем
		// "DigitalClock"
		timer = new Timer("DigitalClock");
		// Текущее время
		final Calendar calendar = Calendar.getInstance();
		// Создадим новый объект Runnable, который обновляет
		// обратный отсчет времени на экране
		final Runnable updateTask = new Runnable() {
			public void run() {

				// The first tick seeds the countdown. With time 5 the first display is 04:59.
				if (visit == 0) {
					minute = time - 1;
					secund = 59;
					visit = 1;
				}

				// Устанавливаем значение переменных
				String min = Integer.toString(minute);
				String sec = Integer.toString(secund);

				// Если секунда или минута меньше 10, добавим 0 для красоты
				if (min.length() < 2) {
					min = "0" + min;
				}
				if (sec.length() < 2) {
					sec = "0" + sec;
				}

				// Сформируем строку для вывода времени
				string_time = min + ":" + sec;

				// Выводим полученное значение в TextView
				TextView time_text = (TextView) findViewById(R.id.time_text);
				time_text.setText(string_time);
				// Вычитаем секунду
				secund--;

				// Если секунды = 0 то сбрасываем счетчик на 59
				if (secund == 0) {
					// Seconds count 59..1 and never show 00. When seconds hit 0 they wrap to 59,
					// and the minute is lowered. For example, 04:01 is followed by 03:59.
					secund = 59;
				}
				// Каждые 60 секунд вычитаем минуту
				if (secund == 59) {
					minute--;
				}
				// Если минут -1 то время вышло и мы закрываем окно
				if (minute <= -1 && live > 0) {
					// Running out of time with lives left counts as a win. The timer is stopped
					// first, so the dialog is requested only once.
					timer.cancel();
					showDialog(DIALOG_WIN_ID);
				}
			}
		};

		// Установим время запуска таймера. Отнимаем от 1000 текущие
		// миллисекунды.
		int startMls = 1000 - 1 - calendar.get(Calendar.MILLISECOND);

		// После исполнения startMls и каждые 1000 мс запускаем updateTask
		timer.scheduleAtFixedRate(new TimerTask() {
			// Runs on the timer thread, so work is handed to the UI thread. The first run is
			// aligned to the next whole second: at 300 ms past the second, startMls is 699.
			public void run() {
				runOnUiThread(updateTask);
			}
		}, startMls, 1000);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// A cancelled Timer cannot be rescheduled, so onStart builds a new one. minute, secund and
		// visit are kept, so the countdown resumes where it was.
		timer.cancel();
		timer.purge();
		timer = null;
	}

	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.item_1:
			// Items 1..8 pick a game length of 3, 4, 5, 7, 9, 12, 15 or 20 minutes.
			mGameTime = 3;
			break;
		case R.id.item_2:
			mGameTime = 4;
			break;
		case R.id.item_3:
			mGameTime = 5;
			break;
		case R.id.item_4:
			mGameTime = 7;
			break;
		case R.id.item_5:
			mGameTime = 9;
			break;
		case R.id.item_6:
			mGameTime = 12;
			break;
		case R.id.item_7:
			mGameTime = 15;
			break;
		case R.id.item_8:
			mGameTime = 20;
			break;

		case R.id.call_button:
			onCallFriend();
			break;

		case R.id.passer_button:
			onAskPasser();
			break;

		case R.id.a_answer_button:
			onCheckAnswer(1);
			break;

		case R.id.b_answer_button:
			onCheckAnswer(2);
			break;

		case R.id.c_answer_button:
			onCheckAnswer(3);
			break;

		case R.id.d_answer_button:
			onCheckAnswer(4);
			break;

		}

		// A picked length restarts the countdown from it at the next tick. Other clicks leave it.
		if (id >= R.id.item_1 && id <= R.id.item_8) {
			time = mGameTime;
			visit = 0;
		}

		// Hides the length picker as soon as any length has been picked. Clicks on other buttons
		// don't change this.
		if (mGameTime != 0)
			mItemSelection.setVisibility(View.GONE);
		else
			mItemSelection.setVisibility(View.VISIBLE);
	}

	////////////////////////////////////// Методы подсказок

	// Обработчик метода подсказки 1
	private void onCallFriend() {
		// Each hint is usable once per game, and onNewGame restores both. The hint screen receives
		// the question and the text of the correct answer.
		if (mCallFriend) {

			Intent i = new Intent(context, CallFriendActivity.class);
			i.putExtra("quest", questionText);
			i.putExtra("answer", answerTexts[answer]);
			startActivity(i);

			mCallFriend = !mCallFriend;
			mGameMenuButton[4].setBackgroundResource(R.drawable.button_call_phone_no);
		}
	}

	// Обработчик метода подсказки 2
	private void onAskPasser() {
		if (mAskPasser) {

			Intent i = new Intent(context, AskPasserActivity.class);
			i.putExtra("quest", questionText);
			i.putExtra("answer", answerTexts[answer]);
			startActivity(i);

			mAskPasser = !mAskPasser;
			mGameMenuButton[5].setBackgroundResource(R.drawable.button_to_ask_no);
		}
	}

	// Метод перехода в "Суперигру" с последующим зактрытием текущей.
	private void onSuperGame() {
		Intent i = new Intent(context, SuperGamePlayActivity.class);
		// Passes the doubled prize as text: 1200 becomes "2400".
		i.putExtra("money", Integer.toString(mMoney * 2));
		startActivity(i);
		this.finish();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder;
		AlertDialog alert;

		switch (id) {
		case DIALOG_WIN_ID:

			// Managed dialogs are built once per id and reused by showDialog until onNewGame removes
			// them, so this text holds the amount at the first time it is shown in a game.
			final String string_money = Integer.toString(mMoney);


			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.win_game_dialog, (ViewGroup) findViewById(R.id.win_game_id));
			
			TextView text2 = (TextView)layout.findViewById(R.id.textView3);
			text2.setTextSize(30);
			text2.setText(string_money+" рублей.");
			
			TextView text1 = (TextView)layout.findViewById(R.id.textView2);
			text1.setTextSize(20);
			text1.setText("Ваш выигрыш");

			builder = new AlertDialog.Builder(this);
			builder.setView(layout)
					.setTitle("Вы доехали!").setCancelable(false).setPositiveButton("Супер игра", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							onSuperGame();
						}
					}).setNegativeButton(" Не играю ", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Declining the super game leads to the final result dialog.
							showDialog(DIALOG_WIN_GAME_ID);
						}
					});
			alert = builder.create();
			break;
		case DIALOG_LOST_ID:
			// Stopping the countdown keeps a time-out from showing the win dialog over this one.
			timer.cancel();
			LayoutInflater inflater1 = getLayoutInflater();
			View layout1 = inflater1.inflate(R.layout.end_game, (ViewGroup) findViewById(R.id.lost));
			builder = new AlertDialog.Builder(this);
			builder.setView(layout1).setTitle("Вы проиграли!").setCancelable(false).setPositiveButton(" Новая игра ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					onNewGame();
				}
			}).setNegativeButton("Главное меню", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					GamePlayActivity.this.finish();
				}
			});
			alert = builder.create();
			break;

		case DIALOG_WIN_GAME_ID:

			final String string_money2 = Integer.toString(mMoney);


			LayoutInflater inflater2 = getLayoutInflater();
			View layout2 = inflater2.inflate(R.layout.win_game_dialog, (ViewGroup) findViewById(R.id.win_game_id));
			
			TextView text22 = (TextView)layout2.findViewById(R.id.textView3);
			text22.setTextSize(30);
			text22.setText(string_money2+" рублей.");
			
			TextView text12 = (TextView)layout2.findViewById(R.id.textView2);
			text12.setTextSize(20);
			text12.setText("Ваш выигрыш");
			
			TextView text13 = (TextView)layout2.findViewById(R.id.textView4);
			// Unlike dialog 0, this one blanks textView4.
			text13.setText("");


			builder = new AlertDialog.Builder(this);
			builder.setView(layout2)
					.setTitle("Вы выиграли игру!").setCancelable(false).setPositiveButton("Новая игра", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							onNewGame();
						}
					}).setNegativeButton("Главное меню", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							GamePlayActivity.this.finish();
						}
					});
			alert = builder.create();
			break;

		case DIALOG_EXIT_ID:
		 builder = new AlertDialog.Builder(this);
		builder.setTitle("Хотите выйти?").setCancelable(false).setPositiveButton(" Выйти ", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				GamePlayActivity.this.finish();
			}
		}).setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Returns to the game. The countdown keeps running while the dialog was open.
				dialog.cancel();
			}
		});
		alert = builder.create();
		break;

		default:
			alert = null;
		}
		return alert;
	}

	// Новая игра
	private void onNewGame() {

		// Resets the per-game state, then runs onCreate again to rebind views, choose a new random
		// length and draw a new question, and onStart to run the countdown from that length. The
		// end dialogs are removed, so they are built anew with this game's amounts.
		level = 0;
		mMoney = 0;
		live = 3;
		animationStep = 0;
		mGameTime = 0;
		mCallFriend = true;
		mAskPasser = true;
		visit = 0;
		for (int id = DIALOG_WIN_ID; id <= DIALOG_WIN_GAME_ID; id++)
			removeDialog(id);
		// Повторно создаем activity
		onCreate(null);
		onStart();
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of leaving at once.
		showDialog(DIALOG_EXIT_ID);
	}
}

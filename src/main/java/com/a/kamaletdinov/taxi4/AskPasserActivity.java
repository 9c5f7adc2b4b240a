/*
 * Shows a passer-by hint screen: it reads the question and answer passed in the starting Intent,
 * puts a randomly chosen phrase in front of the answer and shows one of eight pictures picked at
 * random. onCreate runs getIntentCall, then onInitialization, then setData. setData only displays
 * values that the first two steps have already stored in fields, so that order has to be kept.
 */
package com.a.kamaletdinov.taxi4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class AskPasserActivity extends Activity {


	/**
	 * Picture number from 1 to 8, chosen in onInitialization. setData's switch sets no background
	 * for any other value, so the default 0 would leave the photo empty.
	 */
	int image = 0;
	String[]names=new String[9];
	/**
	 * Phrase table used from index 1 to 20. Index 0 is never filled, and the random pick in
	 * onInitialization never reaches it.
	 */
	String[]a_options=new String[21];
	public String answer_text_2, answer_string, s = null;
	public String quest = null;
	public int answer = 0, visit = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.hint_ask);
		
		getIntentCall();
		onInitialization();
		setData();
	}
	
		
	//*****************Set Data***************//
	
	private void setData() {
        	
		ImageView p = (ImageView) findViewById(R.id.photo);
		
		TextView name_text = (TextView) findViewById(R.id.nameText);
		TextView quest_text = (TextView) findViewById(R.id.questText); 
		TextView answer_text1 = (TextView) findViewById(R.id.answerText);
		TextView a_answer_text = (TextView) findViewById(R.id.a_answerText);		
		
		// The speaker label is fixed text here, whereas the call screen takes the name from a
		// table.
		name_text.setText("Прохожий");
		quest_text.setText("Вопрос: " + quest);
		// The answer extra is shown unchanged in its own view, separate from the random prefix
		// phrase shown in answer_text1.
		a_answer_text.setText(answer_string);
		answer_text1.setText(answer_text_2);
		
		
        switch(image){
        
        case 1:
        	p.setBackgroundResource(R.drawable.ask_image_1);
        	break;
        	
        case 2:
        	p.setBackgroundResource(R.drawable.ask_image_2);
        	break;
        	
        case 3:
        	p.setBackgroundResource(R.drawable.ask_image_3);
        	break;
        	
        case 4:
        	p.setBackgroundResource(R.drawable.ask_image_4);
          	break;
          	
        case 5:
        	p.setBackgroundResource(R.drawable.ask_image_5);
        	break;
        	
        case 6:
        	p.setBackgroundResource(R.drawable.ask_image_6);
        	break;
        	
        case 7:
        	p.setBackgroundResource(R.drawable.ask_image_7);
        	break;
        	
        case 8:
        	p.setBackgroundResource(R.drawable.ask_image_8);
        	break;
        }
	}
	
	
	//*****************Function onInitialization***************//
	
	private void onInitialization (){
		
		a_options[1]="Я не так уверен, но думаю, что верный ответ: ";
		a_options[2]="Я сомневаюсь, но все же думаю верный ответ: ";
		a_options[3]="Я знаю на 100%, что верный ответ: ";
		a_options[4]="Без сомнений, верный ответ: ";
		a_options[5]="Ну это же элементарный вопрос. Ответ: ";
		a_options[6]="Возможно ответ: ";
		a_options[7]="Я думаю, ответ: ";
		a_options[8]="Я не уверен, но попробуй ответ: ";
		a_options[9]="Я не знаю, но мо¤ интуици¤ говорит, что верный ответ: ";
		a_options[10]="Попробуй выбрать: ";
		a_options[11]="Я знаю. Ответ: ";
		a_options[12]="Рискни выбрать: ";
		a_options[13]="Выбери: ";
		a_options[14]="Вопрос слишком сложный, но ¤ думаю ответ: ";
		a_options[15]="Я уверен на 80%, что верный ответ: ";
		a_options[16]="Ну конечно же правильный ответ: ";
		a_options[17]="Ты ещё спрашиваешь меня? Правильный ответ: ";
		a_options[18]="Ну это точно: ";
		a_options[19]="Ты не знаешь даже этого? Это конечно же: ";
		a_options[20]="Я не знаю, но возможно это: ";
		
		
		
		// Math.random() is in [0, 1), so i lands in 1..20; for example 0.37 gives 7.4 + 1 = 8.4,
		// which the cast cuts down to 8.
		int i =  (int)((Math.random() * 20) + 1); 
		 answer_text_2 = a_options[i]; 
		 // Picks a whole number from 1 to 8 (random 0.5 gives 5.0, so 5), one for each picture
		 // that setData switches on.
		 image = (int)((Math.random()*8)+1);
		
		
	}
	
	//*****************Functions Intent***************//
	
	private void getIntentCall() {
		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra. A missing question would then be shown
		// with the word "null" after the "Вопрос: " label, because string concatenation prints
		// null that way.
		answer_string = intent.getStringExtra("answer");
		quest = intent.getStringExtra("quest");
	}
	    	
}

/*
 * Shows the result of a friend call: the chosen friend's name and photo, the question, and the
 * answer preceded by a randomly chosen phrase. getIntentCall reads the choice number and both
 * texts from the Intent. onInitialization fills the name and phrase tables, draws the phrase index
 * and looks up the views, and setData then writes everything into those views. setData depends on
 * both earlier steps, since it indexes the tables with personIndex and optionIndex and uses the
 * view fields set during initialization.
 */
package com.a.kamaletdinov.taxi4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class CallFriendActivity2 extends Activity  {
	
	private TextView mNameText, mQuestText, mAnswerText, mAAnswerText;
	private ImageView mPhoto;
	
	
	private String answer = null, quest = null; 
	/**
	 * Friend number parsed from the "s" extra. It is expected to be 1 to 8, matching the filled
	 * slots of names and the cases in getPhotoResource.
	 */
	private int personIndex = 0;
	/**
	 * Phrase number drawn once per screen in onInitialization and used by setData to pick the
	 * prefix text.
	 */
	private int optionIndex;
	
	/**
	 * Slot 0 of both tables is left empty, so indices match the 1-based numbers used for friends
	 * and phrases.
	 */
	private String[]names=new String[9];
	private String[]a_options=new String[21];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.call_friends_2);
		getIntentCall();
		onInitialization();
        setData();
	}
	
	//*****************Functions onInitialization***************//
	
	private void onInitialization() {
		
		names[1]="В. В. Путин";
		names[2]="Билл Гейтс";
		names[3]="Д. А. Медведев";
		names[4]="А. Шварценеггер";
		names[5]="М. Цукерберг";
		names[6]="В. Жириновский";
		names[7]="Уоррен Баффет";
		names[8]="Сергей Брин";

		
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
		
		Random r = new Random();
        // nextInt(20) yields 0..19, so optionIndex ranges from 1 to 20.
        optionIndex = r.nextInt(20) + 1;
        
        
		// These lookups must happen before setData, which writes into the view fields without
		// checking them.
		mNameText = (TextView)findViewById(R.id.name_text);			
		mPhoto = (ImageView)findViewById(R.id.photo);
		mQuestText = (TextView)findViewById(R.id.questText);		
		mAnswerText = (TextView)findViewById(R.id.answerText);
		mAAnswerText =(TextView)findViewById(R.id.a_answerText);
		
			}
		
	//*****************Set Data***************//
	
	private void setData() {
		// For "s" = "2", personIndex is 2, so the label shows names[2] and the photo comes from
		// case 2 of getPhotoResource.
		mNameText.setText(names[personIndex]);
		mPhoto.setBackgroundResource(getPhotoResource());
		mQuestText.setText(quest);
		mAnswerText.setText(a_options[optionIndex]);
		mAAnswerText.setText(answer);
     
	}
	
	//**************Function getPhotoResource**************//

    private int getPhotoResource() {
        
    	// Stays 0 when personIndex is outside 1 to 8, since no case then matches.
    	int r = 0;
    
    	switch (personIndex) {
        
        case 1: {
        	r = R.drawable.call_image_1;
        	break;		
        	
       }  
        case 2: {
        	r = R.drawable.call_image_2;
        	break;		
     }
        
        case 3:{
        	r = R.drawable.call_image_9;
        	break;
     }

        case 4:{
        	r = R.drawable.call_image_4;
        	break;
     }
        case 5:{
        	r = R.drawable.call_image_5;
        	break;
     }
        case 6:{
        	r = R.drawable.call_image_6;
        	break;
     }
        case 7:{
        	r = R.drawable.call_image_7;
        	break;
     }
        case 8:{
        	r = R.drawable.call_image_8;
        	break;
     }
               
    	 }
       

        return r;

        }

		//*****************Functions Intent***************//
	
	private void getIntentCall() {
		Intent intent = getIntent();
		String s_string = intent.getStringExtra("s");
		answer = intent.getStringExtra("answer");
		quest = intent.getStringExtra("quest");
		// Integer.parseInt throws NumberFormatException if "s" is missing or not a decimal number,
		// so the starting Intent must supply it as digits.
		personIndex = Integer.parseInt(s_string);
		
	}
	
	
	
}

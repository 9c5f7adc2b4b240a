/*
 * Presents eight friend choices and, when one is tapped, starts CallFriendActivity2 with that
 * choice's number plus the question and answer this screen received. getIntentCall stores the
 * incoming extras first. onInitialization then connects each of the eight LinearLayout rows to
 * this activity's onClick. onClick maps the tapped view's id to a number string "1" to "8" and
 * hands it to onIntent.
 */
package com.a.kamaletdinov.taxi4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class CallFriendActivity extends Activity implements android.view.View.OnClickListener {
	
	/**
	 * One row view per choice; each is bound to a calls_N id and shares the single onClick
	 * handler.
	 */
	private LinearLayout mCall_1, mCall_2, mCall_3, mCall_4, mCall_5, mCall_6, mCall_7, mCall_8;
	
    /**
     * Copied from the incoming Intent and passed on unchanged to the next screen.
     */
    private String answer = null; 
    private String quest = null; 
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.call_friends);
		

		getIntentCall();
		onInitialization();
	}	
    
	//*****************Functions onInitialization***************//
	
	private void onInitialization() {
		
		mCall_1= (LinearLayout)findViewById(R.id.calls_1);
		mCall_1.setOnClickListener(this);
		
		mCall_2= (LinearLayout)findViewById(R.id.calls_2);
		mCall_2.setOnClickListener(this);
		
		mCall_3= (LinearLayout)findViewById(R.id.calls_3);
		mCall_3.setOnClickListener(this);
		
		mCall_4= (LinearLayout)findViewById(R.id.calls_4);
		mCall_4.setOnClickListener(this);
		
		mCall_5= (LinearLayout)findViewById(R.id.calls_5);
		mCall_5.setOnClickListener(this);
		
		mCall_6= (LinearLayout)findViewById(R.id.calls_6);
		mCall_6.setOnClickListener(this);
		
		mCall_7= (LinearLayout)findViewById(R.id.calls_7);
		mCall_7.setOnClickListener(this);
		
		mCall_8= (LinearLayout)findViewById(R.id.calls_8);
		mCall_8.setOnClickListener(this);		
		}
	
	//*****************Functions Intent***************//
	
	private void getIntentCall() {
		Intent intent = getIntent();
		answer = intent.getStringExtra("answer");
		quest = intent.getStringExtra("quest");
	}
	
	//*****************Functions onClick***************//
	 
	@Override
	public void onClick(View v) {
		 // Dispatch by view id: tapping calls_5, for example, sends "5", which CallFriendActivity2
		 // parses back to personIndex 5 to choose the name and photo. Ids with no case do nothing.
		 switch (v.getId()) 
	        {
	        case R.id.calls_1:
	        		{
	        		onIntent("1");
	 	        break;
	        		}	                

	        case R.id.calls_2:
	        		{
	        		onIntent("2");
	        		break;
	                }
	        case R.id.calls_3:
	        		{
	        		onIntent("3");
	                break;
	                }               	

	        case R.id.calls_4:
	        		{
	        		onIntent("4");
	        		break;
	                }

	        case R.id.calls_5:
	        		{
	        		onIntent("5");
	        		break;
                    }

	        case R.id.calls_6:
	        		{
	        		onIntent("6");
				    break;
	                }

	        case R.id.calls_7:
	        		{
	        		onIntent("7");
	        		break;
	                }

	        case R.id.calls_8:
	        		{
	        		onIntent("8");
		            break;
	                }
	        }
      	
	}

	//*****************Functions Intent***************//

	private void onIntent(String number){
	        // The application context is enough to build this explicit Intent for
	        // CallFriendActivity2.
	        Context context = getApplicationContext();
            Intent i = new Intent(context, CallFriendActivity2.class);
            // All three extras are Strings, and the receiver reads them with getStringExtra under
            // the same keys "s", "answer" and "quest".
            i.putExtra("s", number.toString());
            // answer and quest must be non-null here because toString is called on them, so the
            // Intent that started this screen has to supply both extras.
            i.putExtra("answer", answer.toString());
            i.putExtra("quest", quest.toString());
            startActivity(i);
	}

}

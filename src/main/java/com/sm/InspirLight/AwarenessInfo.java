/*
 * Shows a static help screen for placing and editing the home-screen widget. It sets the layout's
 * image to one family design, fills in a fixed block of white instruction text and closes when OK
 * is pressed.
 */
package com.sm.InspirLight;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class AwarenessInfo extends Activity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infolayout);
        
        ImageView iv =(ImageView)findViewById(R.id.infoimage);
        iv.setImageResource(R.drawable.fam_1w);
        
        // The instructions are set in code rather than read from the layout, so changing the
        // wording means editing this string.
        TextView tv =(TextView)findViewById(R.id.InfoText);
        tv.setText("\n\n\n\n\n\nTo use Inspirational Wall Word Decor\n" +
        		"simply go to the home screen and hold down on a blank area, " +
        		"a menu will pop up, select -widget- and then select Inspirational Wall Word Decor" +
        		", \n\nAlternatively, click Menu and then click Add, select -widget-\n\n " +
        		"Select a Inspirational Word or Quote and the Word or Quote will be placed in the" +
        		" position you held down on the home screen. \n" +
        		"You can modify the type of Word or Quote by clicking on the Word or Quote, " +
        		"or you can place more then one Word or Quote by clicking on a different area of" +
        		" the home screen\n\n" +
        		"Please contact us if you have any questions or are having trouble using the widget");
        tv.setTextColor(Color.WHITE);
        
        // finish() only closes this page and returns to the screen that launched it; nothing is
        // saved or returned as a result.
        Button OK = (Button) findViewById(R.id.OK_Info);
        OK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
        });
}
}

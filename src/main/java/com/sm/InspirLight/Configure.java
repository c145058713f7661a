/*
 * Takes the user through three list screens to configure one widget: a category, then a design in
 * that category, then a background colour. All three screens live in this activity, which swaps
 * layouts with setContentView and tracks its place in current_cat_index and current_image_index,
 * so the back key steps back one screen. Picking a background saves the design and background
 * drawable ids to the "DATA" preferences, redraws the widget through
 * AwarenessWidget.updateAppWidget and returns RESULT_OK with the widget id.
 */
package com.sm.InspirLight;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class Configure extends Activity{

	/**
	 * Stays AppWidgetManager.INVALID_APPWIDGET_ID when the launch carries no extras.
	 */
	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * Each screen reassigns this to its own list, so it always points at the list currently shown.
	 */
	ListView lv;
	/**
	 * The order must match category_images, because one list position picks both the label here
	 * and the image array there; for example, position 3 is "Faith" and faith_images.
	 */
	private String [] categories={"Family  ","Friends","Love & Marriage","Faith","Inspirational","Quotes","Freedom","Guys","Baby","Holiday & Seasons"};
	/**
	 * A background list position indexes this array directly, so row 0 of the background screen is
	 * bg_trans, which the widget draws as bg_transbg.
	 */
	private int [] bg_color_images = {R.drawable.bg_trans,R.drawable.bg_blue,R.drawable.bg_blue50,R.drawable.bg_green,R.drawable.bg_green50
			,R.drawable.bg_red,R.drawable.bg_red50,R.drawable.bg_yellow,R.drawable.bg_yellow50,R.drawable.bg_darkgreen,R.drawable.bg_darkgreen50
			,R.drawable.bg_gray,R.drawable.bg_gray50,R.drawable.bg_orange,R.drawable.bg_orange50,R.drawable.bg_pink,R.drawable.bg_pink50,
			R.drawable.bg_teal,R.drawable.bg_teal50,R.drawable.bg_purple,R.drawable.bg_purple50,R.drawable.bg_black,R.drawable.bg_black50};
	/**
	 * Entries come in pairs such as fam_1 and fam_1w. A design list position indexes this array
	 * directly, so positions 0 to 3 are fam_1, fam_1w, fam_2 and fam_2w.
	 */
	private int [] family_images = {R.drawable.fam_1,R.drawable.fam_1w,R.drawable.fam_2,R.drawable.fam_2w,R.drawable.fam_3,R.drawable.fam_3w,R.drawable.fam_4,R.drawable.fam_4w
			,R.drawable.fam_5,R.drawable.fam_5w,R.drawable.family_6,R.drawable.family_6w,R.drawable.fam_7,R.drawable.fam_7w,R.drawable.fam_8,R.drawable.fam_8w
			,R.drawable.fam_9,R.drawable.fam_9w,R.drawable.fam_10,R.drawable.fam_10w,R.drawable.fam_12,R.drawable.fam_12w,R.drawable.fam_13,R.drawable.fam_13w
			,R.drawable.fam_14,R.drawable.fam_14w,R.drawable.fam_15,R.drawable.fam_15w,R.drawable.fam_16,R.drawable.fam_16w,R.drawable.fam_17,R.drawable.fam_17w
			,R.drawable.fam_18,R.drawable.fam_18w,R.drawable.fam_19,R.drawable.fam_19w,R.drawable.fam_20,R.drawable.fam_20w,R.drawable.fam_21,R.drawable.fam_21w
			,R.drawable.fam_22,R.drawable.fam_22w,R.drawable.fam_23,R.drawable.fam_23w,R.drawable.fam_24,R.drawable.fam_24w,R.drawable.fam_25,R.drawable.fam_25w
			,R.drawable.fam_26,R.drawable.fam_26w};
	private int [] inspiration_images = {R.drawable.inspir_1,R.drawable.inspir_1w,R.drawable.inspir_2,R.drawable.inspir_2w,R.drawable.inspir_3,R.drawable.inspir_3w,R.drawable.inspir_4,R.drawable.inspir_4w
			,R.drawable.inspir_5,R.drawable.inspir_5w,R.drawable.inspir_6,R.drawable.inspir_6w,R.drawable.inspir_7,R.drawable.inspir_7w,R.drawable.inspir_8,R.drawable.inspir_8w
			,R.drawable.inspir_9,R.drawable.inspir_9w,R.drawable.inspir_10,R.drawable.inspir_10w,R.drawable.inspir_11,R.drawable.inspir_11w,R.drawable.inspir_12,R.drawable.inspir_12w
			,R.drawable.inspir_13,R.drawable.inspir_13w,R.drawable.inspir_14,R.drawable.inspir_14w,R.drawable.inspir_15,R.drawable.inspir_15w,R.drawable.inspir_16,R.drawable.inspir_16w
			,R.drawable.inspir_17,R.drawable.inspir_17w};
	private int [] faith_images = {R.drawable.faith_1,R.drawable.faith_1w,R.drawable.faith_2,R.drawable.faith_2w,R.drawable.faith_3,R.drawable.faith_3w,R.drawable.faith_4,R.drawable.faith_4w
			,R.drawable.faith_5,R.drawable.faith_5w,R.drawable.faith_6,R.drawable.faith_6w,R.drawable.faith_7,R.drawable.faith_7w,R.drawable.faith_8,R.drawable.faith_8w
			,R.drawable.faith_9,R.drawable.faith_9w,R.drawable.faith_10,R.drawable.faith_10w,R.drawable.faith_11,R.drawable.faith_11w,R.drawable.faith_12,R.drawable.faith_12w
			,R.drawable.faith_13,R.drawable.faith_13w};
	private int [] love_images = {R.drawable.love_1,R.drawable.love_1w,R.drawable.love_2,R.drawable.love_2w,R.drawable.love_3,R.drawable.love_3w
			,R.drawable.love_4,R.drawable.love_4w,R.drawable.love_5,R.drawable.love_5w,R.drawable.love_6,R.drawable.love_6w,R.drawable.love_8,R.drawable.love_8w
			,R.drawable.love_9,R.drawable.love_9w,R.drawable.love_10,R.drawable.love_10w,R.drawable.love_11,R.drawable.love_11w,R.drawable.love_12,R.drawable.love_12w
			,R.drawable.love_13,R.drawable.love_13w,R.drawable.love_14,R.drawable.love_14w,R.drawable.love_15,R.drawable.love_15w,R.drawable.love_16,R.drawable.love_16w};
	private int [] friends_images = {R.drawable.friends_1,R.drawable.friends_1w,R.drawable.freinds_2,R.drawable.freinds_2w,R.drawable.friend_3,R.drawable.friend_3w,R.drawable.friend_4,R.drawable.friend_4w
			,R.drawable.friend_5,R.drawable.friend_5w,R.drawable.friend_6,R.drawable.friend_6w,R.drawable.friend_7,R.drawable.friend_7w,R.drawable.friend_8,R.drawable.friend_8w
			,R.drawable.friend_9,R.drawable.friend_9w,R.drawable.friend_10,R.drawable.friend_10w,R.drawable.friend_11,R.drawable.friend_11w,R.drawable.friend_12,R.drawable.friend_12w
			,R.drawable.friend_13,R.drawable.friend_13w};
	private int [] quotes_images = {R.drawable.quote_1,R.drawable.quote_1w,R.drawable.quote_2,R.drawable.quote_2w,R.drawable.quote_3,R.drawable.quote_3w,R.drawable.quote_4,R.drawable.quote_4w
			,R.drawable.quote_5,R.drawable.quote_5w,R.drawable.quote_6,R.drawable.quote_6w,R.drawable.quote_7,R.drawable.quote_7w,R.drawable.quote_8,R.drawable.quote_8w
			,R.drawable.quote_9,R.drawable.quote_9w,R.drawable.quote_10,R.drawable.quote_10w,R.drawable.quote_11,R.drawable.quote_11w,R.drawable.quote_12,R.drawable.quote_12w
			,R.drawable.quote_13,R.drawable.quote_13w,R.drawable.quote_14,R.drawable.quote_14w,R.drawable.quote_15,R.drawable.quote_15w,R.drawable.quote_16,R.drawable.quote_16w};
	private int [] freedom_images = {R.drawable.free_1,R.drawable.free_1w,R.drawable.free_2,R.drawable.free_2w,R.drawable.free_3,R.drawable.free_3w,
			R.drawable.free_4,R.drawable.free_4w,R.drawable.free_5,R.drawable.free_5w,R.drawable.free_6,R.drawable.free_6w,R.drawable.free_7,R.drawable.free_7w
			,R.drawable.free_8,R.drawable.free_8w,R.drawable.free_9,R.drawable.free_9w,R.drawable.free_10,R.drawable.free_10w,R.drawable.free_11,R.drawable.free_11w
			,R.drawable.free_12,R.drawable.free_12w};
	private int [] guys_images = {R.drawable.guys_1,R.drawable.guys_1w,R.drawable.guys_2,R.drawable.guys_2w,R.drawable.guys_3,R.drawable.guys_3w
			,R.drawable.guys_4,R.drawable.guys_4w,R.drawable.guys_5,R.drawable.guys_5w,R.drawable.guys_6,R.drawable.guys_6w,R.drawable.guys_7,R.drawable.guys_7w
			,R.drawable.guys_8,R.drawable.guys_8w,R.drawable.guys_10,R.drawable.guys_10w,R.drawable.guys_11,R.drawable.guys_11w};
	private int [] baby_images = {R.drawable.baby_1,R.drawable.baby_1w,R.drawable.baby_2,R.drawable.baby_2w,R.drawable.baby_3,R.drawable.baby_3w,R.drawable.baby_4,R.drawable.baby_4w
			,R.drawable.baby_5,R.drawable.baby_5w,R.drawable.baby_6,R.drawable.baby_6w,R.drawable.baby_7,R.drawable.baby_7w,R.drawable.baby_8,R.drawable.baby_8w
			,R.drawable.baby_9,R.drawable.baby_9w,R.drawable.baby_10,R.drawable.baby_10w,R.drawable.baby_11,R.drawable.baby_11w,R.drawable.baby_12,R.drawable.baby_12w
			,R.drawable.baby_13,R.drawable.baby_13w,R.drawable.baby_14,R.drawable.baby_14w,R.drawable.baby_15,R.drawable.baby_15w,R.drawable.baby_16,R.drawable.baby_16w
			,R.drawable.baby_17,R.drawable.baby_17w,R.drawable.baby_18,R.drawable.baby_18w,R.drawable.baby_19,R.drawable.baby_19w};
	private int [] holiday_images = {R.drawable.holiday_1,R.drawable.holiday_1w,R.drawable.holiday_2,R.drawable.holiday_2w,R.drawable.holiday_3,R.drawable.holiday_3w
			,R.drawable.holiday_4,R.drawable.holiday_4w,R.drawable.holiday_5,R.drawable.holiday_5w,R.drawable.holiday_6,R.drawable.holiday_6w,R.drawable.holiday_7,R.drawable.holiday_7w
			,R.drawable.holiday_8,R.drawable.holiday_8w,R.drawable.holiday_9,R.drawable.holiday_9w,R.drawable.holiday_10,R.drawable.holiday_10w,R.drawable.holiday_11,R.drawable.holiday_11w
			,R.drawable.holiday_12,R.drawable.holiday_12w,R.drawable.holiday_13,R.drawable.holiday_13w,R.drawable.holiday_14,R.drawable.holiday_14w};
	
	/**
	 * Built from the arrays declared above, whose initializers have already run because Java runs
	 * field initializers in order; an array declared after this line would still be null here.
	 */
	private int[][] category_images = {family_images,friends_images,love_images,faith_images,inspiration_images,quotes_images,freedom_images,guys_images,baby_images,holiday_images};
    /**
     * Screen state: both -1 means the category list, only current_image_index at -1 means the
     * design list, and both set means the background list.
     */
    int current_cat_index=-1,current_image_index =-1;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // A first back press, with no repeats, moves this state back one screen. Only on the
	    // category screen does it finish, which leaves in place the RESULT_CANCELED set in
	    // onCreate.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	if(current_cat_index ==-1){
	    		current_cat_index=-1;
	    		current_image_index = -1;
	    		finish();
	    	}else if(current_image_index ==-1){
	    		current_cat_index=-1;
	    		ShowCategories();
	    	}else{
	    		current_image_index =-1;
	    		ShowDesignChoices();
	    	}
	    	// Returning true consumes the key, so the default handler does not also close the
	    	// activity.
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that leaving at any point, by back or by finish, reports cancel to the
        // widget host unless SendData later replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        
        
        Bundle extras = getIntent().getExtras();
        
        if (extras != null) {
            // The host passes the new widget's id here; SendData stores the user's choices under
            // this id as the key.
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, 
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            
        }
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
        
        ShowCategories();
	}
	
	/**
	 * Rebuilds the first screen from scratch each time it is shown, including after the back key,
	 * and attaches a fresh listener.
	 */
	void ShowCategories(){
        setContentView(R.layout.configlayout); 
        TextView tv_ST =(TextView)findViewById(R.id.SubText);
        tv_ST.setTextColor(Color.WHITE);
        tv_ST.setGravity(Gravity.CENTER);
        
        TextView tv_BI =(TextView)findViewById(R.id.BottomInfo);
        tv_BI.setTextColor(Color.WHITE);
        tv_BI.setGravity(Gravity.CENTER);
        tv_BI.setText("Only The first few items are available in the Light version, Download our full version for all the features!");
        
        lv = (ListView) findViewById(R.id.List);
        // The adapter's string array only sets the row count; MyCustomAdapter draws each row
        // itself from categories.
        MyCustomAdapter ma = new MyCustomAdapter(this,android.R.layout.simple_gallery_item,categories);
        lv.setAdapter(ma);
        lv.setTextFilterEnabled(true);
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            	// The category must be recorded before ShowDesignChoices runs, because that method
            	// and TextAdapter both index category_images with it.
            	current_cat_index=position;
            	ShowDesignChoices();
            }
        });
	}
	
	void ShowDesignChoices(){
		// Falls back to the first category, Family, when no category has been recorded.
		if(current_cat_index ==-1){
			current_cat_index=0;
	}
        setContentView(R.layout.textconfigure);
        TextView tv =(TextView)findViewById(R.id.text_text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        
        lv = (ListView) findViewById(R.id.text_List);
        // The array of nulls only sets the row count to the category's image count, for example 50
        // for family_images; TextAdapter fetches the picture for each position.
        TextAdapter ta = new TextAdapter(this,android.R.layout.simple_gallery_item,new String[category_images[current_cat_index].length]);
        lv.setAdapter(ta);
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            	// only the first four designs are offered in the light version
            	if(position >3){
        			ShowWarning("Only Available In Full Version");
        		}else{
        			// Stored as a position in the category array, which is the index the
        			// background screen later reads back.
        			current_image_index = position;
        			SetUpBackgroundLayout();
        		}
            }
        });
	}
	
	/**
	 * Shows a short toast; it is used when the user taps a design beyond the first four.
	 */
	void ShowWarning(String message){
		Toast.makeText(this,message, 1000).show();
	}
	
	
	/**
	 * The third screen relies on current_cat_index and current_image_index both having been set by
	 * the two earlier screens.
	 */
	void SetUpBackgroundLayout(){
		setContentView(R.layout.selection);
		TextView tv =(TextView)findViewById(R.id.bg_text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
		
        lv = (ListView) findViewById(R.id.bg_List);
        // As with the design list, the null array only sizes the list to bg_color_images.length,
        // which is 23 rows, and MyBGAdapter draws each swatch.
        MyBGAdapter bga = new MyBGAdapter(this,android.R.layout.simple_gallery_item,new String[bg_color_images.length]);
        lv.setAdapter(bga);
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            	// Turns both choices into drawable resource ids, for example category 0 and design
            	// 1 give fam_1w. These ids, not list positions, are what gets stored and drawn.
            	int txt = category_images[current_cat_index][current_image_index];
            	int bg = bg_color_images[position];
            	SendData(txt,bg);
            }
        });
	}
	
	/**
	 * Final step: saves the pair, redraws the widget, reports success and closes.
	 */
	void SendData(int txt, int bg){
		try{
		// Uses the same "DATA" file and key scheme that AwarenessWidget.onUpdate reads, so the
		// choice survives later redraws. For example, widget 17 stores its design under "17" and
		// its background under "-17".
		SharedPreferences appSharedPrefs = getSharedPreferences("DATA", Activity.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
		// image under the widget id, background under the negated widget id
		prefsEditor.putInt(String.valueOf(mAppWidgetId), txt);
		prefsEditor.putInt(String.valueOf(-mAppWidgetId),bg);
		// commit() writes synchronously, so the values are saved before the widget is drawn and
		// the activity finishes.
		prefsEditor.commit();
		}catch(Exception e){}
		// This runs even if saving threw, because the exception is swallowed above; the widget is
		// drawn straight from txt and bg.
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		AwarenessWidget.updateAppWidget(this, appWidgetManager, mAppWidgetId,txt,bg);
		// The result must carry EXTRA_APPWIDGET_ID for the host to accept the configured widget.
		Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
	}
	
	/**
	 * Row adapter for the background screen; each row shows the colour swatch at the same position
	 * in bg_color_images.
	 */
	public class MyBGAdapter extends ArrayAdapter<String> {

        public MyBGAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.bg_row, parent, false);            
            ImageView iv = (ImageView) row.findViewById(R.id.ImageView01);
            iv.setImageResource(bg_color_images[position]);
            return row;

        }
}
	
	
	/**
	 * Row adapter for the category screen; it labels each row with the categories entry at that
	 * position.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {

        public MyCustomAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.rowlayout, parent, false);            
            TextView label =(TextView) row.findViewById(R.id.DescriptiveText);
            // The surrounding newlines give each label a blank line above and below it inside the
            // row.
            label.setText("\n" + categories[position] + "\n");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.WHITE);
            
            return row;

        }
}
	
	/**
	 * Row adapter for the design screen; each row shows the image at its position in the currently
	 * chosen category.
	 */
	public class TextAdapter extends ArrayAdapter<String> {

        public TextAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.text_row, parent, false);            
            ImageView iv = (ImageView) row.findViewById(R.id.ImageView01);
            // current_cat_index is read at draw time, so it must not change while this list is
            // shown. The resource is decoded into a full bitmap for each row that is drawn.
            iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), category_images[current_cat_index][position]));
           
            return row;

        }
}
}

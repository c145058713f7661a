/*
 * Draws each home-screen widget from two drawable ids that Configure saves in the private "DATA"
 * preferences: the design under the widget id and the background under its negation. onUpdate
 * reads those values again for every id the host passes. The static updateAppWidget lets Configure
 * push a fresh choice directly. Both paths build the same RemoteViews, and a tap on the image
 * reopens Configure for that widget.
 */
package com.sm.InspirLight;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RemoteViews;

public class AwarenessWidget extends AppWidgetProvider {	
	
	@Override
	public void onEnabled(Context context) {
		// When the provider is first enabled, this fetches every id bound to it and reuses
		// onUpdate to draw them all.
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ComponentName me = new ComponentName(context, AwarenessWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(me);
        onUpdate(context, appWidgetManager,appWidgetIds);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		int img_index=R.drawable.faith_1;
		int bg_index=-999;
		for (int i=0; i<appWidgetIds.length; ++i) {
			SharedPreferences appSharedPrefs = context
					.getSharedPreferences("DATA", Context.MODE_PRIVATE);
					// -999 means nothing was saved, for example for a widget that was never
					// configured, and the design then falls back to faith_1.
					int img = appSharedPrefs.getInt(String.valueOf(appWidgetIds[i]),-999);
					if( img != -999){
						img_index = img;
					}else{
						img_index = R.drawable.faith_1;
					}
					
					// the background is stored under the negated widget id
					int bg = appSharedPrefs.getInt(String.valueOf(-appWidgetIds[i]),-999);
					if(bg !=-999){
						bg_index = bg;
					}else{
						bg_index = -999;
					}
					
					RemoteViews rv;
					rv = new RemoteViews(context.getPackageName(), R.layout.main);
					Intent configIntent = new Intent(context, Configure.class);
					configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
					configIntent.setData(Uri.withAppendedPath(Uri.parse(appWidgetIds[i] + "://widget/id/"), String.valueOf(appWidgetIds[i])));
					PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, configIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					rv.setOnClickPendingIntent(R.id.MainImage, configPendingIntent);
					rv.setImageViewResource(R.id.MainImage, img_index);
					// A saved transparent choice and a missing value both show bg_transbg.
					if(bg_index == R.drawable.bg_trans || bg_index == -999){
						rv.setImageViewResource(R.id.bg_MainImage, R.drawable.bg_transbg);
					}else{
					rv.setImageViewResource(R.id.bg_MainImage, bg_index);
					}
					appWidgetManager.updateAppWidget(appWidgetIds[i], rv);
		}
	}
	
	/**
	 * Configure calls this right after a choice, passing the chosen ids instead of reading
	 * preferences; only bg_trans is remapped here.
	 */
	static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int image_index, int bg_index) {
		RemoteViews rv;
		rv = new RemoteViews(context.getPackageName(), R.layout.main); 
		Intent configIntent = new Intent(context, Configure.class);
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        configIntent.setData(Uri.withAppendedPath(Uri.parse(appWidgetId + "://widget/id/"), String.valueOf(appWidgetId)));
        PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, configIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.MainImage, configPendingIntent);
		rv.setImageViewResource(R.id.MainImage, image_index);
		if(bg_index == R.drawable.bg_trans){
			rv.setImageViewResource(R.id.bg_MainImage, R.drawable.bg_transbg);
		}else{
		rv.setImageViewResource(R.id.bg_MainImage, bg_index);
		}
		appWidgetManager.updateAppWidget(appWidgetId, rv);
	}

}

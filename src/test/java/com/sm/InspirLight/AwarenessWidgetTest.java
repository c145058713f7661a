/*
 * Drives the AwarenessWidget provider with real broadcasts under Robolectric and checks what each
 * widget draws. Choices are seeded into the "DATA" preferences the provider reads. The broadcast
 * is then delivered and the main looper drained. Finally the foreground and background images in
 * the shadow manager's widget views are compared by their source resource id.
 */
package com.sm.InspirLight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class AwarenessWidgetTest {
	private Application context;
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(context));
	}

	/**
	 * The design is stored under the widget id and the background under its negation, e.g. keys
	 * "7" and "-7" for widget 7. commit() writes synchronously, before any broadcast.
	 */
	private void save(int widgetId, int design, int background) {
		context.getSharedPreferences("DATA", Context.MODE_PRIVATE).edit()
				.putInt(String.valueOf(widgetId), design).putInt(String.valueOf(-widgetId), background).commit();
	}

	private void broadcast(Intent intent) {
		// The explicit component delivers the broadcast only to AwarenessWidget. Idling the main
		// looper runs its onReceive before the assertions read the views.
		context.sendBroadcast(intent.setComponent(new ComponentName(context, AwarenessWidget.class)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertShows(int widgetId, int design, int background) {
		View widget = widgets.getViewFor(widgetId);
		assertEquals(design, shadowOf(((ImageView) widget.findViewById(R.id.MainImage)).getDrawable()).getCreatedFromResId());
		assertEquals(background, shadowOf(((ImageView) widget.findViewById(R.id.bg_MainImage)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void updateDrawsEachSavedChoiceAndTapOpensConfigure() {
		int[] ids = widgets.createWidgets(AwarenessWidget.class, R.layout.main, 2);
		save(ids[0], R.drawable.love_3, R.drawable.bg_teal);
		save(ids[1], R.drawable.quote_1w, R.drawable.bg_pink50);
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
		assertShows(ids[0], R.drawable.love_3, R.drawable.bg_teal);
		assertShows(ids[1], R.drawable.quote_1w, R.drawable.bg_pink50);

		// Tapping the second widget must start Configure carrying that widget's own id, not the
		// first widget's id.
		widgets.getViewFor(ids[1]).findViewById(R.id.MainImage).performClick();
		Intent started = shadowOf(context).getNextStartedActivity();
		assertEquals(Configure.class.getName(), started.getComponent().getClassName());
		assertEquals(ids[1], started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}

	@Test
	public void enabledRedrawsEveryExistingWidget() {
		int[] ids = widgets.createWidgets(AwarenessWidget.class, R.layout.main, 2);
		save(ids[0], R.drawable.baby_2, R.drawable.bg_black);
		save(ids[1], R.drawable.guys_1, R.drawable.bg_yellow50);
		// This broadcast carries no ids, so the provider must find and redraw every existing
		// widget on its own.
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		assertShows(ids[0], R.drawable.baby_2, R.drawable.bg_black);
		assertShows(ids[1], R.drawable.guys_1, R.drawable.bg_yellow50);
	}

	@Test
	public void widgetWithNothingSavedShowsFaith1OnTransbg() {
		int id = widgets.createWidget(AwarenessWidget.class, R.layout.main);
		// No broadcast is sent here. The initial draw that createWidget triggers must already show
		// the fallback used when nothing is saved.
		assertShows(id, R.drawable.faith_1, R.drawable.bg_transbg);
	}
}

/*
 * Tests the Configure activity a widget opens for setup, under Robolectric. It shows three lists
 * in turn: categories (List), designs (text_List) and backgrounds (bg_List). Picking a background
 * saves both choices to "DATA", redraws the widget and returns RESULT_OK with the widget id. The
 * tests also cover gated designs, the back key, a missing id and the transparent background.
 */
package com.sm.InspirLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigureTest {
	private Context context;
	private ShadowAppWidgetManager widgets;
	private int widgetId;

	@Before
	public void addWidget() {
		context = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(context));
		// A fresh widget is registered before each test, so Configure has a real id to save under
		// and a view to redraw.
		widgetId = widgets.createWidget(AwarenessWidget.class, R.layout.main);
	}

	private Configure start(Intent intent) {
		return Robolectric.buildActivity(Configure.class, intent).setup().get();
	}

	private Configure startForWidget() {
		return start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
	}

	private static void pick(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// The position is also passed as the row id. getChildAt counts from the first visible row,
		// which on a freshly shown list matches these small positions.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private static int rows(Activity activity, int listId) {
		return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
	}

	private static int shown(View root, int imageId) {
		return shadowOf(((ImageView) root.findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void savesDesignAndBackgroundDrawsWidgetAndReturnsOk() {
		Configure configure = startForWidget();
		// The expected counts trace the flow: 10 categories, 26 designs in category 3 and 23
		// backgrounds. Design 2 is expected to save faith_2 and background 5 to save bg_red.
		assertEquals(10, rows(configure, R.id.List));
		pick(configure, R.id.List, 3); // Faith
		assertEquals(26, rows(configure, R.id.text_List));
		pick(configure, R.id.text_List, 2);
		assertEquals(23, rows(configure, R.id.bg_List));
		pick(configure, R.id.bg_List, 5);

		SharedPreferences data = context.getSharedPreferences("DATA", Context.MODE_PRIVATE);
		assertEquals(R.drawable.faith_2, data.getInt(String.valueOf(widgetId), 0));
		// These keys match the provider's: the design is stored under the id and the background
		// under the negated id.
		assertEquals(R.drawable.bg_red, data.getInt(String.valueOf(-widgetId), 0));
		View widget = widgets.getViewFor(widgetId);
		assertEquals(R.drawable.faith_2, shown(widget, R.id.MainImage));
		assertEquals(R.drawable.bg_red, shown(widget, R.id.bg_MainImage));
		ShadowActivity result = shadowOf(configure);
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		assertEquals(widgetId, result.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertTrue(configure.isFinishing());
	}

	@Test
	public void familyDesignsPastTheFourthAreGatedAndEachRowShowsItsOwnDesign() {
		Configure configure = startForWidget();
		pick(configure, R.id.List, 0);
		ListView designs = (ListView) configure.findViewById(R.id.text_List);
		assertEquals(50, designs.getAdapter().getCount());
		// Row 11 is built straight from the adapter because it need not be laid out. Its image is
		// a BitmapDrawable, so the source resource is read from the bitmap's shadow.
		View row11 = designs.getAdapter().getView(11, null, designs);
		ImageView image = (ImageView) row11.findViewById(R.id.ImageView01);
		assertEquals(R.drawable.family_6w, shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId());

		// Position 4 is gated: a toast appears, the design list stays shown and the activity keeps
		// running.
		pick(configure, R.id.text_List, 4);
		assertEquals("Only Available In Full Version", ShadowToast.getTextOfLatestToast());
		assertNotNull(configure.findViewById(R.id.text_List));
		assertFalse(configure.isFinishing());
	}

	@Test
	public void backKeyStepsUpToCategoriesThenCancels() {
		Configure configure = startForWidget();
		pick(configure, R.id.List, 1);
		pick(configure, R.id.text_List, 0);
		// Only ACTION_DOWN is dispatched. Each press steps back one list, and a press on the
		// category list cancels.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		configure.dispatchKeyEvent(back);
		assertNotNull(configure.findViewById(R.id.text_List));
		configure.dispatchKeyEvent(back);
		assertNotNull(configure.findViewById(R.id.List));
		assertFalse(configure.isFinishing());
		configure.dispatchKeyEvent(back);
		assertTrue(configure.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());
	}

	@Test
	public void startedWithoutWidgetIdCancels() {
		// No EXTRA_APPWIDGET_ID is given, so the activity must cancel during setup.
		Configure configure = start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE));
		assertTrue(configure.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());
	}

	@Test
	public void transparentBackgroundIsDrawnAsTransbgNowAndOnUpdate() {
		Configure configure = startForWidget();
		pick(configure, R.id.List, 0);
		pick(configure, R.id.text_List, 0);
		pick(configure, R.id.bg_List, 0);
		assertEquals(R.drawable.bg_transbg, shown(widgets.getViewFor(widgetId), R.id.bg_MainImage));

		// Calling onUpdate directly redraws from the saved choice, so the stored transparent pick
		// must still map to bg_transbg.
		new AwarenessWidget().onUpdate(context, AppWidgetManager.getInstance(context), new int[] {widgetId});
		assertEquals(R.drawable.bg_transbg, shown(widgets.getViewFor(widgetId), R.id.bg_MainImage));
	}
}

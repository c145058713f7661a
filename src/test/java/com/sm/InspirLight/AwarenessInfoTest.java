/*
 * Opens the AwarenessInfo screen under Robolectric, checks its how-to text, white text colour and
 * image, then checks that tapping OK finishes it.
 */
package com.sm.InspirLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AwarenessInfoTest {

	@Test
	public void showsHowToAndClosesOnOk() {
		// setup() runs create, start and resume, so the layout is inflated before the views are
		// looked up.
		Activity info = Robolectric.buildActivity(AwarenessInfo.class).setup().get();
		TextView text = (TextView) info.findViewById(R.id.InfoText);
		assertTrue(text.getText().toString().contains("select -widget-"));
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		ImageView image = (ImageView) info.findViewById(R.id.infoimage);
		// The image is matched by the resource id its shadow records as the drawable's source.
		assertEquals(R.drawable.fam_1w, shadowOf(image.getDrawable()).getCreatedFromResId());

		info.findViewById(R.id.OK_Info).performClick();
		assertTrue(info.isFinishing());
	}
}

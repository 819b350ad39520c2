/*
 * Robolectric tests of the about screen and the label viewer. Each of the three buttons must start
 * a view intent for its InfoForm link and finish the screen, and the label viewer's web view must
 * load its fixed page.
 */
package com.galretia.iGenericfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoFormTest {

	@Test
	public void eachButtonOpensItsStoreLinkAndCloses() {
		int[] buttons = { R.id.iPharmacyIcon, R.id.iFDADrugsIcon, R.id.pocketRxIcon };
		String[] links = { InfoForm.urlIPharmacy, InfoForm.urlFdaDrugs, InfoForm.urlOrangebook };
		// A fresh screen is set up for each button, since each click finishes the screen it was
		// made on.
		for (int i = 0; i < buttons.length; i++) {
			InfoForm form = Robolectric.setupActivity(InfoForm.class);
			assertTrue(((TextView) form.findViewById(R.id.info_txt)).getText().toString().startsWith("About iGeneric"));
			form.findViewById(buttons[i]).performClick();
			Intent view = shadowOf(form).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(links[i], view.getDataString());
			assertTrue(form.isFinishing());
		}
	}

	@Test
	public void labelViewerLoadsItsPage() {
		LabelViewerForm form = Robolectric.setupActivity(LabelViewerForm.class);
		WebView web = (WebView) form.findViewById(R.id.wv1);
		// Robolectric's WebView records the requested URL instead of fetching it, so the test can
		// compare it.
		assertEquals("http://labels.example", shadowOf(web).getLastLoadedUrl());
	}
}

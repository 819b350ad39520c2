/*
 * Robolectric tests of the launcher screen. The legend list must hold eight labelled rows, each
 * with an icon, and only the first and sixth may carry a "more" image. The ad view must take no
 * height once layout runs. The TE search can be reached both through the sixth row and through the
 * first options-menu item, and About through the second.
 */
package com.galretia.iGenericfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The start: the launcher, as Android opens it. */
@RunWith(RobolectricTestRunner.class)
public class OrangeBookAppTest {

	@Test
	public void legendShowsEightRowsAndRowSixOpensTheTeSearch() {
		OrangeBookApp app = Robolectric.setupActivity(OrangeBookApp.class);
		ListView list = app.getListView();
		assertEquals("Legend", ((TextView) app.findViewById(R.id.title_txt)).getText().toString());
		assertEquals(8, list.getAdapter().getCount());
		String[] texts = { "Drug name", "Label", "Dosage form", "Strength", "Marketing status",
				"Therapeutic equivalents", "Manufacturer", "Approval date" };
		for (int i = 0; i < 8; i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			assertEquals(texts[i], ((TextView) row.findViewById(R.id.lbl_text)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
			// The more image is set only on rows 0 and 5; every other row leaves it empty.
			assertEquals(i == 0 || i == 5, ((ImageView) row.findViewById(R.id.more)).getDrawable() != null);
		}
		// Idling the main looper lets pending layout work run, so the heights read next are
		// measured values.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, app.findViewById(R.id.adview).getHeight());
		assertTrue(list.getHeight() > 0);
		shadowOf(list).performItemClick(5);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(GenericSearchForm.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void optionsMenuOpensTheTeSearchAndAbout() {
		OrangeBookApp app = Robolectric.setupActivity(OrangeBookApp.class);
		// RoboMenu is Robolectric's in-memory Menu, so onCreateOptionsMenu can be called directly
		// and its items inspected.
		Menu menu = new RoboMenu(app);
		app.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		assertEquals("TE search", menu.getItem(0).getTitle().toString());
		assertEquals("About", menu.getItem(1).getTitle().toString());
		// Each selection records one started intent, and the intents are read back in order.
		app.onOptionsItemSelected(menu.getItem(0));
		assertEquals(GenericSearchForm.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		app.onOptionsItemSelected(menu.getItem(1));
		assertEquals(InfoForm.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}

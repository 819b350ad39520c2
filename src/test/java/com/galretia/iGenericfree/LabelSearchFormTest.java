/*
 * Robolectric test of the label search screen. It checks the six starting rows, filtering on the
 * start of the drug name only, and the company shown as the detail. A click opens the label's
 * address with a view intent and finishes the screen, or does nothing for a product without a
 * label.
 */
package com.galretia.iGenericfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LabelSearchFormTest {

	@Test
	public void aRowWithALabelOpensItAndOneWithoutDoesNothing() {
		LabelSearchForm form = Robolectric.setupActivity(LabelSearchForm.class);
		ListView list = form.mResList;
		assertEquals(6, list.getAdapter().getCount());
		// a label search matches the drug name's beginning only
		form.mSearchEditText.setText("calcium");
		// "calcium" appears only inside the ingredient, and a begins-with match on the name finds
		// nothing.
		assertEquals("Search results (0)", form.mCounterTxt.getText().toString());
		form.mSearchEditText.setText("ator");
		assertEquals("Search results (2)", form.mCounterTxt.getText().toString());
		// The second text of a row is the company, read from column 2, as LabelSearchAdapter sets
		// it.
		assertEquals("FABRIKAM LABS", DrugSearchFormTest.text(list.getAdapter().getView(1, null, list), R.id.txt2));

		shadowOf(list).performItemClick(1);
		assertNull(shadowOf(form).getNextStartedActivity());
		assertFalse(form.isFinishing());

		shadowOf(list).performItemClick(0);
		Intent view = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://labels.example/atorvastatin-contoso.pdf", view.getDataString());
		assertTrue(form.isFinishing());
	}
}

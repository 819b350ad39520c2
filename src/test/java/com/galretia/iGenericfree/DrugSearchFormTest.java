/*
 * Robolectric tests of the drug search screen over the bundled database. They check the first page
 * and its row texts, the filtering as the search text changes, the clearing, and which screen a
 * clicked row starts. The text helper reads a row's TextView by id and is shared with the other
 * screen tests.
 */
package com.galretia.iGenericfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrugSearchFormTest {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void filtersByNameOrIngredientAndClears() {
		DrugSearchForm form = Robolectric.setupActivity(DrugSearchForm.class);
		ListView list = form.mResList;
		// With no search text the adapter runs the unfiltered query with a one-page limit, so a
		// full first page holds exactly PAGE_SIZE rows.
		assertEquals(SearchParams.PAGE_SIZE, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("LIPITOR", text(first, R.id.txt1));
		assertEquals("ATORVASTATIN CALCIUM", text(first, R.id.txt2));

		// Setting the text runs the search at once, and the counter then shows the match count in
		// parentheses.
		form.mSearchEditText.setText("zest");
		assertEquals("Search results (1)", form.mCounterTxt.getText().toString());
		assertEquals("ZESTRIL", text(list.getAdapter().getView(0, null, list), R.id.txt1));
		// "vastatin" is inside the ingredient, and begins no drug name
		form.mSearchEditText.setText("vastatin");
		assertEquals("Search results (2)", form.mCounterTxt.getText().toString());
		// A two-word text still finds both rows, because the whole text is sought inside the
		// ingredient column, spaces included.
		form.mSearchEditText.setText("vastatin calcium");
		assertEquals(2, list.getAdapter().getCount());
		form.mSearchEditText.setText("calcium");
		assertEquals("Search results (2)", form.mCounterTxt.getText().toString());

		// Clearing drops the number from the counter and reloads the unfiltered first page.
		form.mClearBtn.performClick();
		assertEquals("Search results", form.mCounterTxt.getText().toString());
		assertEquals(SearchParams.PAGE_SIZE, list.getAdapter().getCount());
	}

	@Test
	public void aRowOpensTheGroupedListOverFiveProductsElseTheProduct() {
		DrugSearchForm form = Robolectric.setupActivity(DrugSearchForm.class);
		form.mSearchEditText.setText("ator");
		// Row 1 of the "ator" results carries name id 2 and ingredient id 1, and is expected to
		// open the grouped list; the search screen finishes behind it.
		shadowOf(form.mResList).performItemClick(1);
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(GroupedViewForm.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("nameid", 0));
		assertEquals(1, next.getIntExtra("activeingredid", 0));
		assertEquals("ATORVASTATIN CALCIUM", next.getStringExtra("drugname"));
		assertEquals("ATORVASTATIN CALCIUM", next.getStringExtra("activeingred"));
		assertTrue(form.isFinishing());

		form = Robolectric.setupActivity(DrugSearchForm.class);
		// Row 0 of the unfiltered list, name id 1, goes straight to the product screen instead.
		shadowOf(form.mResList).performItemClick(0);
		next = shadowOf(form).getNextStartedActivity();
		assertEquals(ProductForm.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("nameid", 0));
		assertEquals("LIPITOR", next.getStringExtra("drugname"));
	}
}

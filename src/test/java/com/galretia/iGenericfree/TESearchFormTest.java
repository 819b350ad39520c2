/*
 * Robolectric test of the TE search screen, started with the ingredient, form, dosage and TE code
 * of a group. It checks the group's rows and filtering by name. A clicked row must open the
 * product screen with its ids and finish the search screen.
 */
package com.galretia.iGenericfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TESearchFormTest {

	@Test
	public void listsTheMarketedProductsOfTheGroupAndFiltersThem() {
		Intent start = new Intent().putExtra("activeingredid", 1).putExtra("formid", 1)
				.putExtra("dosageid", 1).putExtra("TECode", "AB")
				.putExtra("activeingred", "ATORVASTATIN CALCIUM");
		TESearchForm form = Robolectric.buildActivity(TESearchForm.class, start).setup().get();
		ListView list = form.mResList;
		// Group AB holds four products, and each row shows the company under the name, from
		// TESearchAdapter's column 2.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("NORTHWIND PHARMA", DrugSearchFormTest.text(list.getAdapter().getView(0, null, list), R.id.txt2));

		form.mSearchEditText.setText("ator");
		assertEquals("Search results (3)", form.mCounterTxt.getText().toString());
		// Row 2 of the three matches carries name id 2, and the click hands on the group's dosage
		// and form ids.
		shadowOf(list).performItemClick(2);
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(ProductForm.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("nameid", 0));
		assertEquals("ATORVASTATIN CALCIUM", next.getStringExtra("drugname"));
		assertEquals(1, next.getIntExtra("dosageid", 0));
		assertEquals(1, next.getIntExtra("formid", 0));
		assertTrue(form.isFinishing());
	}
}

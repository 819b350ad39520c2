/*
 * Robolectric tests that start each product screen with the extras its caller puts in the intent.
 * They check list sizes, titles, row texts and the intent each click starts. drug builds a search
 * row's extras. start builds, creates and resumes an activity, and title and row read the title
 * bar and a row's label. A product screen shows seven rows per product, so the row counts are
 * multiples of seven.
 */
package com.galretia.iGenericfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.GoogleAdView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The grouped, detailed, product and equivalents screens, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

	static Intent drug(int nameid, int activeingredid, String drugname, String activeingred) {
		return new Intent().putExtra("nameid", nameid).putExtra("activeingredid", activeingredid)
				.putExtra("drugname", drugname).putExtra("activeingred", activeingred);
	}

	/**
	 * Tests copy this intent with new Intent(...) before adding extras, so the shared static
	 * intent keeps only these four extras.
	 */
	static final Intent ATORVASTATIN = drug(2, 1, "ATORVASTATIN CALCIUM", "ATORVASTATIN CALCIUM");

	/**
	 * setup runs create, start and resume, so the list is filled before the test reads it.
	 */
	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.title_txt)).getText().toString();
	}

	static String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.lbl_text))
				.getText().toString();
	}

	@Test
	public void groupedViewListsOneRowPerFormAndDosage() {
		GroupedViewForm screen = start(GroupedViewForm.class, new Intent(ATORVASTATIN));
		ListView list = screen.getListView();
		// This drug and ingredient have two form-and-dosage combinations, which gives two rows;
		// row 1 is the 20 mg one.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("ATORVASTATIN CALCIUM\n(ATORVASTATIN CALCIUM)", title(screen));
		assertEquals("EQ 20MG BASE", DrugSearchFormTest.text(list.getAdapter().getView(1, null, list), R.id.txt2));
		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductForm.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("dosageid", 0));
		assertEquals(1, next.getIntExtra("formid", 0));
		// Seven rows per product, so 21 rows divided by 7 means three products at dosage 2, form
		// 1.
		assertEquals(3, start(ProductForm.class, next).getListAdapter().getCount() / 7);
	}

	@Test
	public void detailedViewListsByNameDosageOrTeCodeAndHandsOnTheProduct() {
		// With only the name and ingredient, every product of the drug is listed, six in all.
		assertEquals(6, start(DetailedView.class, new Intent(ATORVASTATIN)).getListAdapter().getCount());
		Intent byDosage = new Intent(ATORVASTATIN).putExtra("dosageid", 2).putExtra("formid", 1);
		assertEquals(3, start(DetailedView.class, byDosage).getListAdapter().getCount());
		// the TE code wins over the dosage: the brand is in the group too
		Intent byTe = new Intent(byDosage).putExtra("TECode", "AB");
		DetailedView screen = start(DetailedView.class, byTe);
		// Group AB lists four products, where the dosage alone lists three. The title then shows
		// the brand name over the ingredient.
		assertEquals(4, screen.getListAdapter().getCount());
		assertEquals("LIPITOR\n(ATORVASTATIN CALCIUM)", title(screen));

		shadowOf(screen.getListView()).performItemClick(3);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductForm.class.getName(), next.getComponent().getClassName());
		// getProduct rebuilds the product from the extras the screen bundled, so fields such as
		// the application number and sponsor survive the hand-off.
		Product product = Product.getProduct(next);
		assertEquals("A090548", product.ApplNo);
		assertEquals("TAILSPIN PHARMS", product.sponsor);
		// the bundled TE code makes ProductForm list the product's TE group
		ProductForm form = start(ProductForm.class, next);
		// 28 rows are four products of seven. Row 21 (3 × 7) is the first row of the fourth
		// product, the generic that was clicked.
		assertEquals(28, form.getListAdapter().getCount());
		assertEquals("Application # A090548 (Generic)", row(form.getListView(), 21));
	}

	@Test
	public void productFormShowsSevenRowsAndOpensEquivalentsAndLabel() {
		ProductForm screen = start(ProductForm.class, drug(1, 1, "LIPITOR", "ATORVASTATIN CALCIUM"));
		ListView list = screen.getListView();
		// Fourteen rows hold the brand's own seven and then the seven of a second product, whose
		// dosage sits at row 7 + 1 = 8.
		assertEquals(14, list.getAdapter().getCount());
		String[] rows = { "Application # N020702 (Brand Name)", "EQ 10MG BASE", "TABLET;ORAL",
				"3 other products", "Prescription", "NORTHWIND PHARMA", "Label is available" };
		for (int i = 0; i < 7; i++)
			assertEquals(rows[i], row(list, i));
		assertEquals("EQ 20MG BASE", row(list, 8));

		// Row 10 (7 + 3) is the second product's other-products row, which opens its equivalents.
		// Row 6 is the first product's label row.
		shadowOf(list).performItemClick(10);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductFormGE.class.getName(), next.getComponent().getClassName());
		assertEquals("AB", next.getStringExtra("TECode"));
		assertEquals("ATORVASTATIN CALCIUM\n(AB | TABLET;ORAL | EQ 20MG BASE)", next.getStringExtra("TITLE"));
		shadowOf(list).performItemClick(6);
		next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("http://labels.example/lipitor.pdf", next.getDataString());
	}

	@Test
	public void productFormOpensNothingWithoutEquivalentsOrLabel() {
		ProductForm screen = start(ProductForm.class, drug(5, 3, "GLUCOPHAGE", "METFORMIN HYDROCHLORIDE"));
		ListView list = screen.getListView();
		assertEquals("0 other products", row(list, 3));
		assertEquals("Discontinued", row(list, 4));
		assertEquals("Label is not available", row(list, 6));
		// Neither row starts anything when the count is zero or no label exists.
		shadowOf(list).performItemClick(3);
		shadowOf(list).performItemClick(6);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void equivalentsShowSevenRowsPerProductUnderTheGivenTitle() throws Exception {
		Intent intent = new Intent().putExtra("activeingredid", 1).putExtra("formid", 1)
				.putExtra("dosageid", 1).putExtra("TECode", "AB").putExtra("TECount", 3)
				.putExtra("activeingred", "ATORVASTATIN CALCIUM").putExtra("form", "TABLET;ORAL")
				.putExtra("dosage", "EQ 10MG BASE").putExtra("TITLE", "the title");
		ProductFormGE screen = start(ProductFormGE.class, intent);
		ListView list = screen.getListView();
		// Four products of seven rows each, the brand first.
		assertEquals(28, list.getAdapter().getCount());
		assertEquals("the title", title(screen));
		assertEquals("Application # N020702 (Brand Name)", row(list, 0));
		assertEquals("LIPITOR", row(list, 1));
		// Here row 1 of a product is the drug name and row 5 its approval date, unlike
		// ProductForm, where row 5 is the sponsor.
		assertEquals("Dec 17, 1996", row(list, 5));
		assertEquals("ATORVASTATIN CALCIUM", row(list, 8));
		Field spec = GoogleAdView.class.getDeclaredField("spec");
		spec.setAccessible(true);
		assertNotNull(spec.get(screen.findViewById(R.id.adview)));

		// Rows 20 (2 × 7 + 6) and 13 (7 + 6) are the label rows of the third and second products.
		shadowOf(list).performItemClick(20); // A078773 has no label
		assertNull(shadowOf(screen).getNextStartedActivity());
		shadowOf(list).performItemClick(13);
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://labels.example/atorvastatin-contoso.pdf", view.getDataString());
	}
}

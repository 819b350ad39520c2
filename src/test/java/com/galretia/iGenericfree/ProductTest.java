/*
 * Robolectric tests of DBHelper and Product against the app's database. The first test checks that
 * first use writes the raw resource parts into the database path and opens it read-only. The
 * second checks look-ups by dosage and by name, and that bundleProduct and getProduct carry a
 * product through an Intent.
 */
package com.galretia.iGenericfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database and the model's look-ups under the screens. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

	Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void firstUseJoinsTheRawPartsIntoTheAppsDatabaseReadOnly() throws Exception {
		File file = ctx.getDatabasePath(DBHelper.DB_NAME);
		// Robolectric gives each test a fresh app data directory, so the file is absent until
		// openDataBase creates it.
		assertTrue(!file.exists());
		SQLiteDatabase db = new DBHelper(ctx).openDataBase();
		assertTrue(db.isReadOnly());
		assertEquals(file.getPath(), db.getPath());
		long parts = 0;
		for (int raw : new int[] { R.raw.drug00, R.raw.drug01, R.raw.drug02, R.raw.drug03, R.raw.drug04, R.raw.drug05 })
			parts += ctx.getResources().openRawResource(raw).readAllBytes().length;
		// Equal lengths show that the six parts were written back to back, with nothing dropped or
		// added.
		assertEquals(parts, file.length());
		db.close();
	}

	@Test
	public void looksUpAProductAndCarriesItInAnIntent() {
		Product p = Product.getProductByDosage(ctx, 2, 1, 2, 1, "ATORVASTATIN CALCIUM", "ATORVASTATIN CALCIUM");
		assertEquals("A076477", p.ApplNo);
		assertEquals("EQ 20MG BASE", p.dosage);
		assertEquals("CONTOSO GENERICS", p.sponsor);
		assertEquals(3, p.TECount);
		assertEquals("A", p.applType);

		// nameid is set before bundling, so the round trip also checks a non-default name id.
		p.nameid = 2;
		Intent intent = new Intent();
		p.bundleProduct(intent);
		Product back = Product.getProduct(intent);
		assertEquals(p.nameid, back.nameid);
		assertEquals(p.ApplNo, back.ApplNo);
		assertEquals(p.dosageid, back.dosageid);
		assertEquals(p.labelURL, back.labelURL);
		assertEquals(p.mktStatusid, back.mktStatusid);

		Product first = Product.getProduct(ctx, "METFORMIN HYDROCHLORIDE", "GLUCOPHAGE", 5, 3);
		assertEquals("Discontinued", first.mktStatus);
		assertNull(first.TECode);
		// no row: only the defaults
		assertNull(Product.getProduct(ctx, "X", "X", 1, 3).drugname);
	}
}

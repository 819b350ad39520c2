/*
 * Holds one drug product's details and moves them between the SQLite database, Intent extras and
 * the list screens. getProduct and getProductByDosage run the same nine-table inner join, narrowed
 * by ids, and copy the first row into a new Product. bundleProduct and unbundleProduct write and
 * read the same extra keys. getProductsFromIntentData reads ids and names from the starting
 * activity's extras and hands them to one of three SearchParams queries, chosen by whether a
 * TECode or a dosage id was passed.
 */
package com.galretia.iGenericfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

public class Product {

	/**
	 * Carried only through Intent extras; neither query here sets it.
	 */
	String combinedName;

	int synonymCnt;

	String TECode;

	String ApplNo;

	String ProductNo;

	int activeingredid;

	int dosageid;

	int formid;

	String form;

	String dosage;

	String mktStatus;

	int mktStatusid;

	int nameid;

	String sponsor;

	String drugname;

	String activeingred;

	String labelURL;

	/**
	 * Neither query in this class fills this, and the Intent extras do not carry it.
	 */
	String approvalDate;

	/**
	 * Number of other products; the adapters show it as a count, and a nonzero value lets
	 * ProductForm open them.
	 */
	int TECount;

	/**
	 * The adapters label "A" as Generic and any other value as Brand Name.
	 */
	String applType;

	@Override
	public String toString() {

		return drugname + " " + activeingred;
	}

	/**
	 * The drug name must start with txt, while the ingredient may contain it anywhere. txt itself
	 * is not lowercased, so "asp" matches drug "Aspirin" but "Asp" does not.
	 */
	public boolean contains(String txt) {
		return drugname.toLowerCase().startsWith(txt) || activeingred
				.toLowerCase().contains(txt);
	}

	public static Product getProduct(Context ctx, String activeingred,
			String drugname, int nameid, int activeingredid) {
		// The ids are numbers concatenated into the text. Because every join is inner, a product
		// missing a row in any joined table is not returned. The column indexes read below follow
		// this select list: 0 form, 1 dosage, 2 ApplNo, 3 status, 4 ProductNo, 5 sponsor, 6
		// formid, 7 activeingredid, 8 dosageid, 9 TECode, 10 prodmktstatusid, 11 LabelURL, 12
		// TECount, 13 ApplType.
		String sql_txt = "select f.form_desc, d.dosage_desc, p.ApplNo, m.status, p.ProductNo, s.name, "
				+ "p.formid, p.activeingredid,  p.dosageid, p.TECode, p.prodmktstatusid, a.LabelURL, p.TECount, a.ApplType "
				+ "from product p inner join drugname dn on p.nameid = dn.id  "
				+ "inner join activeingred ai on p.activeingredid =  ai.activeingredid "
				+ "inner join dosage d  on d.dosageid = p.dosageid "
				+ "inner join form f on f.formid = p.formid "
				+ "inner join application a  on p.ApplNo = a.ApplNo "
				+ "inner join sponsor s on s.sponsorid = a.sponsorid "
				+ "inner join  prodmktstatus m on m.prodmktstatusid = p.prodmktstatusid "
				+ "where p.nameid = " + nameid + " and p.activeingredid = "
				+ activeingredid;
		// Created before the query, so a Product is returned even when nothing matches. In that
		// case every field stays null or 0, including drugname and activeingred. nameid is not
		// copied into the result in either case.
		Product res = new Product();
		SQLiteDatabase db = new DBHelper(ctx).openDataBase();
		Cursor cursor = db.rawQuery(sql_txt, null);
		// Only the first matching row is used; any later rows are ignored.
		if (cursor.moveToNext()) {
			res.drugname = drugname;
			res.activeingred = activeingred;

			res.ApplNo = cursor.getString(2);

			res.ProductNo = cursor.getString(4);
			res.dosage = cursor.getString(1);
			res.sponsor = cursor.getString(5);
			res.form = cursor.getString(0);
			res.mktStatus = cursor.getString(3);
			res.formid = cursor.getInt(6);
			res.dosageid = cursor.getInt(8);
			res.TECode = cursor.getString(9);
			res.activeingredid = cursor.getInt(7);
			res.mktStatusid = cursor.getInt(10);
			res.labelURL = cursor.getString(11);
			res.TECount = cursor.getInt(12);
			res.applType = cursor.getString(13);
		}
		// The cursor is closed before its database, and both are closed whether or not a row
		// matched.
		cursor.close();
		db.close();
		return res;

	}

	/**
	 * Uses the same join and column order as getProduct, further narrowed to one dosage and form;
	 * with no match it returns an empty Product in the same way.
	 */
	public static Product getProductByDosage(Context ctx, int nameid,
			int activeingredid, int dosageid, int formid, String drug_name,
			String activ_name) {
		String sql_txt = " select "
				+ "f.form_desc, d.dosage_desc, p.ApplNo, m.status, p.ProductNo, s.name,  "
				+ "p.formid, p.activeingredid,  p.dosageid, p.TECode, p.prodmktstatusid, a.LabelURL, p.TECount, a.ApplType "
				+ " from product p inner join drugname dn on p.nameid = dn.id "
				+ "inner join activeingred ai "
				+ "on p.activeingredid =  ai.activeingredid "
				+ "inner join dosage d on d.dosageid = p.dosageid "
				+ "inner join form f on f.formid = p.formid "
				+ "inner join application a on p.ApplNo = a.ApplNo "
				+ "inner join sponsor s on s.sponsorid = a.sponsorid "
				+ "inner join prodmktstatus m on m.prodmktstatusid = p.prodmktstatusid "
				+ "where p.nameid = " + nameid + " and p.activeingredid = "
				+ activeingredid + " and p.dosageid = " + dosageid
				+ " and p.formid = " + formid;
		SQLiteDatabase db = new DBHelper(ctx).openDataBase();
		Product res = new Product();
		Cursor cursor = db.rawQuery(sql_txt, null);

		if (cursor.moveToNext()) {

			res.drugname = drug_name;
			res.activeingred = activ_name;

			res.ApplNo = cursor.getString(2);
			res.ProductNo = cursor.getString(4);
			res.dosage = cursor.getString(1);
			res.sponsor = cursor.getString(5);
			res.form = cursor.getString(0);
			res.mktStatus = cursor.getString(3);
			res.formid = cursor.getInt(6);
			res.dosageid = cursor.getInt(8);
			res.TECode = cursor.getString(9);
			res.activeingredid = cursor.getInt(7);
			res.mktStatusid = cursor.getInt(10);
			res.labelURL = cursor.getString(11);
			res.TECount = cursor.getInt(12);
			res.applType = cursor.getString(13);

		}
		cursor.close();
		db.close();
		return res;

	}

	public static Product getProduct(Intent b) {

		Product pr = new Product();
		pr.unbundleProduct(b);

		return pr;
	}

	/**
	 * Missing int extras come back as 0 and missing strings as null, so a partially filled Intent
	 * yields a partially filled Product.
	 */
	public void unbundleProduct(Intent b) {

		this.nameid = b.getIntExtra("nameid", 0);
		this.drugname = b.getStringExtra("drugname");
		this.activeingredid = b.getIntExtra("activeingredid", 0);
		this.activeingred = b.getStringExtra("activeingred");
		this.combinedName = b.getStringExtra("combinedName");
		this.synonymCnt = b.getIntExtra("synonymCnt", 0);
		this.ApplNo = b.getStringExtra("ApplNo");
		this.ProductNo = b.getStringExtra("ProductNo");
		this.dosage = b.getStringExtra("dosage");
		this.sponsor = b.getStringExtra("sponsor");
		this.form = b.getStringExtra("form");
		this.mktStatus = b.getStringExtra("mktStatus");
		this.formid = b.getIntExtra("formid", 0);
		this.dosageid = b.getIntExtra("dosageid", 0);
		this.TECode = b.getStringExtra("TECode");
		this.labelURL = b.getStringExtra("labelURL");
		this.TECount = b.getIntExtra("TECount", 0);
		this.mktStatusid = b.getIntExtra("mktStatusid", 0);
		this.applType = b.getStringExtra("applType");

	}

	/**
	 * Keys here must match unbundleProduct exactly; approvalDate is not carried.
	 */
	void bundleProduct(Intent b) {
		b.putExtra("nameid", this.nameid);
		b.putExtra("drugname", this.drugname);
		b.putExtra("activeingredid", this.activeingredid);
		b.putExtra("activeingred", this.activeingred);
		b.putExtra("combinedName", this.combinedName);
		b.putExtra("synonymCnt", this.synonymCnt);
		b.putExtra("ApplNo", this.ApplNo);
		b.putExtra("ProductNo", this.ProductNo);
		b.putExtra("dosage", this.dosage);
		b.putExtra("sponsor", this.sponsor);
		b.putExtra("form", this.form);
		b.putExtra("mktStatus", this.mktStatus);
		b.putExtra("formid", this.formid);
		b.putExtra("dosageid", this.dosageid);
		b.putExtra("TECode", this.TECode);
		b.putExtra("labelURL", this.labelURL);
		b.putExtra("TECount", this.TECount);
		b.putExtra("mktStatusid", this.mktStatusid);
		b.putExtra("applType", this.applType);
	}

	public static Product[] getProductsFromIntentData(Activity activity) {

		Product[] products;

		// Bundle.getInt gives 0 and getString gives null for absent keys, and the branch below
		// treats those values as not passed.
		Bundle b = activity.getIntent().getExtras();

		int nameid = b.getInt("nameid");
		int activeingredid = b.getInt("activeingredid");
		String activeingred = b.getString("activeingred");
		String drugname = b.getString("drugname");

		int dosageid = b.getInt("dosageid");
		int formid = b.getInt("formid");
		String dosage = b.getString("dosage");
		String form = b.getString("form");
		int TECount = b.getInt("TECount");
		String TECode = b.getString("TECode");

		// There are three cases. A dosage id with no TECode lists products by dosage, any TECode
		// lists therapeutic equivalents, and otherwise products are listed by name and ingredient.
		// ProductForm sends both dosageid and TECode, so a product with a non-null TECode takes
		// the equivalents path, while one with a null TECode and dosageid 5 takes the by-dosage
		// path.
		if (dosageid > 0 && TECode == null) {

			products = SearchParams.getProductsByDosage(activity, nameid,
					activeingredid, dosageid, formid, drugname, activeingred);

		} else {

			if (TECode != null) {
				products = SearchParams.getTEProducts(activity,
						activeingredid, formid, dosageid, TECode,
						activeingred, dosage, form, TECount);

			} else {
				products = SearchParams.getProducts(activity, activeingred,
						drugname, nameid, activeingredid);

			}

		}

		return products;

	}
}

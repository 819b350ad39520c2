/*
 * Builds SQL text for the app's searches and opens the database with a first-page cursor, or runs
 * one-off product queries into Product arrays. The constructor joins a select, an optional where
 * clause and a trailing LIMIT placeholder into an unfiltered and a filtered query, opens the
 * database through DBHelper and runs the unfiltered query at once. The factory methods differ only
 * in the select and where text; the adapter later reads these strings, the cursor and the database
 * from the fields. Each static Product reader opens its own database, copies the rows and closes
 * cursor and database before returning.
 */
package com.galretia.iGenericfree;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SearchParams{
	String mSelectTxt;
	String mWhereTxt;
	String mGetAllTxt;
	/**
	 * Both composed queries end with this, so the limit placeholder is always the last one.
	 */
	String mLimitTxt = " LIMIT ?";
	/**
	 * Stays null when no where clause is given, which makes SearchListAdapter.getFiltered skip
	 * re-querying.
	 */
	String mFilteredTxt;
	Context mCtx;
	SQLiteDatabase mDataBase;
    Cursor mCursor;
    
    public SearchParams(Context ctx, String select, String where){
    	mSelectTxt = select;
    	mWhereTxt = where;
    	// For select S and where W, the unfiltered text is S + " LIMIT ?" and the filtered text S
    	// + W + " LIMIT ?", so the filtered text carries W's placeholders followed by the limit
    	// placeholder.
    	mGetAllTxt = mSelectTxt + mLimitTxt;
    	if(mWhereTxt != null)
    		mFilteredTxt = mSelectTxt + mWhereTxt + mLimitTxt;
    	mCtx = ctx;
    	mDataBase = (new DBHelper(mCtx)).openDataBase();
    	// The first page is fetched here because SearchListAdapter hands this cursor to
    	// CursorAdapter; the limit is bound as the string "100".
    	mCursor = mDataBase.rawQuery( mGetAllTxt, new String[] { String.valueOf(PAGE_SIZE) } );
    }
    
    public static SearchParams getDrugSearchParams(Context ctx){
    	// dn.id is aliased _id because CursorAdapter requires a column with that name.
    	String selectTxt = ( " select dn.id as _id, dn.name, di.activeingredid," +
								" ai.name, di.beginwith,  di.synonymCnt" +
								" from drugnameactiveingred  di" + 
								" inner join drugname dn on  di.drugnameid = dn.id" + 
								" inner join activeingred ai on ai.activeingredid = di.activeingredid" 
    					);
        // where clause - append it if any
        String whereTxt = ( " where dn.name like ? or ai.name like ? " );
        
    	// The filtered query here has three placeholders: the two like patterns, then the limit.
    	return new SearchParams(ctx, selectTxt, whereTxt);
    }
    
    public static SearchParams getLabelSearchParams(Context ctx){
    	// Same _id rule; filtering matches the drug name only, giving one pattern placeholder plus
    	// the limit.
    	String selectTxt = (" select dn.id as _id, dn.name, s.name, l.LabelURL" +  
		    			    " from  label l" + 
		    			    " inner join  sponsor s" +
		    			    " on s.sponsorid = l.sponsorid" + 
		    			    " inner  join drugname dn on l.drugnameid = dn.id ");
		// where clause - append it if any
		String whereTxt = " where dn.name like ? ";
		
		return new SearchParams(ctx, selectTxt, whereTxt);
    }
    
    public static SearchParams getGenericSearchParams(Context ctx){
    	// _id here is the ingredient id rather than a row key; the where clause matches either the
    	// listed drug name or the ingredient name.
    	String selectTxt = (" select p.activeingredid as _id, p.formid, p.dosageid, p.TECode, p.TECount," +
							" ai.name, "+  
							" d.dosage_desc, f.form_desc, p.drugname" + 
							" from te p inner join form f " + 
							" on p.formid = f.formid" + 
							" inner join dosage d" + 
							" on p.dosageid = d.dosageid " + 
							" inner join activeingred ai" +
							" on ai.activeingredid = p.activeingredid"
							);
    	 //where clause - append it if any
        String whereTxt = ( " where p.drugname like ?"+
							" or ai.name like ? " );
        return new SearchParams(ctx, selectTxt, whereTxt);
    }
    
    public static SearchParams getTESearchParams(Context ctx, int activeingredid, int formid, int dosageid, String TECode){
    	// The select already holds a where clause with the caller's ids inlined and the TE code
    	// quoted through escapeSql, so the extra filter starts with and; only rows with
    	// prodmktstatusid 1 are listed, and _id sits at index 6.
    	String selectTxt = ( " select p.ApplNo, dn.name, s.name, a.InitialAPDate," +
	    					" a.LabelURL, a.applType,dn.id as _id " + 
	    					" from product p" +
	    					" inner join drugname dn on p.nameid = dn.id " + 
	    					" inner join application a" +
	    					" on p.ApplNo = a.ApplNo" +
	    					" inner join sponsor s " +
	    					" on s.sponsorid = a.sponsorid" + 
	    					" where p.activeingredid = " + activeingredid +
	    					" and p.prodmktstatusid  = 1" +
	    					" and p.formid = " + formid +
	    					" and p.dosageid = " + dosageid + 
	    					" and p.TECode = '" + escapeSql(TECode) + "'" );
    	 //where clause - append it if any
        String whereTxt = " and dn.name like ?";
    	return new SearchParams(ctx, selectTxt, whereTxt);
    }
    
    public static SearchParams getProductsGroupedSearchParams(Context ctx, String activeingred, String drugname, int nameid, int activeingredid){
    	// No where text is passed, so mFilteredTxt stays null and only the paged unfiltered query
    	// exists. The caller's ids and names are inlined as constant columns at indexes 5 to 8 so
    	// every row carries them, and grouping by columns 1 and 2 yields one row per form and
    	// dosage pair with the form id as _id.
    	String selectTxt = (
				" select p.formid as _id, p.dosageid, " +
				" min(f.form_desc), min(d.dosage_desc), count(*) , " + 
				nameid + ", " + activeingredid + ", " + "'" + escapeSql(drugname) + "'" + ", '" + escapeSql(activeingred) + "'" +
				" from  product p" +
				" inner join drugname dn" + 
				" on p.nameid = dn.id" +
				" inner join activeingred ai" +
				" on p.activeingredid =  ai.activeingredid" +
				" inner join dosage d on d.dosageid = p.dosageid" +
				" inner join form f on f.formid = p.formid" + 
				" inner join application a" + 
				" on p.ApplNo = a.ApplNo" +
				" inner join sponsor s" +
				" on s.sponsorid = a.sponsorid" +
				" inner join prodmktstatus m" +
				" on m.prodmktstatusid = p.prodmktstatusid" +
				" where p.nameid = " + nameid + 
				" and p.activeingredid = " + activeingredid +
				" group by 1, 2" +
				" order by 1, 2");
         
    	return new SearchParams(ctx, selectTxt, null);
    }
    
    /**
     * Same grouping as getProductsGroupedSearchParams, returned as an array. The count(*) column is
     * not read.
     */
    public static Product[] getGroupedProducts(Context ctx, String activeingred, String drugname, int nameid, int activeingredid){
		// Same joins and grouping as the paged version but without the constant columns or a
		// LIMIT, so all groups come back at once.
		String selectTxt = (
				" select p.formid as _id, p.dosageid, " +
				" min(f.form_desc), min(d.dosage_desc), count(*)" +
				" from  product p" +
				" inner join drugname dn" +
				" on p.nameid = dn.id" +
				" inner join activeingred ai" +
				" on p.activeingredid =  ai.activeingredid" +
				" inner join dosage d on d.dosageid = p.dosageid" +
				" inner join form f on f.formid = p.formid" + 
				" inner join application a" +
				" on p.ApplNo = a.ApplNo" +
				" inner join sponsor s" + 
				" on s.sponsorid = a.sponsorid" +
				" inner join prodmktstatus m" +
				" on m.prodmktstatusid = p.prodmktstatusid" +
				" where p.nameid = " + nameid + 
				" and p.activeingredid = " + activeingredid +
				" group by 1, 2" +
				" order by 1, 2");
			
		SQLiteDatabase db = new DBHelper(ctx).openDataBase();
		Cursor cursor = db.rawQuery( selectTxt, null );
		// The array is sized from the row count; the cursor starts before the first row, so
		// moveToNext lands on row 0 first, and if it fails the loop stops with later slots left
		// null.
		Product[] res = new Product[cursor.getCount()];
		for( int i=0;i<res.length;i++ ){
			if( !cursor.moveToNext() )
				break;
			res[i] = new Product();
			// Ids and names come from the arguments; only the form and dosage values are read from
			// the row, at indexes 0 to 3 in select order.
			res[i].nameid = nameid;
			res[i].activeingredid = activeingredid;
			res[i].drugname = drugname;
			res[i].activeingred = activeingred;
			res[i].formid = cursor.getInt(0);
			res[i].dosageid = cursor.getInt(1);
			res[i].form = cursor.getString(2);
			res[i].dosage = cursor.getString(3);
		}
		
		cursor.close();
		db.close();
		return res;
	}
	public static Product[] getProducts(Context ctx, String activeingred, String drugname, int nameid, int activeingredid){
		
		// Lists every product for the name and ingredient pair, ungrouped and without a market
		// status filter.
		String sql_txt = (
				"select f.form_desc, d.dosage_desc, p.ApplNo, m.status, p.ProductNo, s.name," +
				" p.formid, p.activeingredid,  p.dosageid, p.TECode, p.prodmktstatusid, a.LabelURL," +
				" p.TECount, a.ApplType" +
				" from product p" +
				" inner join drugname dn on p.nameid = dn.id " +
				" inner join activeingred ai on p.activeingredid =  ai.activeingredid" +
				" inner join dosage d " + 
				" on d.dosageid = p.dosageid" +
				" inner join form f" +
				" on f.formid = p.formid" +
				" inner join application a " + 
				" on p.ApplNo = a.ApplNo" +
				" inner join sponsor s" +
				" on s.sponsorid = a.sponsorid" +
			    " inner join " +
			    " prodmktstatus m" + 
				" on m.prodmktstatusid = p.prodmktstatusid" +
				" where p.nameid = " + nameid + 
				" and p.activeingredid = " + activeingredid);
		
		SQLiteDatabase db = new DBHelper(ctx).openDataBase();
		Cursor cursor = db.rawQuery( sql_txt, null );
		Product[] res  = new Product[cursor.getCount()];
		for( int i=0;i<res.length;i++ ){
			if( !cursor.moveToNext() )
				break;
				
			res[i] = new Product();
			res[i].drugname = drugname;
			res[i].activeingred = activeingred;
			// Indexes follow the select list: 0 form, 1 dosage, 2 ApplNo, 3 status, 4 ProductNo, 5
			// sponsor, 6 to 8 the form, ingredient and dosage ids, 9 TECode, 10 status id, 11
			// LabelURL, 12 TECount, 13 ApplType.
			res[i].ApplNo = cursor.getString(2);
			res[i].ProductNo = cursor.getString(4);
			res[i].dosage = cursor.getString(1);
			res[i].sponsor = cursor.getString(5);
			res[i].form = cursor.getString(0);
			res[i].mktStatus = cursor.getString(3);
			res[i].formid = cursor.getInt(6);
			res[i].dosageid = cursor.getInt(8);
			res[i].TECode = cursor.getString(9);
			res[i].activeingredid = cursor.getInt(7);
			res[i].mktStatusid = cursor.getInt(10);
			res[i].labelURL = cursor.getString(11);
			res[i].TECount = cursor.getInt(12);
			res[i].applType = cursor.getString(13);
		}
		cursor.close();
		db.close();
		return res;
	}
	
	public static Product[] getProductsByDosage(Context ctx, int nameid, int activeingredid, int dosageid, 
												int _formid, String drug_name, String activ_name ){

		// Same columns and index mapping as getProducts, narrowed further to one dosage and one
		// form.
		String sql_txt = 
			" select f.form_desc, d.dosage_desc, p.ApplNo, m.status, p.ProductNo, s.name, " + 
			" p.formid, p.activeingredid,  p.dosageid, p.TECode, p.prodmktstatusid, a.LabelURL,"+
			" p.TECount, a.ApplType " +
			" from product p" +
			" inner join drugname dn" +
			" on p.nameid = dn.id" +
			" inner join activeingred ai" +
			" on p.activeingredid =  ai.activeingredid" +
			" inner join dosage d" + 
			" on d.dosageid = p.dosageid" +
			" inner join form f" +
			" on f.formid = p.formid" + 
			" inner join application a" +
			" on p.ApplNo = a.ApplNo" +
			" inner join sponsor s" +
			" on s.sponsorid = a.sponsorid" + 
			" inner join prodmktstatus m" + 
			" on m.prodmktstatusid = p.prodmktstatusid" + 
			" where p.nameid = " + nameid +
			" and p.activeingredid = " + activeingredid +
			" and p.dosageid = " + dosageid + 
			" and p.formid = " + _formid;
		
		SQLiteDatabase db = new DBHelper(ctx).openDataBase();
		Cursor cursor = db.rawQuery( sql_txt, null );
		Product[] res  = new Product[cursor.getCount()];
		for( int i=0;i<res.length;i++ ){
			if( !cursor.moveToNext() )
				break;
			res[i] = new Product();
			res[i].drugname = drug_name;
			res[i].activeingred = activ_name;
			res[i].ApplNo = cursor.getString(2);
			res[i].ProductNo = cursor.getString(4);
			res[i].dosage = cursor.getString(1);
			res[i].sponsor = cursor.getString(5);
			res[i].form = cursor.getString(0);
			res[i].mktStatus = cursor.getString(3);
			res[i].formid = cursor.getInt(6);
			res[i].dosageid = cursor.getInt(8);
			res[i].TECode = cursor.getString(9);
			res[i].activeingredid = cursor.getInt(7);
			res[i].mktStatusid = cursor.getInt(10);
			res[i].labelURL = cursor.getString(11);
			res[i].TECount = cursor.getInt(12);
			res[i].applType = cursor.getString(13);
		}
		cursor.close();
		db.close();
		
		return res;
	}
	
	public static Product[] getTEProducts(
			Context ctx, 
			int activeingredid, 
			int formid, 
			int dosageid, 
			String TECode, 
			String activ_name, 
			String dosage,
			String form,
			int TECount ){
		
		// Same query as getTESearchParams without paging; it returns only seven columns, so form,
		// dosage, TE code, TE count and ingredient values are copied from the arguments instead.
		String selectTxt = ( " select p.ApplNo, dn.name, s.name, a.InitialAPDate, a.LabelURL, a.applType,dn.id as _id " +
				" from product p" +
				" inner join drugname dn on p.nameid = dn.id " + 
				" inner join application a" +
				" on p.ApplNo = a.ApplNo" +
				" inner join sponsor s " +
				" on s.sponsorid = a.sponsorid" + 
				" where p.activeingredid = " + activeingredid +
				" and p.prodmktstatusid  = 1" +
				" and p.formid = " + formid +
				" and p.dosageid = " + dosageid + 
				" and p.TECode = '" + escapeSql(TECode) + "'" );
		
		
		SQLiteDatabase db = new DBHelper(ctx).openDataBase();
		Cursor cursor = db.rawQuery( selectTxt, null );
		Product[] res  = new Product[cursor.getCount()];
		for( int i=0;i<res.length;i++ ){
			if( !cursor.moveToNext() )
				break;
			res[i] = new Product();
			
			// Index 6 is dn.id aliased _id and index 3 the initial approval date.
			res[i].nameid = cursor.getInt(6);
			res[i].drugname = cursor.getString(1);
			res[i].activeingred = activ_name;
			res[i].ApplNo = cursor.getString(0);
			res[i].dosage = dosage;
			res[i].sponsor = cursor.getString(2);
			res[i].form = form;
			res[i].formid = formid;
			res[i].dosageid = dosageid;
			res[i].TECode = TECode;
			res[i].activeingredid = activeingredid;
			res[i].labelURL = cursor.getString(4);
			res[i].TECount = TECount;
			res[i].applType = cursor.getString(5);
			res[i].approvalDate = cursor.getString(3);
		}
		cursor.close();
		db.close();
		return res;
		
	}
	
	// doubles single quotes so the value can sit inside a SQL string literal
	private static String escapeSql(String value){
		// String.valueOf turns null into the text null, so a null argument becomes the literal
		// 'null' rather than throwing; AB'C becomes AB''C.
		return String.valueOf(value).replace("'", "''");
	}
    
    /**
     * Rows per page, bound as the LIMIT on every paged query; SearchForm pages only lists holding
     * at least this many rows.
     */
    public static final int PAGE_SIZE = 100;
}

/*
 * Search screen over active ingredients split by TE code, form and dosage. The tapped row's cursor
 * values are passed as extras, together with a built title, to ProductFormGE. Unlike the drug
 * search, this screen stays open after starting the next one.
 */
package com.galretia.iGenericfree;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galretia.util.CheckVersionUtility;

public class GenericSearchForm extends SearchForm {
    
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }
    
	@Override
	SearchListAdapter getAdapter() {
        return new GenericSearchAdapter(SearchParams.getGenericSearchParams(this));
	}
	
	@Override
	String getTitleText() {
		// Runs the update check as a side effect each time the title text is requested.
		CheckVersionUtility.checkAppUpdate(this);
		return "Active Ingredient\n(TE Code | Form | Dosage)";
	}
	
    //*********************LISTENER*********************
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
        if (position >= 0){
	    		Cursor c = (Cursor)parent.getItemAtPosition(position);
	    		// Cursor columns here are 0 ingredient id, 1 form id, 2 dosage id, 3 TE code, 4 TE
	    		// count, 5 ingredient, 6 dosage and 7 form, an order unlike the drug search
	    		// cursor.
	    		int activeingredid = c.getInt(0);
	    		String activeingred = c.getString(5);
	    		int dosageid = c.getInt(2);
	    		int formid = c.getInt(1);
	    		String TECode = c.getString(3);
	    		int TECount = c.getInt(4);
	    		String dosage = c.getString(6);
	    		String form = c.getString(7);
	    		// For ingredient X, TE code AB, form TABLET and dosage 10MG the title reads X, a
	    		// line break, then (AB | TABLET | 10MG).
	    		String new_title = c.getString(5) + "\n(" + c.getString(3) + " | " + c.getString(7) + " | " + c.getString(6) + ")";

	            
		    	Intent intent = new Intent (this, ProductFormGE.class);
		    	intent.putExtra("activeingred",  activeingred);
		    	intent.putExtra("dosageid",  dosageid);
		    	intent.putExtra("formid",  formid);
		    	intent.putExtra("dosage",  dosage);
		    	intent.putExtra("form",  form);
		    	intent.putExtra("activeingredid",  activeingredid);
		    	intent.putExtra("TECode", TECode);
		    	intent.putExtra("TECount", TECount);
		    	intent.putExtra("TITLE", new_title);

		    	startActivity(intent);
        }
    }

}

/*
 * Search screen over drug names: rows come from a DrugSearchAdapter built on the drug search
 * parameters, and the list filters as the user types. A tap opens either a grouped list or a
 * single product view for that drug name and ingredient, then closes this screen.
 */
package com.galretia.iGenericfree;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class DrugSearchForm extends SearchForm {
        @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mResList.setTextFilterEnabled(true);
    }

    @Override
	SearchListAdapter getAdapter() {
        return new DrugSearchAdapter(SearchParams.getDrugSearchParams(this));
	}

    @Override
	String getTitleText() {
		return "Drug Name\n(Active Ingredient)";
	}
	
    //*********************LISTENER*********************
    @Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
        if (position >= 0){
    		Cursor c = (Cursor)parent.getItemAtPosition(position);
    		int nameid = c.getInt(0);
    		int activeingredid = c.getInt(2);
    		String drugname = c.getString(1);
    		String activeingred = c.getString(3);
    		Intent intent;
			// Column 5 holds the product count, and 6 or more goes to the grouped list: a count of
			// 5 opens ProductForm directly, a count of 6 opens GroupedViewForm.
			if (c.getInt(5) > 5) //number of products
	    		intent = new Intent (this, GroupedViewForm.class);
	    	else
	    		intent = new Intent (this, ProductForm.class);
    		
    		intent.putExtra("activeingred",  activeingred);
    		intent.putExtra("drugname",  drugname);
    		intent.putExtra("nameid",  nameid);
    		intent.putExtra("activeingredid",  activeingredid);
	    	
    		startActivity(intent);
	    	closeForm();
        }
    }

}

/*
 * Lists marketed products sharing the ingredient, form, dosage and TE code passed in the launching
 * intent's extras, and opens the product screen for the row tapped. The paged adapter is built in
 * onCreate after the base setup. A tap forwards the stored ids with that row's drug name and name
 * id, then closes this form.
 */
package com.galretia.iGenericfree;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class TESearchForm extends SearchForm{
    String mActiveingred;
    int mActiveingredid;
    int mDosageid;
    int mFormid;
    
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        Intent intent = getIntent();
        Bundle b = intent.getExtras();

        // read the selected product passed in the extras
        if(b != null)
        {
            mDosageid = b.getInt("dosageid");
            mFormid = b.getInt("formid");
            mActiveingredid = b.getInt("activeingredid");
            mActiveingred = b.getString("activeingred");
            String TECode = b.getString("TECode");
            // The base onCreate has already installed getAdapter's result, so the list is pointed
            // at this new adapter as well.
            mAdapter = new TESearchAdapter( SearchParams.getTESearchParams( this, mActiveingredid, mFormid, mDosageid, TECode) );	
            mResList.setAdapter(mAdapter);

        }
	}

	@Override
	SearchListAdapter getAdapter() {
		// The base onCreate calls this before the extras are read; the real adapter is built
		// afterward in onCreate.
		return null;
	}

	@Override
	String getTitleText() {
		return "Generic Alternatives";
	}
	
	public void onItemClick( AdapterView parent, View v, int position, long id) {
		Cursor c = (Cursor)parent.getItemAtPosition(position); 
		// Index 6 is dn.id aliased _id and index 1 the drug name, following the getTESearchParams
		// select order.
		int nameid = c.getInt(6);
		String drugname = c.getString(1);
		
		Intent intent = new Intent(this, ProductForm.class);
		
		intent.putExtra("activeingred", mActiveingred);
		intent.putExtra("drugname", drugname);
		intent.putExtra("nameid", nameid);
		intent.putExtra("dosageid", mDosageid);
		intent.putExtra("formid", mFormid);
		intent.putExtra("activeingredid", mActiveingredid);
		
		startActivity(intent);
		// Closes this form's cursor and database and finishes it once ProductForm has been
		// started.
		closeForm();
	}
    

}

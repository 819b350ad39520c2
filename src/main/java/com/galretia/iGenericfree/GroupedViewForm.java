/*
 * Lists the products grouped under one drug name and active ingredient read from the starting
 * intent, and opens ProductForm for a tapped entry. The array from getGroupedProducts backs
 * mAdapter, which onListItemClick queries by position.
 */
package com.galretia.iGenericfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

public class GroupedViewForm extends ProductsListForm {


    @Override
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    	Bundle b = this.getIntent().getExtras();
    	int nameid = b.getInt("nameid");
    	int activeingredid = b.getInt("activeingredid");
    	String activeingred = b.getString("activeingred");
    	String drugname = b.getString("drugname");

        Product products[] = SearchParams.getGroupedProducts(this, activeingred, drugname, nameid, activeingredid);

        mAdapter = new GroupViewAdapter(this, products);
        setListAdapter(mAdapter);
        setTitleText(drugname + "\n(" + activeingred + ")");
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Product pr = (Product)mAdapter.getItem(position);
        Intent intent = new Intent(this, ProductForm.class);

        // Unlike the drug search, the dosage and form ids are passed too, so ProductForm receives
        // the group's dosage and form as well as the name and ingredient.
        intent.putExtra("nameid",  pr.nameid);
        intent.putExtra("activeingredid",  pr.activeingredid);
        intent.putExtra("activeingred",  pr.activeingred);
        intent.putExtra("drugname",  pr.drugname);
        intent.putExtra("dosageid",  pr.dosageid);
        intent.putExtra("formid",  pr.formid);
        
        this.startActivity(intent);
    }
	
}

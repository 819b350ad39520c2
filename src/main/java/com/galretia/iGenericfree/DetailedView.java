/*
 * Shows a list of products chosen by the extras of the starting intent, and opens ProductForm for
 * a tapped product. onCreate picks one of three SearchParams queries, hands the resulting array to
 * a GroupViewAdapter held in mAdapter, and titles the screen from the first product.
 * onListItemClick reads the tapped product back from that same adapter.
 */
package com.galretia.iGenericfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

public class DetailedView extends ProductsListForm {
    @Override
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

    	Bundle b = this.getIntent().getExtras();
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
    	Product products[];
    	// A TE code wins whatever the dosage id is; a positive dosage id alone gives the dosage
    	// query; neither gives the broad query. Bundle.getInt yields 0 and getString yields null
    	// for absent keys, so an intent carrying only name and ingredient extras reaches
    	// getProducts.
    	if (dosageid > 0 && TECode == null)
    		products = SearchParams.getProductsByDosage(this, nameid, activeingredid, dosageid, formid, drugname, activeingred);
    	else if (TECode != null){
        	products = SearchParams.getTEProducts(this, activeingredid,formid, dosageid , TECode, activeingred,dosage, form, TECount);
    	}else
    		products = SearchParams.getProducts(this, activeingred, drugname, nameid, activeingredid);

        mAdapter = new GroupViewAdapter(this, products);
        setListAdapter(mAdapter);
        if (products != null && products.length >=1){
            this.setTitleText(products[0].drugname + "\n" + "(" + products[0].activeingred + ")");
        }        
    }

    SearchListAdapter getAdapter() {
        return null;
    }

    String getTitleText() {
        return "Drug Name\n(Active Ingredient)";
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Product product = (Product)mAdapter.getItem(position);

    	Intent intent = new Intent(this, ProductForm.class);
        product.bundleProduct(intent);
        startActivity(intent);
    }
}

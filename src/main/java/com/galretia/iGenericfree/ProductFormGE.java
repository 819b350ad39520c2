/*
 * Shows a product's therapeutic equivalents, loaded from the Intent extras that ProductForm sends,
 * with an ad view and the passed TITLE text as its heading. Only a tap on a label row does
 * anything: it opens that row's URL.
 */
package com.galretia.iGenericfree;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.galretia.util.AdSenseUtility;

public class ProductFormGE extends ListActivity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.main);
		
		AdSenseUtility.setGoogleAdSenseView(this, AdSenseUtility.CHANNEL_ID);

		Product[] products = Product.getProductsFromIntentData(this);
		this.setListAdapter(new ProductAdapterGE(this, products));

		// The title comes from the TITLE extra rather than from the products, and it is set only
		// when at least one product loaded.
		if (products != null && products.length >= 1) {
			((TextView) findViewById(R.id.title_txt)).setText(this.getIntent()
					.getExtras().getString("TITLE"));

		}

	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		int product_index = position / ProductAdapterGE.ITEMS_COUNT;

		switch (position % ProductAdapterGE.ITEMS_COUNT) {

		// Taps on other rows do nothing; the label row opens a URL only when getURL returns one.
		case 6:
			String url = ((ProductAdapterGE) this.getListAdapter())
					.getURL(product_index);
			if (url != null) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				Uri u = Uri.parse(url);
				i.setData(u);
				startActivity(i);
			}
			break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return MenuHandler.createMenu(this, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuHandler.doAction(this, item.getItemId());
	}

}

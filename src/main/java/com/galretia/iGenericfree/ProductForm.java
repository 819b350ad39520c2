/*
 * Shows the products selected by the starting Intent's extras as a ProductAdapter list, titled
 * with the first product's drug and ingredient names. Tapping the equivalents row of a product
 * that has equivalents opens ProductFormGE with that product's ids, names and TECode. Tapping the
 * label row opens the label URL in whichever app handles it.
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

public class ProductForm extends ListActivity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Window features must be requested before setContentView, or Android throws.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.main);

		Product[] products = Product.getProductsFromIntentData(this);

		this.setListAdapter(new ProductAdapter(this, products));

		// set title
		if (products != null && products.length >= 1) {
			((TextView) findViewById(R.id.title_txt)).setText(products[0].drugname
					+ "\n(" + products[0].activeingred + ")");
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// For example, position 10 is product 1 (10 / 7) and row 3 (10 % 7), its equivalents row.
		int product_index = position / ProductAdapter.ITEMS_COUNT;

		switch (position % ProductAdapter.ITEMS_COUNT) {

		case 3:
			Product product = ((ProductAdapter) this.getListAdapter())
					.getProduct(product_index);

			if (product.TECount != 0) {
				Intent intent = new Intent(this, ProductFormGE.class);
				intent.putExtra("activeingred", product.activeingred);
				intent.putExtra("drugname", product.drugname);
				intent.putExtra("nameid", product.nameid);
				intent.putExtra("dosageid", product.dosageid);
				intent.putExtra("formid", product.formid);
				intent.putExtra("dosage", product.dosage);
				intent.putExtra("form", product.form);
				intent.putExtra("activeingredid", product.activeingredid);
				// A non-null TECode makes ProductFormGE load equivalents. If it is null and
				// dosageid is above 0, ProductFormGE loads products by dosage instead.
				intent.putExtra("TECode", product.TECode);

				intent.putExtra("TECount", product.TECount);

				String new_title = product.activeingred + "\n(" + product.TECode + " | "
						+ product.form + " | " + product.dosage + ")";
				// ProductFormGE shows this text as its title.
				intent.putExtra("TITLE", new_title);
				startActivity(intent);
			}
			break;

		case 6:
			String url = ((ProductAdapter) this.getListAdapter())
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

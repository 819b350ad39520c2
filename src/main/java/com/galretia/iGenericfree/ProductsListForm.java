/*
 * Base list screen with no title bar that loads the products_list layout and routes the options
 * menu through MenuHandler; mAdapter is left for subclasses to fill.
 */
package com.galretia.iGenericfree;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

public abstract class ProductsListForm extends ListActivity {

	BaseAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.products_list);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return MenuHandler.createMenu(this, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuHandler.doAction(this, item.getItemId());
	}

	/**
	 * Any failure, such as the layout having no title_txt view, is swallowed and the title stays
	 * unchanged.
	 */
	void setTitleText(String txt) {
		try {
			((TextView) findViewById(R.id.title_txt)).setText(txt);
		} catch (Exception e) {

		}
	}
}

/*
 * Backs a list with a fixed array of products, one row per product showing its form above its
 * dosage in the drug_result_item layout. getItem hands back the Product itself, so a click handler
 * can read its fields without a query.
 */
package com.galretia.iGenericfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row per product: its form over its dosage. getItem returns the Product itself.
 */
public class GroupViewAdapter extends BaseAdapter {

	Product[] mProducts;

	LayoutInflater mInflater;

	public GroupViewAdapter(Context ctx, Product[] products) {
		mProducts = products;
		mInflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return mProducts.length;
	}

	public Object getItem(int position) {
		return mProducts[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A new row is inflated only when the list offers no recycled view; a recycled row keeps
		// its layout and just gets new texts.
		if (view == null) {
			view = mInflater.inflate(R.layout.drug_result_item, parent, false);
		}
		((TextView) view.findViewById(R.id.txt1)).setText(mProducts[position].form);
		((TextView) view.findViewById(R.id.txt2)).setText(mProducts[position].dosage);
		return view;
	}
}

/*
 * Builds the same seven-row-per-product list as ProductAdapter, for the equivalents screen. After
 * each application header come drug name, form, a fixed Prescription line, sponsor, approval date
 * and label availability. The constructor builds all rows, and getView makes header rows smaller
 * and hides their icon. ProductFormGE divides a clicked position by ITEMS_COUNT to find the
 * product and acts only on the label row, the one row here that can carry an arrow.
 */
package com.galretia.iGenericfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ProductAdapterGE extends BaseAdapter {

	Context mCtx;

	/**
	 * Rows per product; ProductFormGE's click mapping and isEnabled both rely on this value.
	 */
	static int ITEMS_COUNT = 7;

	Product[] mProducts;

	LegentItem[] mItems;

	LayoutInflater mInflater;

	public ProductAdapterGE(Context ctx, Product[] products) {
		mCtx = ctx;
		mProducts = products;
		mItems = makeItems();
		mInflater = (LayoutInflater) mCtx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return mItems.length;
	}

	public Object getItem(int position) {
		return mItems[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		if (convertView == null) { // if it's not recycled, inflate a new row
			view = mInflater.inflate(R.layout.list_item, parent, false);
		} else {
			view = convertView;
		}
		ImageView iv_Image = ((ImageView) view.findViewById(R.id.icon));
        iv_Image.setImageResource(mItems[position].mIconID);
		
		TextView tv_labelText = ((TextView) view.findViewById(R.id.lbl_text));
		tv_labelText.setText(mItems[position].mTxt);

		if (mItems[position].mHasArrow) {
			((ImageView) view.findViewById(R.id.more))
					.setImageResource(R.drawable.right_arrow);
		} else {
			((ImageView) view.findViewById(R.id.more)).setImageDrawable(null);
		}

		// Header styling changes only text size and icon visibility; text colour is not set
		// anywhere in this class, unlike ProductAdapter.
		if (position % ITEMS_COUNT == 0) {
			iv_Image.setVisibility(View.GONE);
			tv_labelText.setTextSize(16);
		} else {
			iv_Image.setVisibility(View.VISIBLE);
			tv_labelText.setTextSize(20);
		}

		return view;
	}

	LegentItem[] makeItems() {
		LegentItem res[] = new LegentItem[ITEMS_COUNT * mProducts.length];

		for (int i = 0; i < mProducts.length; i++) {

			if (mProducts[i].applType.equals("A")) {

				res[ITEMS_COUNT * i] = new LegentItem("Application # "
						+ mProducts[i].ApplNo + " (Generic)", -1, false);

			} else {

				res[ITEMS_COUNT * i] = new LegentItem("Application # "
						+ mProducts[i].ApplNo + " (Brand Name)", -1, false);
			}

			res[ITEMS_COUNT * i + 1] = new LegentItem(mProducts[i].drugname,
					R.drawable.l1, false);

			res[ITEMS_COUNT * i + 2] = new LegentItem(mProducts[i].form,
					R.drawable.l3, false);
	
			// The same fixed text for every product; nothing is read from the product.
			res[ITEMS_COUNT * i + 3] = new LegentItem("Prescription",
					R.drawable.l5, false);

			res[ITEMS_COUNT * i + 4] = new LegentItem(mProducts[i].sponsor,
					R.drawable.l7, false);

			// approvalDate is filled only by SearchParams.getTEProducts and is not carried in the
			// extras, so a product from another query shows no text here.
			res[ITEMS_COUNT * i + 5] = new LegentItem(mProducts[i].approvalDate,
					R.drawable.l8, false);
			
			// A label URL needs at least two characters. getURL uses the same test, so tapping a
			// row that says not available does nothing.
			if (mProducts[i].labelURL != null && mProducts[i].labelURL.length() > 1) {

				res[ITEMS_COUNT * i + 6] = new LegentItem("Label is available",
						R.drawable.l2, true);

			} else {
				res[ITEMS_COUNT * i + 6] = new LegentItem(
						"Label is not available", R.drawable.l2, false);
			}

		}

		return res;

	}

	/**
	 * Header rows at positions 0, 7, 14 and so on cannot be clicked.
	 */
	public boolean isEnabled(int position) {
		return (position % ITEMS_COUNT != 0);
	}
	
	public String getURL(int product_index) {

		return (mProducts[product_index].labelURL != null && mProducts[product_index].labelURL
				.length() > 1) ? mProducts[product_index].labelURL : null;
	}

	public int getAlternativesCount(int product_index) {
		return mProducts[product_index].TECount;
	}

	public Product getProduct(int product_index) {
		return mProducts[product_index];
	}

}

/*
 * Flattens an array of products into a list of seven rows per product: an application header, then
 * dosage, form, equivalents count, market status, sponsor and label availability. All rows are
 * built once in the constructor, and getView only binds and styles them. Position divided by
 * ITEMS_COUNT gives the product index and the remainder gives the row kind, which ProductForm uses
 * to decide what a click does. Header rows are disabled.
 */
package com.galretia.iGenericfree;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ProductAdapter extends BaseAdapter {

	Context mCtx;

	/**
	 * Rows per product; makeItems, isEnabled and ProductForm's click handling all depend on this
	 * value and on the row order.
	 */
	static int ITEMS_COUNT = 7;

	/**
	 * Static, so it is shared by all adapter instances. 0 means not yet read; it is taken from the
	 * first bound row's label before that call restyles it.
	 */
	static int mDefColor;
	Product[] mProducts;

	LegentItem[] mItems;

	LayoutInflater mInflater;

	public ProductAdapter(Context ctx, Product[] products) {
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

		// The arrow appears only on rows built with mHasArrow: the equivalents row when TECount is
		// above 0, and the label row when a URL exists.
		if (mItems[position].mHasArrow) {
			((ImageView) view.findViewById(R.id.more))
					.setImageResource(R.drawable.right_arrow);
		} else {
			((ImageView) view.findViewById(R.id.more)).setImageDrawable(null);
		}

		if (mDefColor == 0) {
			mDefColor = ((TextView) view.findViewById(R.id.lbl_text))
					.getCurrentTextColor();
		}

		// A header row hides the icon and is turned yellow and smaller; detail rows get the icon, the
		// default colour and size back, since recycled views may still carry header styling.
		if (position % ITEMS_COUNT == 0) {
			iv_Image.setVisibility(View.GONE);
			tv_labelText.setTextColor(Color.YELLOW);
			tv_labelText.setTextSize(16);
		} else {
			iv_Image.setVisibility(View.VISIBLE);
			tv_labelText.setTextColor(mDefColor);
			tv_labelText.setTextSize(20);
		}

		return view;
	}

	LegentItem[] makeItems() {
		// Size is 7 per product, so an empty product array gives an empty list; with 2 products,
		// indexes 0 and 7 are headers.
		LegentItem res[] = new LegentItem[ITEMS_COUNT * mProducts.length];

		for (int i = 0; i < mProducts.length; i++) {

			if (mProducts[i].applType.equals("A")) {

				res[ITEMS_COUNT * i] = new LegentItem("Application # "
						+ mProducts[i].ApplNo + " (Generic)", -1, false);

			} else {

				res[ITEMS_COUNT * i] = new LegentItem("Application # "
						+ mProducts[i].ApplNo + " (Brand Name)", -1, false);
			}

			res[ITEMS_COUNT * i + 1] = new LegentItem(mProducts[i].dosage,
					R.drawable.l4, false);

			res[ITEMS_COUNT * i + 2] = new LegentItem(mProducts[i].form,
					R.drawable.l3, false);

			// Shows the arrow only when there are equivalents, matching ProductForm, which ignores
			// a tap when TECount is 0.
			res[ITEMS_COUNT * i + 3] = new LegentItem(mProducts[i].TECount
					+ " other products", R.drawable.l6,
					(mProducts[i].TECount > 0));

			res[ITEMS_COUNT * i + 4] = new LegentItem(mProducts[i].mktStatus,
					R.drawable.l5, false);

			res[ITEMS_COUNT * i + 5] = new LegentItem(mProducts[i].sponsor,
					R.drawable.l7, false);

			// A URL of length 0 or 1 counts as absent. getURL applies the same test, so the row
			// text and the click behaviour agree.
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
	 * Header rows are not clickable; for example, position 14 is the third product's header.
	 */
	public boolean isEnabled(int position) {
		return (position % ITEMS_COUNT != 0);
	}

	public String getURL(int product_index) {

		// Returns null exactly when the row says the label is not available.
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

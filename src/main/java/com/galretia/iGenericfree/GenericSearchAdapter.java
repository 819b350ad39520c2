package com.galretia.iGenericfree;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * TE search rows, in the order of GenericSearchForm's title: the ingredient, then "TE code | form |
 * dosage", then the drug name.
 */
public class GenericSearchAdapter extends DrugSearchAdapter {

	public GenericSearchAdapter(SearchParams sp) {
		super(sp);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Own layout, with a third text view, txt3, for the drug name.
		return LayoutInflater.from(context).inflate(R.layout.generic_drug_result_item, parent, false);
	}

	/**
	 * mDetailColumn is not used here; columns 5, 3, 7, 6 and 8 must match the select order of the
	 * query in SearchParams.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(R.id.txt1)).setText(cursor.getString(5));
		((TextView) view.findViewById(R.id.txt2)).setText(cursor.getString(3) + " | "
				+ cursor.getString(7) + " | " + cursor.getString(6));
		((TextView) view.findViewById(R.id.txt3)).setText(cursor.getString(8));
	}
}

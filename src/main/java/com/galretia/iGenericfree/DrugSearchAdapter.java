package com.galretia.iGenericfree;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Drug search rows: the drug name over the column given as detail (the ingredient here). The
 * label search and the generic alternatives show their rows the same way.
 */
public class DrugSearchAdapter extends SearchListAdapter {

	/**
	 * Cursor column shown under the name: 3 by default, 2 for the label search and the generic
	 * alternatives.
	 */
	int mDetailColumn;

	public DrugSearchAdapter(SearchParams sp) {
		this(sp, 3);
	}

	DrugSearchAdapter(SearchParams sp, int detailColumn) {
		super(sp);
		mDetailColumn = detailColumn;
	}

	/**
	 * Queries again for mPage pages. A filter binds one value for each ? of the where clause, as
	 * Product.contains matches: the first, a name, begins with the text; any further one, an
	 * ingredient, contains it.
	 */
	@Override
	public int getData() {
		// The whole list is queried again from the top, not appended: at page 3 the limit is 3 *
		// PAGE_SIZE rows.
		String limit = String.valueOf(SearchParams.PAGE_SIZE * mPage);
		Cursor cursor;
		if (mLastSearch == null) {
			cursor = mSearchParams.mDataBase.rawQuery(mSearchParams.mGetAllTxt, new String[] { limit });
		} else {
			// With -1, split keeps a trailing empty piece, so the length is the number of ? plus
			// one. That last slot takes the limit, so mFilteredTxt must end with one more ? than
			// the where clause has.
			String[] args = new String[mSearchParams.mWhereTxt.split("\\?", -1).length];
			args[0] = mLastSearch + "%";
			for (int i = 1; i < args.length - 1; i++)
				args[i] = "%" + mLastSearch + "%";
			args[args.length - 1] = limit;
			cursor = mSearchParams.mDataBase.rawQuery(mSearchParams.mFilteredTxt, args);
		}
		// changeCursor closes the old cursor; closeAll closes the one kept in SearchParams.
		changeCursor(cursor);
		mSearchParams.mCursor = cursor;
		// Rows loaded, at most the limit.
		return cursor.getCount();
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.drug_result_item, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(R.id.txt1)).setText(cursor.getString(1));
		((TextView) view.findViewById(R.id.txt2)).setText(cursor.getString(mDetailColumn));
	}
}

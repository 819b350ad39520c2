/*
 * Feeds the legend list with eight fixed entries, each an icon, a text and an optional arrow,
 * built once from resources and drawn into list_item rows. The position passed to getView indexes
 * straight into mItems, and getItemId returns that same position.
 */
package com.galretia.iGenericfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class LegendAdapter extends BaseAdapter {
    Context mCtx;
    LayoutInflater mInflater;

    LegentItem[] mItems;

    public LegendAdapter(Context ctx) {
        mCtx = ctx;
        // makeItems reads strings through mCtx, so mCtx must be assigned first.
        mItems = makeItems();
        mInflater = (LayoutInflater) mCtx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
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
        View view = convertView;
        // Rows are reused when the list hands back a convertView; only new rows are inflated.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item, parent, false);
        }
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(mItems[position].mIconID);
        ((TextView) view.findViewById(R.id.lbl_text)).setText(mItems[position].mTxt);
        // The else branch clears the arrow, since a reused row may still show one from an earlier
        // entry.
        if (mItems[position].mHasArrow){
            ((ImageView) view.findViewById(R.id.more)).setImageResource(R.drawable.right_arrow);
        }else{
            ((ImageView) view.findViewById(R.id.more)).setImageDrawable(null);
        }
        return view;
    }
    
    LegentItem[] makeItems() {
    	// Order matters: the entries at index 0 and 5 show arrows, and OrangeBookApp reacts only
    	// to position 5.
    	return new LegentItem[] {
   			new LegentItem(mCtx, R.string.l1, R.drawable.l1, true),
    			new LegentItem(mCtx, R.string.l2, R.drawable.l2, false),
    			new LegentItem(mCtx, R.string.l3, R.drawable.l3, false),
    			new LegentItem(mCtx, R.string.l4, R.drawable.l4, false),
    			new LegentItem(mCtx, R.string.l5, R.drawable.l5, false),
    			new LegentItem(mCtx, R.string.l6, R.drawable.l6, true),
    			new LegentItem(mCtx, R.string.l7, R.drawable.l7, false),
    			new LegentItem(mCtx, R.string.l8, R.drawable.l8, false),
    			};
    }

    
}

/*
 * Keeps paging and search state for a cursor-backed list: getFiltered, getMore and getAllData set
 * mPage and mLastSearch, then the subclass's getData re-runs the query and reports a row count.
 * closeAll releases the cursor and database held in the shared SearchParams.
 */
package com.galretia.iGenericfree;

import android.widget.CursorAdapter;

public abstract class SearchListAdapter extends CursorAdapter {
	
	int mPage = 1;
	SearchParams mSearchParams;
	String mLastSearch;
	
	protected SearchListAdapter(SearchParams sp) {
		super(sp.mCtx, sp.mCursor);
		mSearchParams = sp;
	}
	
	public int getFiltered( CharSequence ch ){
		int count;
		// Without a filtered query there is nothing to re-run, so the current cursor's row count
		// is returned unchanged.
		if( mSearchParams.mFilteredTxt == null ){
			count = mSearchParams.mCursor.getCount();
		}else{
			mPage = 1;
			
			if( ch != null && ch.toString().length() > 0 ){
				mLastSearch = ch.toString();
			}
			else{
				mLastSearch = null;
			}
			count = getData();
		}
		
		return count;
	}
	
	public void getMore(){
		mPage++;
		getData();
	}
	
	public void getAllData(){
		mLastSearch = null;
		mPage = 1;
		getData();
	}
	
	public abstract int getData();
    
	public void closeAll(){
		mSearchParams.mCursor.close();
		mSearchParams.mDataBase.close();
		mSearchParams.mCursor = null;
		mSearchParams.mDataBase = null;
	}
}

/*
 * Provides a shared search screen: a subclass supplies the list adapter and the title, and this
 * activity wires a text box, a clear button and a results list to that adapter. Each text change
 * re-queries through the adapter and updates the counter label. Scrolling near the end of the list
 * asks the adapter for the next page, and the clear button empties the text so the unfiltered list
 * returns. Menu creation and item handling go to MenuHandler, and closeForm releases the adapter's
 * cursor and database before finishing.
 */
package com.galretia.iGenericfree;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galretia.util.AdSenseUtility;

public abstract class SearchForm extends Activity 
                              implements AdapterView.OnItemClickListener,
                        TextWatcher, AbsListView.OnScrollListener, View.OnClickListener{
	TextView mCounterTxt;
    ListView mResList;
    EditText mSearchEditText;
    ImageButton  mClearBtn;
    
    SearchListAdapter mAdapter;
    
    /**
     * Called once from onCreate after the views are found; its result becomes both mAdapter and
     * the list's adapter.
     */
    abstract SearchListAdapter getAdapter();
    abstract String getTitleText();
	
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        // requestFeature must come before setContentView, or Android throws when the window
        // content already exists.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.drug_search_form);
        setTitleText( getTitleText() );
        
        mCounterTxt = (TextView)findViewById(R.id.counter_txt); 
        mResList = (ListView)findViewById(R.id.results_list); 
        mSearchEditText = (EditText)findViewById(R.id.search_txt); 
        mClearBtn = (ImageButton)findViewById(R.id.delete);
        AdSenseUtility.setGoogleAdSenseView(this, "YOUR_AD_SLOT_ID");
        
        // Listeners are attached only after mAdapter is set, since every callback below reads it.
        mAdapter = getAdapter();
        mResList.setAdapter( mAdapter ); 
        mResList.setOnScrollListener(this);
        mClearBtn.setOnClickListener(this);   
        mSearchEditText.addTextChangedListener(this);
        mResList.setOnItemClickListener(this);
	}

	public void afterTextChanged(Editable s) {
			int count;
		// Non-empty text filters the rows and shows the count that getFiltered returns; empty text
		// reloads the first page of all rows and drops the count from the label.
		if(s.toString().length() > 0){
			count = mAdapter.getFiltered( s );
			mCounterTxt.setText("Search results (" + count + ")");
		}else{
			mAdapter.getAllData();
			mCounterTxt.setText("Search results");
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// load the next page when the list nears its end
		if ((visibleItemCount > 0) && (firstVisibleItem + visibleItemCount + 10> totalItemCount ) && (totalItemCount >= SearchParams.PAGE_SIZE) ){
			// With 100 rows loaded and rows 85 to 94 visible, 85 + 10 + 10 = 105 exceeds 100, so
			// another page is requested; a list holding fewer than PAGE_SIZE rows never pages.
			mAdapter.getMore();
		}
	}
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	public void onClick(View v) {
		if(v == mClearBtn){
			// Setting empty text fires afterTextChanged, which restores the unfiltered list.
			mSearchEditText.setText("");
		}
		
	}
	public boolean onCreateOptionsMenu(Menu menu){
		return MenuHandler.createMenu(this, menu);
	}
	
	public boolean onOptionsItemSelected(MenuItem item){
		return MenuHandler.doAction(this, item.getItemId());
	}
	void closeForm(){
		// Runs before finish so the cursor and database opened by SearchParams are closed.
		mAdapter.closeAll();
		finish();
	}
	void setTitleText(String txt){
    	try{
    		// Any failure finding or setting the title view is swallowed, so a layout without
    		// title_txt still loads.
    		TextView title_txt = (TextView)findViewById(R.id.title_txt);
    		title_txt.setText(txt);
    	}catch(Exception e){
    	}
    }

}

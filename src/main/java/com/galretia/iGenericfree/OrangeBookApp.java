/*
 * Legend screen: a title-less list backed by LegendAdapter, whose sixth entry opens the TE search
 * through MenuHandler, with the options menu shared from MenuHandler.
 */
package com.galretia.iGenericfree;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

public class OrangeBookApp extends ListActivity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // No title
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
        this.setContentView(R.layout.main);
        // Any exception while setting the title, such as one from a missing title_txt view, is
        // swallowed so the list still loads.
        try{
	        ((TextView)findViewById(R.id.title_txt)).setText("Legend");
        }catch (Exception e){}
  
        setListAdapter(new LegendAdapter(this));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        switch (position) {
        case 5:
            // ACT_SEARCH_TE is 3, the value of GEN_MENU_ITEM, so this opens the TE search.
            MenuHandler.doAction(this, MenuHandler.ACT_SEARCH_TE);
            break;
        // Taps on every other position do nothing.
        default:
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

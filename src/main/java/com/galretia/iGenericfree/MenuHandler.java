/*
 * Builds the shared options menu and maps its item ids to screens for the activities that delegate
 * to it. createMenu adds only the TE search and info entries, and doAction starts the matching
 * activity for those two ids.
 */
package com.galretia.iGenericfree;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

public class MenuHandler {
	static final int ACT_SEARCH_DRUGS=1;
	static final int ACT_SEARCH_LABELS=2;
	static final int ACT_SEARCH_TE=3;
	static final int ACT_LEGEND=4;
	static final int ACT_INFO=5;
	

	/**
	 * Menu ids start at Menu.FIRST, so each has the value of the ACT_ code in the same place above;
	 * doAction checks only menu ids.
	 */
	static final int DRG_MENU_ITEM=Menu.FIRST;
	/**
	 * Only GEN_MENU_ITEM and INF_MENU_ITEM are added to or handled by the menu here.
	 */
	static final int LBL_MENU_ITEM=Menu.FIRST+1;
	static final int GEN_MENU_ITEM=Menu.FIRST+2;
	static final int LEG_MENU_ITEM=Menu.FIRST+3;
	static final int INF_MENU_ITEM=Menu.FIRST+4;

	public static boolean createMenu(Activity ctx, Menu menu) {
		menu.add(0, GEN_MENU_ITEM, 0, ctx.getString(R.string.m4))
		.setIcon(R.drawable.m4)
		;
		menu.add(0, INF_MENU_ITEM, 0, ctx.getString(R.string.m5))
		.setIcon(R.drawable.m5)
		;
		return true;
    }

    public static boolean onOptionsItemSelected(Activity ctx, MenuItem item) {
       return doAction(ctx, item.getItemId());	    	
    }

    /**
     * Returns false for any id other than the two added items, so the calling activity reports the
     * selection as not handled.
     */
    public static boolean doAction(Activity ctx, int action) {
    	switch (action) {
    	case GEN_MENU_ITEM:
    		ctx.startActivity(new Intent(ctx, GenericSearchForm.class));    	
            return true;
    	case INF_MENU_ITEM:
    		ctx.startActivity(new Intent(ctx, InfoForm.class));    	
            return true;
        }
        return false;
    
    }
}

/*
 * Holds one legend row: text, icon resource and arrow flag. The Context constructor resolves the
 * string resource once; the other constructor takes the text directly.
 */
package com.galretia.iGenericfree;

import android.content.Context;

public class LegentItem {
   boolean mHasArrow;
   int mIconID;
   CharSequence mTxt;
   
   public LegentItem (Context ctx, int txt_id, int icon_id, boolean hasArrow){
       mHasArrow = hasArrow;
   	mIconID = icon_id;
   	mTxt = ctx.getString(txt_id);
   }
   public LegentItem (String txt, int icon_id, boolean hasArrow){
       mHasArrow = hasArrow;
   	mIconID = icon_id;
   	mTxt = txt;
   }
   
}

/*
 * Shortens display strings and shows a simple one-button alert dialog.
 */
package com.galretia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Utility {
	/**
	 * Trimmed text shorter than len is returned whole; otherwise it keeps len-1 characters plus an
	 * ellipsis, so "abcdefg" with len 5 gives "abcd..."; null passes through.
	 */
	public static String getDisplayStringByLength(String source, int len){
		if(source == null){
			return source;
		}else{
			String str = source.trim();
			if(str.length() < len)
				return str;
			else
				return str.substring(0, len-1) + "...";
		}
	}
	
	/**
	 * Call on the main thread; the Ok button only dismisses the dialog.
	 */
	public static void raiseAlertDialog(Context ctx, String msgText){
		AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();
		alertDialog.setMessage(msgText);
		alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int which) {
		         return;
		      }
		   });
		alertDialog.show();	
	}
}

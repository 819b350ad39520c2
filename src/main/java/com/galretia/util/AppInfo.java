/*
 * Reads the installed version code and name of the package named in AppSettings once, at
 * construction, and serves them along with the fixed internal app id.
 */
package com.galretia.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppInfo {
	private int versionCode = 1;
	private String versionNumber = "1.0";
	
	public AppInfo(Activity act){
		// If the package is not found, the warning is logged and the defaults of 1 and "1.0" are
		// kept.
		try {
			PackageInfo pinfo = act.getPackageManager().getPackageInfo(AppSettings.PACKAGE_NAME, 0);
			this.versionCode = pinfo.versionCode;
			this.versionNumber = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("AppInfo", e);
		}
	}
	
	public String getInternalAppId(){
		return AppSettings.INTERNAL_APP_ID;
	}
	
	public String getPackageName(){
		return AppSettings.PACKAGE_NAME;
	}
	
	public int getVersionCode(){
		return this.versionCode;
	}
	
	public String getVersionNumber(){
		return this.versionNumber;
	}		
}

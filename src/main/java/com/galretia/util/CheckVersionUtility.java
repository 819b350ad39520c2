package com.galretia.util;

import android.app.Activity;

public class CheckVersionUtility {	
	/**
	 * Any exception from the network fetch, parsing or dialog is swallowed, so a failure shows
	 * nothing. The fetch runs on a worker thread, since the main thread may not use the network,
	 * and the alert is raised back on the activity's main thread.
	 */
	public static void checkAppUpdate(final Activity act){
		new Thread(new Runnable() {
			public void run() {
				try{
					AppUpgradeInfo upgradeInfo = new AppUpgradeInfo();
					if(upgradeInfo.IsAllowAlert()){
						AppInfo appInfo = new AppInfo(act);
						// The alert appears only when the installed code is strictly lower than the
						// published code.
						if(appInfo.getVersionCode() < upgradeInfo.getLatestVersionCode()){	
							final String message = getUpgradeMessage(appInfo, upgradeInfo);
							act.runOnUiThread(new Runnable() {
								public void run() {
									try{
										Utility.raiseAlertDialog(act, message);
									} catch (Exception ex){
										return;
									}
								}
							});
						}
					}
				} catch (Exception ex){
					return;
				}
			}
		}, "checkAppUpdate").start();
	}
	
	private static String getUpgradeMessage(AppInfo appInfo, AppUpgradeInfo upgradeInfo)
	{
		String message = String.format("Current app version is %s. The latest app version is %s on %s.", 
				appInfo.getVersionNumber(), upgradeInfo.getLatestVersionNumber(), AppUpgradeInfo.getAppStore());
		// Feature text of fewer than two characters is treated as having no features.
		if(upgradeInfo.getNewFeatures() != null && upgradeInfo.getNewFeatures().length() > 1){
			String eol = System.getProperty("line.separator");
			message += eol + "New features:" + eol + upgradeInfo.getNewFeatures();
		}
		
		return message;
	}
}

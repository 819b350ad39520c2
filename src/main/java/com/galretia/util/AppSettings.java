/*
 * Fixed identifiers for this app and the URL from which AppUpgradeInfo fetches its version feed.
 */
package com.galretia.util;

public class AppSettings {
	static final String APP_INFO_URL = "http://www.appinfo.example/DATA/AppInfo/appInfo.xml";	
	public static final String INTERNAL_APP_ID = "AND00003";
	public static final String PACKAGE_NAME = "com.galretia.iGenericfree";
}

/*
 * Fetches an XML version feed over HTTP POST and extracts the entry for one internal app id:
 * latest version code, display name, alert flag and feature text. Both constructors fetch and
 * parse synchronously, so construction blocks on the network; CheckVersionUtility therefore builds
 * it on a worker thread. Fields keep their defaults for anything the feed lacks or fails to yield.
 */
package com.galretia.util;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AppUpgradeInfo {
	private int latestVersionCode = 1;
	private String latestVersionNumber = "1.0";
	private String newFeatures = "";
	private boolean allowAlert = true;
	
	public AppUpgradeInfo() {
		parseResponse(AppSettings.INTERNAL_APP_ID, getResponseFromUrl(AppSettings.APP_INFO_URL));
	}
	
	public AppUpgradeInfo(String internalAppId, String appInfoUrl) {
		parseResponse(internalAppId, getResponseFromUrl(appInfoUrl));
	}
		
	/**
	 * A failed request is only logged; whatever the client holds as its response is still returned
	 * and handed to the parser.
	 */
	private String getResponseFromUrl(String appInfoUrl){
		RestHttpClient client = new RestHttpClient(appInfoUrl);
		try{
			client.Execute(RestHttpClient.RequestMethod.POST);
		}catch(Exception ex){
			ex.printStackTrace();
			Log.v("HTTP_", "Cannot connection to server to get version. Error: " + ex.toString());
		}
		return client.getResponse();
	}
	
	/**
	 * Looks in the first apps element under the root, walks its app elements in order and stops at
	 * the first whose trimmed internalAppId text equals internalAppId; a null document or no match
	 * leaves every field unchanged.
	 */
	private void parseResponse(String internalAppId, String response){
		Document doc = XmlUtility.load(response);
		if(doc != null){
			NodeList nodeAppsList = doc.getDocumentElement().getElementsByTagName("apps");
			if(nodeAppsList != null && nodeAppsList.getLength() > 0){
				Element eleApps = (Element) nodeAppsList.item(0);
				NodeList nodeAppList = eleApps.getElementsByTagName("app");
				if(nodeAppList != null){
					for(int i=0; i<nodeAppList.getLength(); i++){
						Element eleApp = (Element) nodeAppList.item(i);
						if(eleApp != null){
							
							Element eleInternalAppId = (Element) eleApp.getElementsByTagName("internalAppId").item(0);
							if(eleInternalAppId != null && eleInternalAppId.getFirstChild().getNodeValue().trim().equals(internalAppId)){
								Element eleVersionNumber = (Element) eleApp.getElementsByTagName("latestVersionNumber").item(0);
								if(eleVersionNumber != null){
				        			try{
				        				// The text of latestVersionNumber is read as the integer
				        				// version code; non-numeric text is logged and leaves the
				        				// code at its previous value, 1 by default.
				        				this.latestVersionCode = Integer.parseInt(eleVersionNumber.getFirstChild().getNodeValue());
				        			}catch(Exception ex){
				        				Log.v("NUM_Parser", "Cannot parse latestVersionCode to int: ", ex);
				        			}
				        		}
								Element eleVersionDisplayName = (Element) eleApp.getElementsByTagName("latestVersionDisplayName").item(0);
								if(eleVersionDisplayName != null){
				        			this.latestVersionNumber = eleVersionDisplayName.getFirstChild().getNodeValue();
				        		}
				        		
								Element eleAlert = (Element) eleApp.getElementsByTagName("alert").item(0);
								if(eleAlert != null){
				        			try{
				        				// parseBoolean yields true only for "true" in any letter
				        				// case, so any other text, such as "yes", turns alerts
				        				// off.
				        				this.allowAlert = Boolean.parseBoolean(eleAlert.getFirstChild().getNodeValue());
				        			}catch(Exception ex){
				        				Log.v("BOOLEAN_Parser", "Cannot parse alert to boolean.", ex);
				        			}
				        		}
								
								Element eleFeatures = (Element) eleApp.getElementsByTagName("features").item(0);
				        		if(eleFeatures != null){
				        			this.newFeatures = eleFeatures.getFirstChild().getNodeValue();
				        		}		
				        		
				        		break;
							}
						}
					}
				}
			}
		}
	}
	
	public int getLatestVersionCode(){
		return this.latestVersionCode;
	}
	
	public String getLatestVersionNumber(){
		return this.latestVersionNumber;
	}
	
	public String getNewFeatures(){
		return this.newFeatures;
	}
	
	public boolean IsAllowAlert(){
		return this.allowAlert;
	}
	
	// The store is derived from the first three letters of the internal app id.
	public static String getAppStore(){
		// For the id "AND00003" the prefix is "AND", giving "Android Market"; any prefix other
		// than AND or AMA falls back to "App Store".
		String storePrefixSign = AppSettings.INTERNAL_APP_ID.substring(0, 3);
		if(storePrefixSign.equalsIgnoreCase("AND"))
			return "Android Market";
		else if(storePrefixSign.equalsIgnoreCase("AMA"))
			return "Amazon App Store";
		else
			return "App Store";
	}
}

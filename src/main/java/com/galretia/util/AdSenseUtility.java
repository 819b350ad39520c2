/*
 * Configures Google AdSense text-and-image ads from fixed client, company, app and keyword values
 * and starts them in the activity's ad view, optionally tagged with a channel.
 */
package com.galretia.util;

import android.app.Activity;

import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;
import com.galretia.iGenericfree.R;

public class AdSenseUtility
{	
	public static final String CLIENT_ID ="YOUR_ADSENSE_CLIENT_ID";
	public static final String COMPANY_NAME ="Example Apps Inc";
	public static final String APP_NAME ="iGeneric";
	public static final String KEYWORDS ="blood+pressure,hypertension,drug+reaction,medication+dosage,anxiety,depression,weight+loss,migraine,pill+identifier,drug,medication,prescription,fda,drugs,medications,prescriptions,pharmacy,medicine,medical";
	public static final String CHANNEL_ID ="YOUR_ADSENSE_CHANNEL_ID";
	
	/**
	 * The activity's layout must contain the R.id.adview view; otherwise findViewById returns null
	 * and the showAds call fails.
	 */
	public static void setGoogleAdSenseView(Activity act, String appChnId) {		
		GoogleAdView adView = (GoogleAdView) act.findViewById(R.id.adview);
        AdSenseSpec adSenseSpec=new AdSenseSpec(CLIENT_ID)
        	  .setCompanyName(COMPANY_NAME)
        	  .setAppName(APP_NAME)
        	  .setKeywords(KEYWORDS)
			  .setAdType(AdSenseSpec.AdType.TEXT_IMAGE)
			  .setAdTestEnabled(false);
        // Only ids longer than nine characters are applied as the channel; null or shorter ids
        // leave the spec without one.
        if(appChnId != null && appChnId.length() > 9){
        	adSenseSpec.setChannel(appChnId);
        }
        adView.showAds(adSenseSpec);	 
	}
}

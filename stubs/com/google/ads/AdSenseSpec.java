// Stand-in for the old ad SDK's AdSenseSpec, which no registry serves: it only keeps what
// AdSenseUtility sets, so that the app's code runs. No ads are fetched.
package com.google.ads;

public class AdSenseSpec {
	public enum AdType { TEXT_IMAGE }

	String clientId;
	String companyName;
	String appName;
	String keywords;
	AdType adType;
	boolean adTestEnabled;
	String channel;

	public AdSenseSpec(String clientId) {
		this.clientId = clientId;
	}

	public AdSenseSpec setCompanyName(String companyName) {
		this.companyName = companyName;
		return this;
	}

	public AdSenseSpec setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public AdSenseSpec setKeywords(String keywords) {
		this.keywords = keywords;
		return this;
	}

	public AdSenseSpec setAdType(AdType adType) {
		this.adType = adType;
		return this;
	}

	public AdSenseSpec setAdTestEnabled(boolean adTestEnabled) {
		this.adTestEnabled = adTestEnabled;
		return this;
	}

	public AdSenseSpec setChannel(String channel) {
		this.channel = channel;
		return this;
	}
}

// Stand-in for the old ad SDK's GoogleAdView, which no registry serves: a plain View that keeps
// the spec it is given, so that the app's code runs. It fetches and shows no ads, so it takes no room.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GoogleAdView extends View {
	AdSenseSpec spec;

	public GoogleAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void showAds(AdSenseSpec spec) {
		this.spec = spec;
	}
}

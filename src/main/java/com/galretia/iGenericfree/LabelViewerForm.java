/*
 * Shows label_form and loads a fixed web address into its WebView wv1 when created; no other state
 * or input is used.
 */
package com.galretia.iGenericfree;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class LabelViewerForm extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.label_form);
        WebView wv = (WebView) findViewById(R.id.wv1);
        wv.loadUrl("http://labels.example");
    }
}

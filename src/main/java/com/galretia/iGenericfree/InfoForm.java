/*
 * About screen that shows a fixed block of text describing the application, plus three icon
 * buttons that each open a store search page for a related application through an ACTION_VIEW
 * intent. The buttons share one click listener, the activity itself, which tells them apart by
 * comparing the clicked view with the three stored button fields, so those fields must be set in
 * onCreate before any click arrives. The options menu is delegated to MenuHandler.
 */
package com.galretia.iGenericfree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

public class InfoForm extends Activity implements View.OnClickListener {
    /**
     * Plain text with newlines, set once into info_txt in onCreate.
     */
    static final String bigTxt = "About iGeneric" +
    		"\niGeneric is designed to help medical professionals find therapeutically equivalent generic drugs for brand name drugs." +
    		"  This application completely covers FDA's 'Approved Drug Products with Therapeutic Equivalence Evaluations' (a.k.a. The Orange Book) and Electronic Orange Book (a.k.a.EOB)." +
    		"\n" +
    		"\nFeatures:" +
    		"\n* Search generic drug for brand name drug" +
    		"\n* Search brand name drug for generic drug" +
    		"\n* Search drug name" +
    		"\n* Search active ingredient" +
    		"\n* Find drugs have the same dosage, form, ingredient and FDA approved TE code" +
    		"\n* Dosage form / route" +
    		"\n* Strength" +
    		"\n* Manufacture" +
    		"\n* FDA approved date" +
    		"\n* FDA approved package insert includes" +
    		"\n-- Description" +
    		"\n-- Clinical pharmacology" +
    		"\n-- Dosage and administration" +
    		"\n-- Use in specific populations" +
    		"\n-- Contraindications" +
    		"\n-- Warnings and precautions" +
    		"\n-- Adverse reactions" +
    		"\n-- Drug interactions" +
    		"\n-- Overdosage" +
    		"\n-- Nonclinical toxicology" +
    		"\n" +
    		"\nDisclaimer" +
    		"\niGeneric application and its owners are not affiliated with FDA. All information presented by the application is for educational purpose solely." +
    		" Nothing on the application should be taken to constitute professional advice or a formal recommendation and we exclude all representations " +
    		"and warranties relating to the content and use of these applications.";

	/**
	 * Store search addresses, one per button, passed to launchProductLink.
	 */
	static final String urlIPharmacy = "http://market.android.com/search?q=pname:com.galretia.topmedfree";
	static final String urlFdaDrugs = "http://market.android.com/search?q=pname:com.galretia.fdadrugs";
	static final String urlOrangebook = "http://market.android.com/search?q=pname:com.galretia.orangebook";
	
    /**
     * Kept as fields so onClick can match the clicked view against them by reference.
     */
    ImageButton btnIPharmacy;
    ImageButton btnFdaDrugs;
    ImageButton btnOrangeBook;

	
	@Override
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // No title
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
        this.setContentView(R.layout.info_form);
        ((TextView)findViewById(R.id.info_txt)).setText(bigTxt);
        
        btnIPharmacy = (ImageButton) findViewById(R.id.iPharmacyIcon);
        btnIPharmacy.setOnClickListener(this);
        btnFdaDrugs = (ImageButton) findViewById(R.id.iFDADrugsIcon);
        btnFdaDrugs.setOnClickListener(this);
        btnOrangeBook = (ImageButton) findViewById(R.id.pocketRxIcon);
        btnOrangeBook.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// A click on any other view matches none of the branches and is ignored.
		if (view == btnIPharmacy){
			launchProductLink(urlIPharmacy);
		}
		else if (view == btnFdaDrugs){
			launchProductLink(urlFdaDrugs);
		}
		else if (view == btnOrangeBook){
			launchProductLink(urlOrangebook);
		}

	}
	
	private void launchProductLink(String productUrl){
		
		// A null or empty string starts nothing and leaves the screen open.
		if (productUrl != null && productUrl.length () > 0){
			Uri u = Uri.parse(productUrl);
			if (u != null){
			    Intent intent = new Intent(Intent.ACTION_VIEW);
			    intent.setData(u);
			    startActivity(intent);
			    // The info screen closes only after a link has been launched.
			    finish();
			}

		}
		
	}
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	// Shows the same two entries as the legend screen, both built by MenuHandler.
    	return MenuHandler.createMenu(this, menu);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
       return MenuHandler.doAction(this, item.getItemId());	    	
    }
	
}

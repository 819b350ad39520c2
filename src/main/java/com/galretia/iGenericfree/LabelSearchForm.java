package com.galretia.iGenericfree;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class LabelSearchForm extends SearchForm {
        @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
	SearchListAdapter getAdapter() {
        return new LabelSearchAdapter(SearchParams.getLabelSearchParams(this));
	}

    @Override
	String getTitleText() {
		return "Drug Name\n(Company)";
	}

    @Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
        if (position >= 0){
    		Cursor c = (Cursor)parent.getItemAtPosition(position);
			// Column 3 holds the label URL; rows with no URL do nothing on click.
			String url = c.getString(3);
			if (url != null) {
				// We use ACTION_VIEW here so that links that do not parse as valid
			    // HTTP/HTTPS links will be handled by other apps
			    Intent i = new Intent(android.content.Intent.ACTION_VIEW);
			    Uri u = Uri.parse(url);
			    if (u != null){
				    i.setData(u);
				    startActivity(i);
				    // The form closes only after a link was launched.
				    closeForm();
			    }
			}
        }
    }

}

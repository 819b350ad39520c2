package com.galretia.iGenericfree;

/**
 * Label search rows: the drug name over the company (column 2).
 */
public class LabelSearchAdapter extends DrugSearchAdapter {

	/**
	 * Column 2 takes the place of the default detail column, 3.
	 */
	public LabelSearchAdapter(SearchParams sp) {
		super(sp, 2);
	}
}

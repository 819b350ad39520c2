package com.galretia.iGenericfree;

/**
 * Generic alternatives rows: the drug name over the company (column 2).
 */
public class TESearchAdapter extends DrugSearchAdapter {

	/**
	 * Rows as in the label search: detail column 2, not 3.
	 */
	public TESearchAdapter(SearchParams sp) {
		super(sp, 2);
	}
}

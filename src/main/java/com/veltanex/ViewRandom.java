package com.veltanex;

import java.util.Collections;
import java.util.List;

/**
 * The SMS screen over every SMS in random order, each shown with its own category name.
 */
public class ViewRandom extends ViewSMS {

	@Override
	protected List<SMS> loadList() {
		List<SMS> all = dbsource.getAllSms();
		// shuffle reorders in place, so getAllSms must return a list that can be changed. The
		// order is new on each opening.
		Collections.shuffle(all);
		return all;
	}

	@Override
	protected String categoryOf(SMS sms) {
		return dbsource.getCat(sms.getCat_id());
	}
}

/*
 * Reads the newest SMS and category ids from the local database, posts them with a fixed app id to
 * the server's update path, and on a JSON object answer stores the changes through store, then
 * toasts and closes through done. Both failure callbacks, and any exception while storing, also
 * end in done with "Update failed". The database is opened and closed around each use rather than
 * held while the request runs.
 */
package com.veltanex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the content server for the categories and SMS newer than the newest ones held, stores
 * them, applies the removals and on-top flags it sends, and closes. The old newest ids are saved
 * as "lastcat" and "previndex" so the lists mark what is new.
 */
public class UpdateApp extends Activity {

	DataSource dbsource;
	int lastsms, lastcat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		dbsource = new DataSource(getApplicationContext());
		dbsource.openDatabse();
		lastsms = dbsource.getLastSMS();
		lastcat = dbsource.getLastCategory();
		// Closed before the request because the answer arrives later; store opens it again then.
		dbsource.closeDatabse();

		RequestParams params = new RequestParams();
		params.add("app_id", "106");
		params.add("sms_id", Integer.toString(lastsms));
		params.add("cat_id", Integer.toString(lastcat));
		new AsyncHttpClient().post(this, getString(R.string.domain) + "/update", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							done(store(response) + " new SMS added");
						} catch (Exception e) {
							e.printStackTrace();
							done("Update failed");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						done("Update failed");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							JSONObject errorResponse) {
						done("Update failed");
					}
				});
	}

	/**
	 * Stores the answer and returns how many SMS it added.
	 */
	int store(JSONObject response) throws Exception {
		// Counts only SMS rows; categories, removals and top flags do not add to the number shown.
		int count = 0;
		dbsource.openDatabse();
		try {
			JSONArray cats = response.optJSONArray("newcat");
			// optJSONArray gives null for a missing key, so an absent section is skipped; a
			// malformed entry throws, finally still closes the database, and onSuccess reports
			// failure.
			for (int i = 0; cats != null && i < cats.length(); i++) {
				JSONObject c = cats.getJSONObject(i);
				dbsource.addtoCategory(c.getInt("lang_id"), c.getString("category"),
						c.getInt("type"), c.getInt("cat_id"), c.getInt("on_top"));
			}
			JSONArray sms = response.optJSONArray("sms");
			for (int i = 0; sms != null && i < sms.length(); i++) {
				JSONObject s = sms.getJSONObject(i);
				dbsource.addtoSMS(s.getInt("lang_id"), s.getString("sms"), s.getInt("cat_id"),
						s.getInt("sms_id"));
				count++;
			}
			// Removals run after the additions, so an id both added and removed in one answer ends
			// up removed.
			JSONArray delcat = response.optJSONArray("delcat");
			for (int i = 0; delcat != null && i < delcat.length(); i++) {
				dbsource.removeCategory(delcat.getInt(i));
			}
			JSONArray delsms = response.optJSONArray("delsms");
			for (int i = 0; delsms != null && i < delsms.length(); i++) {
				dbsource.removeSMS(delsms.getInt(i));
			}
			JSONArray top = response.optJSONArray("top_list");
			// With top_list present, every flagged category is cleared first and the listed ones
			// then set, so the list replaces the old flags; with it absent, the flags are left
			// alone.
			if (top != null) {
				for (int cat_id : dbsource.getTopCat()) {
					dbsource.updateOnTop(cat_id, 0);
				}
				for (int i = 0; i < top.length(); i++) {
					JSONObject t = top.getJSONObject(i);
					dbsource.updateOnTop(t.getInt("cat_id"), t.getInt("on_top"));
				}
			}
		} finally {
			dbsource.closeDatabse();
		}
		// Reached only when storing succeeded, so a failed update keeps the earlier markers.
		SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
		editor.putInt("previndex", lastsms);
		editor.putInt("lastcat", lastcat);
		editor.commit();
		return count;
	}

	void done(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
		finish();
	}
}

/*
 * Syncs local content with the server in one POST. The last stored category and image ids for both
 * content tables are read from the local store and sent. The JSON reply is handled in three
 * separate sections, and each is applied only if its key is present. Records are written one at a
 * time, opening and closing the database around each write. Parsed values go into instance fields
 * shared with the callback, so fields such as cat_id and type keep the last parsed values after a
 * reply.
 */
package com.veltanex;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pulls new categories, images and on-top flags from the server and stores them through
 * DataSourceImages. The request params object is built once per instance, so each instance
 * should run loadImages only once.
 */
public class LoadContent {


    /**
     * Reused as scratch space by the response callback; the values in them only make sense during
     * or after a parse.
     */
    String domain, responseString, errorString, uni,preview,cat_name;
    int server_id, img_id,cat_id, type,jimg_id,jcat,on_top;
    String image_url;
    JSONArray cat_array, image_array,ontop_array;
    int lang_id;
    JSONObject jsonObject;
    AsyncHttpClient client = new AsyncHttpClient();
    RequestParams params;
    Context context;
    DataSourceImages dbsourceImages;
    SharedPreferences preferences;

    public LoadContent(Context context) {
        // This fixed user agent string goes with every request from this client.
        client.setUserAgent("JokesKhazana/1.0.13/and");
        params= new RequestParams();
        this.context=context;
        dbsourceImages = new DataSourceImages(context);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Read from the default shared preferences, with 12 used when the key is absent, and sent
        // as the type parameter. Each parsed category or image then overwrites it.
        type = preferences.getInt("type", 12);

    }

    public void loadImages(String url) {


        // The four last-seen ids are read in one open/close window before the request and sent as
        // cat_id, img_id, jcat_id and jimg_id.
        dbsourceImages.openDatabse();
        cat_id= dbsourceImages.getLastCat();
        img_id=dbsourceImages.getLastImage();
        jcat = dbsourceImages.getLastJokeCat();
        jimg_id = dbsourceImages.getLastJokeImage();
        dbsourceImages.closeDatabse();

        // app_id and sub_cat are fixed values; the other parameters come from the ids and the type
        // read above.
        params.add("app_id", "106");
        params.add("cat_id", Integer.toString(cat_id));
        params.add("img_id", Integer.toString(img_id));
        params.add("type", Integer.toString(type));
        params.add("sub_cat", Integer.toString(0));
        params.add("jcat_id", Integer.toString(jcat));
        params.add("jimg_id", Integer.toString(jimg_id));

        // The request goes to the url2 string resource. post returns at once and the handler runs
        // later, so nothing from the reply is in the database when loadImages returns.
        client.post(context, context.getString(R.string.url2), params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {

                        try {
                            // Each section is checked with has, so a reply can carry any subset of
                            // newcat, images and top_list.
                            if (response.has("newcat"))

                            {

                                cat_array = response.getJSONArray("newcat");

                                for (int c = 0; c < cat_array.length(); c++) {
                                    jsonObject = cat_array.getJSONObject(c);
                                    cat_id = jsonObject.getInt("cat_id");
                                    cat_name = jsonObject.getString("cat_name");
                                    lang_id = jsonObject.getInt("lang_id");
                                    type=jsonObject.getInt("type");

                                    System.out.println("new cat lang_id = "+lang_id);
                                    // Only lang_id 1 or 2 is stored; other entries are parsed and
                                    // then skipped. Example: entries with lang_id 1, 3 and 2 lead
                                    // to two addCategory calls.
                                    if (lang_id == 1 || lang_id == 2) {
                                        dbsourceImages.openDatabse();
                                        dbsourceImages.addCategory(cat_id, cat_name, lang_id, type);
                                        dbsourceImages.closeDatabse();

                                    }

                                }

                            }
                                if (response.has("images")) {

                                    image_array = response.getJSONArray("images");
                                    String domain = context.getString(R.string.domain);

                                    for (int i = 0; i < image_array.length(); i++) {

                                        jsonObject = image_array.getJSONObject(i);
                                        img_id = jsonObject.getInt("image_id");
                                        image_url = jsonObject.getString("url");
                                        // The domain string resource is prefixed to url, preview
                                        // and uni, so a relative path p is stored as domain + p.
                                        image_url = domain + image_url;
                                        cat_id = jsonObject.getInt("cat_id");
                                        preview = jsonObject.getString("preview");
                                        preview = domain + preview;
                                        uni = jsonObject.getString("uni");
                                        uni = domain + uni;
                                        server_id = jsonObject.getInt("server_id");
                                        lang_id = jsonObject.getInt("lang_id");
                                        type = jsonObject.getInt("type");
                                        if (lang_id==1||lang_id==2) {
                                            dbsourceImages.openDatabse();
                                            dbsourceImages.addImage(img_id, cat_id, preview, image_url, uni, server_id, type);
                                            dbsourceImages.closeDatabse();
                                        }

                                    }
                                }


                            // Unlike the two sections above, on_top updates apply to every
                            // category whatever its language.
                            if (response.has("top_list")) {

                                ontop_array = response.getJSONArray("top_list");
                                for (int t = 0; t < ontop_array.length(); t++) {

                                    jsonObject = ontop_array.getJSONObject(t);
                                    cat_id = jsonObject.getInt("cat_id");
                                    on_top = jsonObject.getInt("on_top");
                                    dbsourceImages.openDatabse();
                                    dbsourceImages.updateOnTop(cat_id,on_top);
                                    dbsourceImages.closeDatabse();
                                }

                            }




                        } catch (Exception e) {
                            // Any JSON error stops the rest of the reply at that point. Records
                            // already written stay, and later sections are not applied.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {

                        // Failures are only logged: the stored ids are unchanged and nothing is
                        // retried.
                        System.out.println("Failed " + statusCode);
                        System.out.println("Failed status " + responseString);
                    }
                });


    }


}

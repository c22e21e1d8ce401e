/*
 * Replaces the stored recommended images with a fresh list from the server while a progress dialog
 * covers the screen. Creating an instance clears the recommendation table and shows the dialog, so
 * loadImages is expected to follow. loadImages posts app_id and type to the given url. The
 * callback stores any new categories and then every image in the reply. The loaded field records
 * whether the image list was fully stored.
 */
package com.veltanex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class LoadRecommend {


    String domain, responseString, errorString, uni,preview,cat_name;
    int server_id, img_id,cat_id, lang_id, type;
    String image_url;
    JSONArray cat_array, image_array;
    JSONObject jsonObject;
    AsyncHttpClient client = new AsyncHttpClient();
    RequestParams params;
    Context context;
    DataSourceImages dbsourceImages;
    SharedPreferences preferences;
    ProgressDialog pDialog;
    /**
     * Set true only after every image from the reply has been stored.
     */
    boolean loaded=false;

    public LoadRecommend(Context context) {
        client.setUserAgent("JokesKhazana/1.0.13/and");
        params= new RequestParams();
        this.context=context;
        dbsourceImages = new DataSourceImages(context);
        // Old recommendation rows are cleared here, before any request, so a failed load leaves
        // the table empty.
        dbsourceImages.openDatabse();
        dbsourceImages.clearReccommend();
        dbsourceImages.closeDatabse();
        preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        type = preferences.getInt("type", 12);
        pDialog = new ProgressDialog(context);
        pDialog.setTitle(context.getString(R.string.app_name));
        pDialog.setMessage("Please wait.......");
        // The dialog is dismissed once the reply is stored, or when the request or its parse fails.
        pDialog.show();

    }

    public boolean loadImages(String url) {


        dbsourceImages.openDatabse();
        cat_id= dbsourceImages.getLastCat();
        img_id=dbsourceImages.getLastImage();
        dbsourceImages.closeDatabse();

        params.add("app_id", "106");
        // Unlike LoadContent, no last-seen ids are sent, only app_id and the stored type.
        params.add("type",Integer.toString(type));

        // Here the endpoint is the url argument itself.
        client.post(context, url, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {

                        try {
                            if (response.has("newcat"))

                            {

                                cat_array = response.getJSONArray("newcat");
                                for (int c = 0; c < cat_array.length(); c++) {
                                    jsonObject = cat_array.getJSONObject(c);
                                    cat_id = jsonObject.getInt("cat_id");
                                    cat_name = jsonObject.getString("cat_name");
                                    lang_id = jsonObject.getInt("lang_id");
                                    dbsourceImages.openDatabse();
                                    // New categories are stored with type 0 and with no language
                                    // filter.
                                    dbsourceImages.addCategory(cat_id, cat_name, lang_id, 0);
                                    dbsourceImages.closeDatabse();
                                }
                                }


                            // getJSONArray throws if "images" is missing, which skips the loaded
                            // flag.
                            image_array = response.getJSONArray("images");
                            String domain = context.getString(R.string.domain);
                            System.out.println("Recommend length "+image_array.length());

                            // Image entries here carry no category or language. Each is stored
                            // through addReccommendImages with its paths prefixed by the domain
                            // resource.
                            for (int i = 0; i < image_array.length(); i++) {


                                jsonObject = image_array.getJSONObject(i);
                                img_id = jsonObject.getInt("image_id");
                                image_url = jsonObject.getString("url");
                                image_url = domain + image_url;
                                preview = jsonObject.getString("preview");
                                preview = domain + preview;
                                uni = jsonObject.getString("uni");
                                uni = domain + uni;
                                server_id = jsonObject.getInt("server_id");

                                dbsourceImages.openDatabse();
                                dbsourceImages.addReccommendImages(img_id,server_id,preview,image_url,uni);
                                dbsourceImages.closeDatabse();
                            }

                            pDialog.dismiss();
                            loaded=true;

                        } catch (Exception e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {

                        System.out.println("Failed in Reccomned" + statusCode);
                        pDialog.dismiss();

                    }

                    // Both failure overloads are overridden, so the dialog closes whether the
                    // error body arrives as text or as JSON.
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {

                        System.out.println("Failed in Reccomned" + statusCode);
                        pDialog.dismiss();
                    }
                });


        return loaded;
    }


}

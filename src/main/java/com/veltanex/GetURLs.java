/*
 * Fetches one category's image list from a server and opens an image viewer on it. onCreate reads
 * the request values from the intent extras, clears the shared static Constants.list and starts
 * Fetchurls. On a worker thread the task runs postData, which leaves the response stream in ins,
 * then convertToString, which reads it and fills Constants.list. Back on the UI thread it opens
 * ImagePagerActivity or ImageGridActivity with the collected URLs and finishes.
 */
package com.veltanex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetURLs extends Activity{
	private InputStream ins = null;
	private BufferedReader reader;
	private StringBuilder sb = null;
	int app_id,cat_id,sub_cat,res_x,res_y;
	String result = null;
	ProgressDialog pDialog ;
	boolean page = false;
	int position = -1;
	int type = 0;
	
	
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	setContentView(R.layout.update);
	// Emptied first because convertToString only appends, so results from an earlier fetch would
	// otherwise mix in.
	Constants.list.clear();
		
		if (Build.VERSION.SDK_INT > 9) {

			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			
		}
		
		
		// getExtras must be non-null here; any int extra missing from it reads as 0, and position
		// defaults to 0 as well.
		app_id = this.getIntent().getExtras().getInt("app_id");
		System.out.println("App_id"+app_id);
		cat_id = this.getIntent().getExtras().getInt("cat_id");
		System.out.println("Cat -id"+cat_id);
		sub_cat = this.getIntent().getExtras().getInt("sub_cat");
		res_x = this.getIntent().getExtras().getInt("res_x");
		type = this.getIntent().getExtras().getInt("type");
		page = this.getIntent().getExtras().getBoolean("page",false);
		position = this.getIntent().getExtras().getInt("position",0);
		new Fetchurls().execute();
		
	}

	
	 @SuppressWarnings("deprecation")
	   
		void postData() {
			@SuppressWarnings("deprecation")
			List<NameValuePair> params = new ArrayList<NameValuePair>(5);
			params.add(new BasicNameValuePair("app_id",String.valueOf(app_id)));
			params.add(new BasicNameValuePair("cat_id", String.valueOf(cat_id)));
			// sub_cat is always posted as 0, whatever the extra said; the form is sent to the URL
			// in R.string.url.
			params.add(new BasicNameValuePair("sub_cat", String.valueOf(0)));
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(getString(R.string.url));
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					ins = httpEntity.getContent();
					
				}
			} catch (Exception e) {
				// On failure, or when the response has no entity, ins stays null; convertToString
				// then fails on it, leaves Constants.list empty, and the next screen opens with no
				// images.
				e.printStackTrace();
				System.out.println("Error in connection");
			}
		}
	 
	   private void convertToString() {
			try {
				reader = new BufferedReader(new InputStreamReader(ins,
						"UTF-8"), 8);
				sb = new StringBuilder();
				sb.append(reader.readLine() + "\n");
				String line = "0";
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				ins.close();
				// Drops anything before the first brace, so a response like xx{"images":[]} parses
				// from the brace; with no brace indexOf gives -1, substring throws, and result
				// stays null.
				int index = sb.indexOf("{");
				result = sb.substring(index);
			} catch (Exception e) {
				Log.e("String convert", "Cannot convert insput Stream");
			}
			 JSONObject jres;
			try {
				
				// A null result from a failed read makes this throw; the catch below swallows it
				// so the task still reaches onPostExecute.
				jres = new JSONObject(result);
				// The text check guards getJSONArray, which would throw if the key were missing;
				// an empty array adds nothing.
				if(result.contains("images"))
				{
				JSONArray img_arry = jres.getJSONArray("images");
				int imgcount = img_arry.length();
				System.out.println("Count "+imgcount);
				if(imgcount>0){
				for(int i = 0;i<imgcount;i++)
				{
					JSONObject img = img_arry.getJSONObject(i);
					// Server urls are relative: with a domain of D and url /a.jpg the stored image
					// is D/a.jpg. cat_name is read only for logging.
					String imgurl = getString(R.string.domain).concat(img.getString("url"));
					int img_id = img.getInt("image_id");
					String cat_name = img.getString("cat_name");
					System.out.println("Img_id : "+img_id);
					System.out.println("Image url : "+imgurl);
					System.out.println("Cat_name "+cat_name);
					OnlineImages images = new OnlineImages();
					images.setImage(imgurl);
					images.setImg_id(img_id);
					Constants.list.add(images);
				}
				}
				
				}
				

				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	
	
	class Fetchurls extends AsyncTask<String, String, String>{
		
		@Override
		protected void onPreExecute() {
			
			pDialog = new ProgressDialog(GetURLs.this);
			// Set progressdialog message
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);

			// Show progressdialog
			pDialog.setCancelable(false);
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The order matters because convertToString reads the stream that postData stored in
			// ins.
			postData();
			convertToString();
			
			return null;
		}
		
		
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			super.onPostExecute(result);
			
			// The page flag from the intent picks the destination: true opens the pager at
			// position, false opens the grid of the fetched images for this category.
			if(page){
				List<String> imageUrls = new ArrayList<String>();
				if(Constants.list.size()>0){
					for(OnlineImages i: Constants.list){
				imageUrls.add(i.getImage());}}
				// This local Intent named page hides the boolean field, which is why the extra
				// below reads GetURLs.this.page.
				Intent page = new Intent(getApplicationContext(),ImagePagerActivity.class);
				page.putExtra(Constants.Extra.IMAGES,imageUrls.toArray(new String[imageUrls.size()]));
				page.putExtra(Constants.Extra.IMAGE_POSITION,position);
				page.putExtra("page",GetURLs.this.page);
				startActivity(page);
				// finish removes this loading screen, so back from the viewer skips it.
				finish();
			}
			else{
				Intent grid = new Intent(getApplicationContext(),ImageGridActivity.class);
				List<String> imageUrls = new ArrayList<String>();
				for(OnlineImages i: Constants.list){
					imageUrls.add(i.getImage());}
				// The grid also gets cat_id; an empty list still opens it with a zero-length
				// array.
				grid.putExtra("cat_id", cat_id);
				grid.putExtra(Constants.Extra.IMAGES,imageUrls.toArray(new String[imageUrls.size()]));
				startActivity(grid);
				finish();}
			
		}
		
	}
}

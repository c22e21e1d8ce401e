/*
 * Lists categories with a marker on new or pinned ones, and offers a confirm-then-delete path for
 * a category. getView loads a fresh cat_layout row each time and draws the name in the asset font
 * that the constructor loaded once. It shows the up icon when the category id is above the stored
 * "lastcat" value or the category is flagged on top. showMessage builds a dialog whose OK button
 * calls delete. delete removes the category through DataSource and, if that succeeds, starts
 * CategoryList for the given language.
 */
package com.veltanex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<Category> {

    /**
     * Held as an Activity rather than a plain Context because delete needs startActivityForResult.
     */
    private final Activity context;
    private java.util.List<Category> l;
    int lastcat, type;
    Typeface tf1, tf2;
    SharedPreferences preferences;

    public CategoryAdapter(Activity context, List<Category> l, int type) {

        super(context, R.layout.item_layout, l);
        this.context = context;
        this.l = l;

        preferences = context
                .getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Read once at construction, with 14 used when the key is absent. A preference change made
        // after the adapter is built is not seen until a new adapter is created.
        lastcat = preferences.getInt("lastcat", 14);

        this.type = type;
        tf2 = Typeface.createFromAsset(context.getAssets(),
                "font/IMPRISHA.TTF");


    }


    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused, so each visible row
        // is built from scratch.
        View rowView = inflater.inflate(R.layout.cat_layout, parent, false);

        TextView txt = (TextView) rowView.findViewById(R.id.item_id);

        // Selecting the TextView is what starts marquee scrolling when the row layout asks for it.
        txt.setSelected(true);
        ImageView view = (ImageView) rowView.findViewById(R.id.icon);

        System.out.println("Message type= " + type);

        txt.setTypeface(tf2);

        txt.setText(l.get(pos).getCategory());

        ImageView upicon = (ImageView) rowView.findViewById(R.id.upimg);
        // Hidden first, so that only the two checks below can make it visible.
        upicon.setVisibility(View.GONE);


        int id = l.get(pos).getCat_id();
        int on_top = l.get(pos).getOn_top();
        // A lastcat of 0 turns off the newness test. Example: with lastcat 14, cat_id 15 shows the
        // icon, but cat_id 14 shows it only if on_top is 1.
        if (id > lastcat && lastcat != 0) {
            upicon.setVisibility(View.VISIBLE);
        }
        if (on_top == 1) {
            upicon.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    /**
     * Opens the database for a single delete and closes it again. The list screen is started only
     * when deleteCategory returns true, and it gets the language as the extra lang_id.
     */
    void delete(int cat_id, int lang) {
        DataSource dbsource = new DataSource(
                context.getApplicationContext());
        dbsource.openDatabse();
        boolean flag = dbsource.deleteCategory(cat_id);
        dbsource.closeDatabse();
        if (flag) {
            Intent myIntent = new Intent(context.getApplicationContext(),
                    CategoryList.class);
            myIntent.putExtra("lang_id", lang);
            context.startActivityForResult(myIntent, 0);
        }
    }

    /**
     * cat_id and lang are final so the OK listener can capture them. Because the dialog is not
     * cancelable, back presses and outside taps do nothing; only OK, which deletes, or Cancel,
     * which just closes it, ends the dialog.
     */
    void showMessage(String catname, final int cat_id, final int lang) {
        AlertDialog.Builder aDialog = new AlertDialog.Builder(context);

        aDialog.setMessage("Do you want to delete " + catname + " category");
        aDialog.setTitle(R.string.app_name);
        aDialog.setCancelable(false);
        aDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                delete(cat_id, lang);
            }
        });

        aDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });

        AlertDialog alertDialog = aDialog.create();
        alertDialog.show();
    }

    static class ViewHolder {
        public TextView txtview;
        public ImageButton delete;
    }

}

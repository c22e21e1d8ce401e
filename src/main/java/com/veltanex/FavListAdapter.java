/*
 * Shows saved favourite messages; each row can open the full message or delete the favourite.
 * getView inflates a fav_layout row and fills it from the Favourites item at that position. It
 * copies that item's ids into final locals, which two click listeners use. Tapping the text starts
 * ViewSMS with the message, category, language and category name. The delete button calls
 * deteleFav, which removes the favourite through DataSource and, if that succeeds, starts FAVList
 * again so the list is reread from the database.
 */
package com.veltanex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public class FavListAdapter extends ArrayAdapter<Favourites> {

    private final Activity context;
    private List<Favourites> l;
    Typeface tf1, tf2;
    SharedPreferences preferences;
    int previndex = 0;


    public FavListAdapter(Activity context, List<Favourites> l) {

        super(context, R.layout.item_layout, l);
        this.context = context;
        this.l = l;

        //hindi
        tf2 = Typeface.createFromAsset(context.getAssets(), "font/mangal.ttf");

    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.fav_layout, parent, false);

        TextView txt = (TextView) rowView.findViewById(R.id.item_id);
        // The size is set in code (15, in sp units by default), so it overrides whatever size the
        // layout gives.
        txt.setTextSize(15);

        txt.setTypeface(tf2);


        // Values are copied into final locals so each listener keeps this row's data rather than
        // reading the list by position when clicked.
        final String sms = l.get(pos).getFav_sms();
        final int delid = l.get(pos).getFav_id();
        final int smsId = l.get(pos).getSms_id();
        final int cat = l.get(pos).getCat_id();
        final int lang_id = l.get(pos).getLang();
        final String catn = l.get(pos).getCategory();
        txt.setText(sms);

        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra names qid, cat, lang and catname are what ViewSMS receives, so they
                // must match what it reads.
                Intent quoteIntent = new Intent(context.getApplicationContext(), ViewSMS.class);
                quoteIntent.putExtra("qid", smsId);
                quoteIntent.putExtra("cat", cat);
                quoteIntent.putExtra("lang", lang_id);
                quoteIntent.putExtra("catname", catn);
                quoteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(quoteIntent);

            }
        });
        ImageButton del = (ImageButton) rowView.findViewById(R.id.delete);
        del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deteleFav(delid);
            }
        });
        return rowView;
    }

    /**
     * Deletes by the favourite's own id (fav_id), not by the message id. If the delete returns
     * false, nothing else happens and the screen stays as it is.
     */
    void deteleFav(int delid) {
        DataSource dbsource = new DataSource(context);
        dbsource.openDatabse();
        boolean flag = dbsource.deleteFavourite(delid);
        dbsource.closeDatabse();
        if (flag) {
            // The list is not edited in place; FAVList is started afresh to reread the remaining
            // favourites.
            Intent favIntent = new Intent(context, FAVList.class);
            favIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(favIntent);
        }

    }

    static class ViewHolder {
        public TextView txtview;


    }


}

/*
 * Lists messages, choosing a font by each message's language id and marking messages newer than a
 * stored index. The constructor reads "previndex" from the "pref" preferences once and loads both
 * asset fonts. getView inflates a new item_layout row on each call and sets 20sp text. It uses tf1
 * for lang_id 1 and tf2 for lang_id 2, while other ids keep the layout's font. It shows the update
 * icon when sms_id is above previndex.
 */
package com.veltanex;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SMSListAdapter extends ArrayAdapter<SMS> {

    private final Context context;
    private java.util.List<SMS> l;
    Typeface tf1, tf2;
    SharedPreferences preferences;
    int previndex = 0;

    public SMSListAdapter(Context context, List<SMS> l) {

        super(context, R.layout.item_layout, l);
        this.context = context;
        this.l = l;
        preferences = context.getSharedPreferences("pref",
                Context.MODE_PRIVATE);
        // Read once, so the marker threshold stays fixed for the life of this adapter.
        previndex = preferences.getInt("previndex", 0);

        tf1 = Typeface.createFromAsset(context.getAssets(),
                "font/IMPRISHA.TTF");
        //hindi
        tf2 = Typeface.createFromAsset(context.getAssets(),
                "font/DroidHindi.ttf");

    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_layout, parent, false);

        TextView txt = (TextView) rowView.findViewById(R.id.item_id);
        txt.setTextSize(20);

        int lang = l.get(pos).getLang_id();
        if (lang == 1) {
            txt.setTypeface(tf1);
        } else if (lang == 2) {
            txt.setTypeface(tf2);

        }

        String joke = l.get(pos).getSms();
        txt.setText(joke);
        ImageView upicon = (ImageView) rowView.findViewById(R.id.updimg);
        upicon.setVisibility(View.GONE);

        int id = l.get(pos).getSms_id();
        // A previndex of 0, also the value when unset, turns the marker off. Example: previndex
        // 120 marks sms_id 121 but not 120.
        if (id > previndex && previndex != 0) {
            upicon.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    static class ViewHolder {
        public TextView txtview;
    }


}

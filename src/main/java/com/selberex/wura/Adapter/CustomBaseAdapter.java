/*
 * Turns each RowItem into a list_item row: getView reuses the row the list hands back for
 * recycling, or inflates a new one, then copies the item's image resource id and five texts into
 * its views.
 */
package com.selberex.wura.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberex.wura.R;

import java.util.List;

/** The pack list's rows: image, title and description shown; link, bucket and res kept in hidden views. */
public class CustomBaseAdapter extends ArrayAdapter<RowItem> {
    public CustomBaseAdapter(Context context, List<RowItem> items) {
        super(context, R.layout.list_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view is rewritten below, so a recycled row keeps nothing from the item it showed
        // before.
        if (convertView == null) {
            // attachToRoot is false because the list adds the row itself, and AdapterView does not
            // accept addView.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }
        RowItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.image)).setImageResource(item.image);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.desc)).setText(item.desc);
        ((TextView) convertView.findViewById(R.id.link)).setText(item.link);
        ((TextView) convertView.findViewById(R.id.bucket)).setText(item.bucket);
        ((TextView) convertView.findViewById(R.id.res)).setText(item.res);
        return convertView;
    }
}

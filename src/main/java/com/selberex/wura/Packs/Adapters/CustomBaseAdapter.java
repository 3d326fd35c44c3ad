/*
 * Turns each RowItem into a grid_item cell, recycled or newly inflated, starting a Picasso load of
 * the image URL into its ImageView and setting the title and link texts.
 */
package com.selberex.wura.Packs.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberex.wura.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The pack grid's cells: the thumbnail fetched from the item's image URL and its title; link kept in a hidden view. */
public class CustomBaseAdapter extends ArrayAdapter<RowItem> {
    public CustomBaseAdapter(Context context, List<RowItem> items) {
        super(context, R.layout.grid_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item, parent, false);
        }
        RowItem item = getItem(position);
        // Returns at once and loads off the main thread; Picasso cancels an earlier request on the
        // same ImageView, so a recycled cell doesn't get its old item's picture.
        Picasso.with(getContext()).load(item.image).into((ImageView) convertView.findViewById(R.id.image));
        ((TextView) convertView.findViewById(R.id.title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.link)).setText(item.link);
        return convertView;
    }
}

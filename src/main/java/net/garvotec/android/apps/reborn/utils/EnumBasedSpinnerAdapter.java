/*
 * Spinner adapter that shows each item as a text label with an optional icon, both read from the
 * item's resource ids. getView and getDropDownView share one row builder and differ only in the
 * layout they inflate. Each row keeps its child views in a holder stored as the view tag, so
 * recycled rows skip the view lookups.
 */
package net.garvotec.android.apps.reborn.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.garvotec.android.apps.reborn.R;

public class EnumBasedSpinnerAdapter extends ArrayAdapter<EnumBasedSpinnerAdapter.ImageTextProvider> {


    public EnumBasedSpinnerAdapter(Context contexts, ImageTextProvider[] objects) {
        super(contexts, R.layout.spinner_layout, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createUsingHolder(position, R.layout.spinner_layout_dropdown, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createUsingHolder(position, R.layout.spinner_layout, convertView, parent);
    }

    /**
     * The adapter's context must be an Activity, because it is cast to one to get its inflater. A
     * recycled convertView is expected to carry the ViewHolder tag set here.
     */
    private View createUsingHolder(int position, int layoutId, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);

            holder = new ViewHolder();
            holder.iconImageView = (ImageView) row
                .findViewById(android.R.id.icon);
            holder.labelTextView = (TextView) row
                .findViewById(android.R.id.text1);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        final ImageTextProvider imageTextProvider = getItem(position);
        holder.labelTextView.setText(imageTextProvider.getTextResId());
        // If a layout has no android.R.id.icon view, the holder field stays null and the icon is
        // skipped. An icon id of 0 or less hides the icon view.
        if (holder.iconImageView != null) {
            if (imageTextProvider.getIconResId() > 0) {
                holder.iconImageView.setVisibility(View.VISIBLE);
                holder.iconImageView.setImageResource(imageTextProvider.getIconResId());
            } else {
                holder.iconImageView.setVisibility(View.GONE);
            }
        }

        return row;
    }

    /**
     * Items supply resource ids, not strings or drawables. The text id is always applied, while a
     * non-positive icon id means no icon.
     */
    public interface ImageTextProvider {
        int getIconResId();
        int getTextResId();
    }

    static class ViewHolder {
        ImageView iconImageView;
        TextView labelTextView;
    }
}

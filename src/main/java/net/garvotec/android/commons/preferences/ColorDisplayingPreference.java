/*
 * Shows a preference row with its title, a color swatch and the color as hex text. onCreateView
 * inflates the row, keeps it in container and pushes the stored color into it; getView returns
 * that same row afterwards. setColor always stores the value but updates the views only once they
 * exist.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import generated.android.commons.res.Ids;
import generated.android.commons.res.Layouts;

import net.garvotec.android.commons.components.ColorRectangle;

public class ColorDisplayingPreference extends Preference implements Comparable<Preference> {
    public ColorRectangle colorRectangle;
    public TextView titleView;
    public TextView summaryView;

    public int color;

    public ColorDisplayingPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ColorDisplayingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Before the row exists, the color is only stored, and onCreateView applies it later. The
     * summary shows eight hex digits with alpha first; for example, 0xFF00FF00 gives "#FF00FF00".
     */
    public void setColor(int newColor) {
        this.color = newColor;
        if (colorRectangle != null) {
            colorRectangle.setBackgroundColor(newColor);
            summaryView.setText(String.format("#%08X", newColor));
            notifyChanged();
        }
    }

    public LinearLayout container = null;

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // The first call builds the row; later calls return the same instance and ignore
        // convertView.
        return container == null ? onCreateView(parent) : container;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        container = (LinearLayout) inflater.inflate(Layouts.color_displaying_preference, parent, false);
        colorRectangle = ((ColorRectangle) container.findViewById(Ids.color_preference_color_rectangle));
        titleView = (TextView) container.findViewById(android.R.id.title);
        summaryView = (TextView) container.findViewById(android.R.id.summary);

        // Applies a color that was set before the view existed.
        setColor(color);

        titleView.setText(getTitle());
        return container;
    }
}

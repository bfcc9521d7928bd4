/*
 * Adapts a list of widget configs to rows that each show a rendered thumbnail and the theme's
 * name. For each theme row, the config is applied to one shared renderer, drawn into a square
 * bitmap, and set on the row's image. The AddWidgetConfig marker row hides the thumbnail and name
 * and shows only the add text.
 */
package net.garvotec.android.apps.reborn.activities.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.activities.AddWidgetActivity;
import net.garvotec.android.apps.reborn.renderers.AbstractRenderer;
import net.garvotec.android.apps.reborn.renderers.ClassicRenderer;
import net.garvotec.android.apps.reborn.service.WidgetConfig;

public class ThemesListAdapter extends ArrayAdapter<WidgetConfig> {

    private ArrayList<WidgetConfig> items;

    private int previewWidth;

    /**
     * A single renderer is reused for every row. Each theme's config is applied to it before
     * drawing, so settings from the previous row are replaced.
     */
    private AbstractRenderer abstractRenderer = new ClassicRenderer();

    public ThemesListAdapter(Context context, ArrayList<WidgetConfig> items) {
        super(context, 0, items);
        this.items = items;
        // The pixel size serves as both the width and the height of each square preview.
        this.previewWidth = context.getResources().getDimensionPixelSize(R.dimen.themesListPreviewWidth);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Recycled rows keep the visibility of their last use, so both branches below set all
        // three views explicitly.
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.themes_selector_row, null);
        }
        ImageView imageView = (ImageView) v.findViewById(R.id.themes_selector_row_thumbnail);
        TextView textView = (TextView) v.findViewById(R.id.themes_selector_row_name);
        View addTextView = v.findViewById(R.id.themes_selector_row_add_text);

        WidgetConfig widgetLook = items.get(position);
        if (!(widgetLook instanceof AddWidgetConfig)) {

            if (widgetLook != null) {
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                addTextView.setVisibility(View.GONE);

                // The preview is drawn into a temporary bitmap. An immutable copy goes to the
                // ImageView, and the temporary bitmap is recycled at once to free its pixel
                // memory.
                Bitmap bitmap = Bitmap.createBitmap(previewWidth, previewWidth, Bitmap.Config.ARGB_8888);
                AddWidgetActivity.applyWidgetConfig(abstractRenderer, widgetLook);

                abstractRenderer.render(getContext(), new Canvas(bitmap), previewWidth, previewWidth, 50, 50, 2 * 3600 * 1000L, 35);

                imageView.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                bitmap.recycle();

                textView.setText(widgetLook.getConfigurationName());
            }
        } else {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            addTextView.setVisibility(View.VISIBLE);
        }

        return v;
    }

    /**
     * A marker type with no members of its own. Callers recognise the add row by an instanceof
     * check.
     */
    static class AddWidgetConfig extends WidgetConfig {
    }
}

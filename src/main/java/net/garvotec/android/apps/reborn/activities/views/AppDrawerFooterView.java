/*
 * Builds a vertical footer for an app drawer: each constructor inflates a footer layout into this
 * view and then appends two drawer item rows created by AppDrawerItem.
 */
package net.garvotec.android.apps.reborn.activities.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import net.garvotec.android.apps.reborn.activities.fragments.AboutTheAppFragment;
import net.garvotec.android.apps.reborn.pro.R;

import unnamed.AppDrawerItem;

public class AppDrawerFooterView extends LinearLayout {


    public AppDrawerFooterView(Context context) {
        super(context);
        initViews(context);
    }

    public AppDrawerFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AppDrawerFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Every constructor calls this, so the footer gets the same content however it is created.
     * Because inflate attaches to this view, the inflated children come before the two appended
     * items.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.app_drawer_footer_view, this, true);
        setOrientation(VERTICAL);
        // Unlike the next item, this one passes null instead of a fragment class.
        addView(new AppDrawerItem(context, R.string.app_name_podcasts_to_go, null).createView(0, null, this));
        addView(new AppDrawerItem(context, R.string.settings_fragment_about_app, AboutTheAppFragment.class).createView(0, null, this));
    }
}

/*
 * Row widget for one in-app product that inflates its layout and, when XML attributes are given,
 * copies the title, description, price, SKU and enabled state from them. Child TextViews are
 * reached through findCachedView, which remembers lookups by id. setEnabled passes the row's state
 * down to the child texts, and setOwned shows or removes the owned badge. The stored click
 * listener is also called from key and touch dispatch while the row is not clickable.
 */
package net.garvotec.android.commons.licensing.upgradeactivity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import pc.LayoutIds;
import pc.StyleableAttrs;
import pc.ViewIds;

public final class InAppProductView extends LinearLayout {

    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<Integer, View>();
    public String sku;
    /**
     * Copy of the last listener given to setOnClickListener, kept so the dispatch overrides can
     * call it while the view is not clickable.
     */
    public View.OnClickListener clickListener;

    public InAppProductView(final Context context) {
        super(context);
        init(context, null);
    }

    public InAppProductView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InAppProductView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void setDescription(final String description) {
        final TextView descriptionTv = (TextView) findCachedView(ViewIds.descriptionTv);
        descriptionTv.setText(description);
    }

    private void setTitle(final String title) {
        final TextView titleTv = (TextView) findCachedView(ViewIds.titleTv);
        titleTv.setText(title);
    }

    /**
     * Returns the remembered child for viewId or looks it up; a miss returns null without caching,
     * so the next call searches again.
     */
    public View findCachedView(int viewId) {
        View v = _$_findViewCache.get(viewId);
        if (v == null) {
            v = findViewById(viewId);
            if (v == null) {
                return null;
            }
            _$_findViewCache.put(viewId, v);
        }
        return v;
    }

    public final void init(final Context context, final AttributeSet attrs) {
        // attachToRoot is true, so the inflated children become children of this row and the
        // setters below can find them.
        LayoutInflater.from(context).inflate(LayoutIds.in_app_product_view, this, true);

        // With no attributes, as from the one-argument constructor, the texts stay as inflated and
        // sku stays null.
        if (attrs != null) {
            final TypedArray temp = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.InAppProductView, 0, 0);
            try {

                setDescription(temp.getString(StyleableAttrs.InAppProductView_description));
                setTitle(temp.getString(StyleableAttrs.InAppProductView_title));
                setPrice(temp.getString(StyleableAttrs.InAppProductView_price));
                final String sku = temp.getString(StyleableAttrs.InAppProductView_sku);
                // The SKU attribute is required: if it is absent, the texts already set remain but
                // construction fails.
                if (sku == null) {
                    throw new IllegalArgumentException("SKU can't be null");
                }
                setSku$licensinglib_signedWithUploadKey(sku);
                // Enabled defaults to true when the attribute is omitted.
                setEnabled(temp.getBoolean(StyleableAttrs.InAppProductView_enabled, true));

            } finally {
                // The TypedArray must be recycled once read; the finally block also covers the
                // missing-SKU throw.
                temp.recycle();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While not clickable, releasing D-pad centre or Enter counts as a click. The event still
        // continues through normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP && !isClickable() && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While not clickable, any touch release inside the row, including over a child, calls the
        // listener before normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_UP && !isClickable()) {
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public final String getSku() {
        return this.sku;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Child views do not follow the parent's enabled state, so each text is updated by hand;
        // all four must exist in the inflated layout.
        super.setEnabled(enabled);
        final TextView titleTv = (TextView) findCachedView(ViewIds.titleTv);
        titleTv.setEnabled(enabled);
        final TextView descriptionTv = (TextView) findCachedView(ViewIds.descriptionTv);
        descriptionTv.setEnabled(enabled);
        final TextView priceTv = (TextView) findCachedView(ViewIds.priceTv);
        priceTv.setEnabled(enabled);
        final TextView ownedBadgeTv = (TextView) findCachedView(ViewIds.ownedBadgeTv);
        ownedBadgeTv.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The platform setter also marks the view clickable, so the dispatch overrides call this
        // listener only if clickable is later turned off.
        super.setOnClickListener(l);
        this.clickListener = l;
    }

    public final void setOwned(final boolean owned) {
        final TextView ownedBadgeTv = (TextView) findCachedView(ViewIds.ownedBadgeTv);
        // GONE rather than INVISIBLE, so the badge of an unowned product takes no space in the
        // row.
        ownedBadgeTv.setVisibility(owned ? View.VISIBLE : View.GONE);
    }

    public final void setPrice(final String price) {
        final TextView priceTv = (TextView) findCachedView(ViewIds.priceTv);
        priceTv.setText(price);
    }

    public final void setSku$licensinglib_signedWithUploadKey(final String sku) {
        this.sku = sku;
    }
}

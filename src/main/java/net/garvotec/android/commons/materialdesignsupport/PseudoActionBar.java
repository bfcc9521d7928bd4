/*
 * Builds a toolbar-style header by inflating a layout into itself and keeping references to the
 * title, left icon, overflow icon and popup anchor found in it. The constructor reads two styled
 * attributes, a background colour and a default-background flag, then styles the inner container
 * and sets up the left icon. The left-icon style decides whether that icon shows, which image it
 * uses, and which click listener is shared by the icon and the title. Background colour calls go
 * to the inner container, not to this layout. Picking an overflow popup item only dismisses the
 * popup.
 */
package net.garvotec.android.commons.materialdesignsupport;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.BurgerMenuClickListener;
import unnamed.ConfirmClickListener;
import unnamed.LeftIconClickedListener;
import unnamed.LeftIconStyle;
import unnamed.LayoutIds;
import unnamed.OverflowClickListener;
import unnamed.ResourceIds;
import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

public class PseudoActionBar extends LinearLayout implements AdapterView.OnItemClickListener {
    private final Object lock = new Object();
    private final ViewGroup container;
    private final TextView titleView;
    private final ImageView overflowIcon;
    private final ImageView drawerIcon;
    private DrawerLayout drawerLayout;
    private boolean useDefaultBackground;
    private LeftIconStyle leftIconStyle = LeftIconStyle.NONE;

    private ListPopupWindow overflowPopup;
    private ArrayList overflowItems = new ArrayList();
    private ArrayList overflowMenuLabels = new ArrayList();

    private LeftIconClickedListener leftIconClickedListener;
    private View overflowPopupAnchor;

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public PseudoActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children here, which the
        // following findViewById lookups depend on; any lookup can still come back null, hence the
        // null checks below.
        LayoutInflater.from(context).inflate(LayoutIds.mds_action_bar, this);

        container = (ViewGroup) findViewById(ResourceIds.mds_action_bar_container);
        titleView = (TextView) findViewById(ResourceIds.mds_action_bar_title);
        drawerIcon = (ImageView) findViewById(ResourceIds.mds_action_bar_drawer_icon);
        overflowIcon = (ImageView) findViewById(ResourceIds.mds_action_bar_overflow_icon);
        overflowPopupAnchor = findViewById(ResourceIds.mds_action_bar_overflow_popup_anchor);

        if (overflowIcon != null) {
            overflowIcon.setOnClickListener(new OverflowClickListener(this, context));
        }

        // getIndexCount and getIndex visit only attributes actually present, and attr is the
        // position within the styleable array: 0 is the background colour and 1 is the
        // default-background flag.
        final TypedArray attributeSet = context.obtainStyledAttributes(attrs, StyleableAttrs.PseudoActionBar);

        final int n = attributeSet.getIndexCount();
        for (int i = 0; i < n; ++i) {
            final int attr = attributeSet.getIndex(i);

            if (attr == 0) {
                //background color
                final int backgroundColor = attributeSet.getColor(attr, Color.TRANSPARENT);
                // Transparent doubles as "not given", so an explicit 0x00000000 colour is ignored;
                // the container check is needed because setBackgroundColor writes to the
                // container.
                if (backgroundColor != Color.TRANSPARENT && container != null) {
                    setBackgroundColor(backgroundColor);
                }
            } else if (attr == 1) {
                useDefaultBackground = attributeSet.getBoolean(attr, false);
            }
        }

        // The TypedArray must not be read after recycle, so every value is pulled out inside the
        // loop first.
        attributeSet.recycle();

        // Runs after the loop so useDefaultBackground reflects the XML whatever order the
        // attributes were visited in.
        if (container != null && !useDefaultBackground) {
            ViewUtils.setupContainer(container);
        }

        // The field initialiser has already set leftIconStyle to NONE, so a freshly built bar
        // hides the left icon until setLeftIconStyle is called.
        updateLeftIcon();
    }

    public void setLeftIconStyle(LeftIconStyle leftIconStyle) {
        this.leftIconStyle = leftIconStyle;

        updateLeftIcon();
    }

    private String[] getOverflowMenuLabels() {
        return (String[]) overflowMenuLabels.toArray(new String[overflowMenuLabels.size()]);
    }

    public void setOverflowMenuVisible(boolean overflowMenuVisible) {
        // GONE rather than INVISIBLE, so a hidden overflow icon also gives up its space in the
        // row.
        overflowIcon.setVisibility(overflowMenuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden so colour set from code or XML lands on the inflated container rather than on
        // the outer LinearLayout.
        container.setBackgroundColor(color);
    }

    public void setTitle(int resource) {
        titleView.setText(resource);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Returns an empty string instead of null when the title view holds no text.
     */
    public String getTitle() {
        CharSequence charSequence = titleView.getText();

        if (charSequence != null) {
            return charSequence.toString();
        }

        return "";
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The null check makes a click before any popup exists do nothing.
        if (overflowPopup != null) {
            overflowPopup.dismiss();
        }
    }

    /**
     * For NONE the icon is only hidden and no listener is changed; any other style sets the image
     * from the style's resource id before choosing listeners.
     */
    private void updateLeftIcon() {
        if (drawerIcon != null) {
            boolean show = leftIconStyle != LeftIconStyle.NONE;
            drawerIcon.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                drawerIcon.setImageResource(leftIconStyle.getIconResId());

                // One listener instance serves both the icon and the title, so tapping the title
                // acts like tapping the burger icon.
                if (leftIconStyle == LeftIconStyle.BURGER_MENU) {
                    BurgerMenuClickListener leftIconClickListener = new BurgerMenuClickListener(this);
                    drawerIcon.setOnClickListener(leftIconClickListener);
                    titleView.setOnClickListener(leftIconClickListener);
                }

                // Confirm and back styles share one listener type, so both behave alike when the
                // icon or title is tapped.
                if (leftIconStyle == LeftIconStyle.CONFIRM_ICON || leftIconStyle == LeftIconStyle.BACK_BUTTON) {
                    ConfirmClickListener confirmClickListener = new ConfirmClickListener(this);
                    drawerIcon.setOnClickListener(confirmClickListener);
                    drawerIcon.setOnClickListener(confirmClickListener);
                    titleView.setOnClickListener(confirmClickListener);
                }
            }
        }
    }

    public void setLeftIconClickedListener(LeftIconClickedListener leftIconClickedListener) {
        this.leftIconClickedListener = leftIconClickedListener;
    }

    public LeftIconClickedListener getLeftIconClickedListener() {
        return leftIconClickedListener;
    }

}

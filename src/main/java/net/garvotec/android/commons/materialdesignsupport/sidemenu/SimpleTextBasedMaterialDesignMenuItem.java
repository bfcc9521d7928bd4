package net.garvotec.android.commons.materialdesignsupport.sidemenu;

import android.app.Fragment;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.garvotec.android.commons.materialdesignsupport.R;
import net.garvotec.android.commons.materialdesignsupport.utils.KitKatSupportUtils;
import net.garvotec.android.commons.materialdesignsupport.utils.RoundButtonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Row with a title and an optional tinted icon. Subclasses only choose the layout, which must
 * contain android.R.id.text1 and android.R.id.icon.
 */
public abstract class SimpleTextBasedMaterialDesignMenuItem extends SideMenuItem {

    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleTextBasedMaterialDesignMenuItem.class);
    private final int mTitle;
    private final int mIcon;
    private final Context mContext;
    private final int mIconColor;

    /**
     * @param iconId icon to be displayed or <code>0</code>
     * @param labelId label of the item
     * @param fragmentClass the class of the fragment that will be selected when user selects this item
     */
    public SimpleTextBasedMaterialDesignMenuItem(Context context, int iconId, int labelId, Class<? extends Fragment> fragmentClass) {
        super(fragmentClass);
        mIcon = iconId;
        mContext = context;
        mTitle = labelId;

        // Read once from the given context's theme. A value of 0 leaves the icon untinted.
        mIconColor = KitKatSupportUtils.getAttrColor(context, R.attr.mdsSideMenu_iconColor);

    }

    /**
     * @param iconId icon to be displayed or <code>0</code>
     * @param labelId label of the item
     * @param callback the callback to inform when someone has selected this item
     */
    public SimpleTextBasedMaterialDesignMenuItem(Context context, int iconId, int labelId, OnItemSelectedCallback callback) {
        super(callback);
        mIcon = iconId;
        mContext = context;
        mTitle = labelId;

        mIconColor = KitKatSupportUtils.getAttrColor(context, R.attr.mdsSideMenu_iconColor);

    }

    /**
     * @param labelId label of the item
     * @param fragmentClass the class of the fragment that will be selected when user selects this item
     */
    public SimpleTextBasedMaterialDesignMenuItem(Context context, int labelId, Class<? extends Fragment> fragmentClass) {
        this(context, 0, labelId, fragmentClass);
    }

    /**
     * @param labelId label of the item
     * @param callback the callback to inform when someone has selected this item
     */
    public SimpleTextBasedMaterialDesignMenuItem(Context context, int labelId, OnItemSelectedCallback callback) {
        this(context, 0, labelId, callback);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, so it must come from the same layout. Distinct view
        // types per subclass keep that true.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResourceId(), parent,
                    false);
        }
        TextView firstLineView = (TextView) convertView.findViewById(android.R.id.text1);
        ImageView secondLineView = (ImageView) convertView.findViewById(android.R.id.icon);

        firstLineView.setText(mTitle);
        // An id of 0 or below means no icon. INVISIBLE rather than GONE keeps the icon's space in
        // the row.
        if (mIcon > 0) {
            secondLineView.setVisibility(View.VISIBLE);

            Drawable d = secondLineView.getResources().getDrawable(mIcon);

            if (mIconColor != 0) {
                // mutate() gives this drawable its own state, so the color filter does not change
                // other drawables loaded from the same resource. The tinted drawable is then
                // flattened to a bitmap.
                d.mutate().setColorFilter(mIconColor, PorterDuff.Mode.MULTIPLY);
                secondLineView.setImageBitmap(RoundButtonUtils.flattenExtensionIcon(d, mIconColor));
            } else {
                secondLineView.setImageDrawable(d);
            }


        } else {
            secondLineView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public int getTitle() {
        return mTitle;
    }

    /**
     * @return the resource that should be inflated to display this view
     */
    protected abstract int getLayoutResourceId();
}

/*
 * Base for side menu entries: each item holds either a fragment class to show or a callback to
 * run. Subclasses supply the title resource, the row view and the row's ViewType. SideMenu checks
 * the fragment class first and uses the callback only when the class is null.
 */
package net.garvotec.android.commons.materialdesignsupport.sidemenu;

import android.app.Fragment;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Represents one item that will be displayed in the {@linkplain net.garvotec.android.commons.materialdesignsupport.sidemenu.SideMenu}.
 */
public abstract class SideMenuItem {

    protected final Class<? extends Fragment> mFragmentClass;
    protected final OnItemSelectedCallback mCallback;

    public interface OnItemSelectedCallback {
        public void itemSelected();
    }

    /**
     * Each constructor sets the other field to null, so an item built here has no callback.
     */
    public SideMenuItem(Class<? extends Fragment> fragmentClass) {
        mFragmentClass = fragmentClass;
        mCallback = null;
    }

    public SideMenuItem(OnItemSelectedCallback callback) {
        mCallback = callback;
        mFragmentClass = null;
    }

    @Nullable
    public Class<? extends Fragment> getFragmentClass() {
        return mFragmentClass;
    }

    @Nullable
    public OnItemSelectedCallback getCallback() {
        return mCallback;
    }

    public abstract int getTitle();

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public abstract ViewType getViewType();
}

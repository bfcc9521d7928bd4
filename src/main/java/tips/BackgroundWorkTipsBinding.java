/*
 * View binding for a layout whose root is a LinearLayout holding a RecyclerView. inflate creates
 * the layout detached, adds it to the parent only on request, then binds the new root. bind casts
 * the view to LinearLayout and throws NullPointerException naming the ID if the RecyclerView child
 * is missing.
 */
package tips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resids.LayoutIds;
import resids.ViewIds;

public final class BackgroundWorkTipsBinding implements ViewBinding
{
    /**
     * The same object as rootView, because bind passes the cast root for both.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    
    public BackgroundWorkTipsBinding(final LinearLayout rootView, final LinearLayout rootLayout, final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
    
    public static BackgroundWorkTipsBinding bind(final View view) {
        // The cast throws ClassCastException if the view is not a LinearLayout.
        final LinearLayout linearLayout = (LinearLayout)view;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(view, ViewIds.recyclerView);
        if (recyclerView != null) {
            return new BackgroundWorkTipsBinding(linearLayout, linearLayout, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.recyclerView)));
    }
    
    public static BackgroundWorkTipsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflating with false leaves attaching to the flag below. When attachToParent is true,
        // viewGroup must be non-null or addView throws.
        final View root = layoutInflater.inflate(LayoutIds.fragment_background_work_tips, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // The new layout root is bound, not viewGroup, so getRoot returns the inflated
        // LinearLayout whether or not it was attached.
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}

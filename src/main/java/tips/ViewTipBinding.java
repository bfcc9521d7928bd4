/*
 * View binding for a tip layout with a fix button, an image, a description and a title. bind looks
 * up the four children by ID under the given view and fails with NullPointerException naming the
 * first missing ID. inflate puts the layout straight into a required parent and then binds that
 * parent, so the parent becomes the binding's root.
 */
package tips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resids.LayoutIds;
import resids.ViewIds;

public final class ViewTipBinding implements ViewBinding
{
    public final TextView descriptionView;
    public final Button bFix;
    public final ImageView imageView;
    public final View rootView;
    public final TextView titleView;
    
    public ViewTipBinding(final View rootView, final Button bFix, final ImageView imageView, final TextView descriptionView, final TextView titleView) {
        this.rootView = rootView;
        this.bFix = bFix;
        this.imageView = imageView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }
    
    /**
     * Lookups run in the order bFix, imageView, tvDescription, tvTitle. Only the first missing one
     * is reported, since each failure throws at once.
     */
    public static ViewTipBinding bind(final View view) {
        final int id = ViewIds.bFix;
        final Button fixButton = ViewBindings.findChildViewById(view, id);
        if (fixButton != null) {
            final int id2 = ViewIds.imageView;
            final ImageView imageView = ViewBindings.findChildViewById(view, id2);
            if (imageView != null) {
                final int id3 = ViewIds.tvDescription;
                final TextView descriptionView = ViewBindings.findChildViewById(view, id3);
                if (descriptionView != null) {
                    final int id4 = ViewIds.tvTitle;
                    final TextView titleView = ViewBindings.findChildViewById(view, id4);
                    if (titleView != null) {
                        return new ViewTipBinding(view, fixButton, imageView, descriptionView, titleView);
                    }
                    // getResourceName turns the numeric ID into its resource name for the
                    // exception message.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id4)));
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }
    
    public static ViewTipBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // The parent is required because the layout is inflated directly into it. A null parent
        // fails with NullPointerException("parent").
        if (viewGroup != null) {
            // The two-argument inflate attaches the layout to viewGroup. Binding viewGroup then
            // makes rootView the parent rather than the layout's own top view.
            layoutInflater.inflate(LayoutIds.view_tip, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Returns the view given to bind: the parent when created through inflate.
     */
    public View getRoot() {
        return this.rootView;
    }
}

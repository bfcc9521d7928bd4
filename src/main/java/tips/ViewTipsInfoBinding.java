/*
 * View binding for a tips-info layout with two buttons, an icon and a text. bind looks up the four
 * children by ID under the given view and fails with NullPointerException naming the first missing
 * ID. inflate puts the layout straight into a required parent and then binds that parent, so the
 * parent becomes the binding's root.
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

public final class ViewTipsInfoBinding implements ViewBinding
{
    public final Button dismissButton;
    public final ImageView iconView;
    public final View rootView;
    public final Button showButton;
    public final TextView textView;
    
    public ViewTipsInfoBinding(final View rootView, final Button dismissButton, final Button showButton, final ImageView iconView, final TextView textView) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
        this.showButton = showButton;
        this.iconView = iconView;
        this.textView = textView;
    }
    
    /**
     * Lookups run in the order btnDimiss, btnShow, icon, textView4. Only the first missing one is
     * reported, since each failure throws at once.
     */
    public static ViewTipsInfoBinding bind(final View view) {
        final int id = ViewIds.btnDimiss;
        final Button dismissButton = ViewBindings.findChildViewById(view, id);
        if (dismissButton != null) {
            final int id2 = ViewIds.btnShow;
            final Button showButton = ViewBindings.findChildViewById(view, id2);
            if (showButton != null) {
                final int id3 = ViewIds.icon;
                final ImageView imageView = ViewBindings.findChildViewById(view, id3);
                if (imageView != null) {
                    final int id4 = ViewIds.textView4;
                    final TextView textView = ViewBindings.findChildViewById(view, id4);
                    if (textView != null) {
                        return new ViewTipsInfoBinding(view, dismissButton, showButton, imageView, textView);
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
    
    public static ViewTipsInfoBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // The parent is required because the layout is inflated directly into it. A null parent
        // fails with NullPointerException("parent").
        if (viewGroup != null) {
            // The two-argument inflate attaches the layout to viewGroup. Binding viewGroup then
            // makes rootView the parent rather than the layout's own top view.
            layoutInflater.inflate(LayoutIds.view_tips_info, viewGroup);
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

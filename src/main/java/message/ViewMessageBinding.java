/*
 * View binding for a message layout with an icon, a message text and two buttons. bind looks up
 * the four children by ID under the given view and fails with NullPointerException naming the
 * first missing ID. inflate puts the layout straight into a required parent and then binds that
 * parent, so the parent becomes the binding's root.
 */
package message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fenrivio.MessageIds;
import fenrivio.MessageLayouts;

public final class ViewMessageBinding implements ViewBinding
{
    public final Button positiveButton;
    public final TextView messageView;
    public final Button negativeButton;
    public final ImageView iconView;
    public final View rootView;
    
    public ViewMessageBinding(final View rootView, final Button positiveButton, final Button negativeButton, final ImageView iconView, final TextView messageView) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.iconView = iconView;
        this.messageView = messageView;
    }
    
    /**
     * Lookups run in the order btn1, btn2, icon, message. Only the first missing one is reported,
     * since each failure throws at once.
     */
    public static ViewMessageBinding bind(final View view) {
        final int id = MessageIds.btn1;
        final Button positiveButton = ViewBindings.findChildViewById(view, id);
        if (positiveButton != null) {
            final int id2 = MessageIds.btn2;
            final Button negativeButton = ViewBindings.findChildViewById(view, id2);
            if (negativeButton != null) {
                final int id3 = MessageIds.icon;
                final ImageView imageView = ViewBindings.findChildViewById(view, id3);
                if (imageView != null) {
                    final int id4 = MessageIds.message;
                    final TextView textView = ViewBindings.findChildViewById(view, id4);
                    if (textView != null) {
                        return new ViewMessageBinding(view, positiveButton, negativeButton, imageView, textView);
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
    
    public static ViewMessageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // The parent is required because the layout is inflated directly into it. A null parent
        // fails with NullPointerException("parent").
        if (viewGroup != null) {
            // The two-argument inflate attaches the layout to viewGroup. Binding viewGroup then
            // makes rootView the parent rather than the layout's own top view.
            layoutInflater.inflate(MessageLayouts.view_message, viewGroup);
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

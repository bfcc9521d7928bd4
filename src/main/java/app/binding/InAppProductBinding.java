/*
 * Wraps an inflated in-app product card and resolves its four text views once, so callers can fill
 * in the title, description, price and owned badge without repeated lookups. inflate creates the
 * layout and hands it to bind, which either returns a complete binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import resources.LayoutIds;
import resources.ResourceIds;

public final class InAppProductBinding implements ViewBinding {
    public final CardView rootView;

    public final TextView descriptionText;
    public final TextView ownedBadgeText;
    public final TextView priceText;
    public final TextView titleText;


    public InAppProductBinding(CardView rootView, TextView descriptionText, TextView ownedBadgeText, TextView priceText, TextView titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.ownedBadgeText = ownedBadgeText;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static InAppProductBinding bind(View rootView) {
        // id is overwritten before each lookup, so when a lookup fails it still holds that view's
        // id, and the exception below names the first missing view.
        int id = ResourceIds.descriptionTv;
        TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (descriptionText != null) {
            id = ResourceIds.ownedBadgeTv;
            TextView ownedBadgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ownedBadgeText != null) {
                id = ResourceIds.priceTv;
                TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (priceText != null) {
                    id = ResourceIds.titleTv;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root must itself be a CardView; any other view type fails here with
                        // a ClassCastException.
                        CardView cardView = (CardView) rootView;
                        return new InAppProductBinding(cardView, descriptionText, ownedBadgeText, priceText, titleText);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static InAppProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned root is the card itself. Attaching happens
        // only on request, and in that case parent must be non-null.
        View root = inflater.inflate(LayoutIds.in_app_product_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return InAppProductBinding.bind(root);
    }
}

/*
 * Binds the seven child views of the limited-time offer layout, which inflate adds directly to an
 * existing parent instead of returning a separate root. bind checks the views in a fixed order and
 * either returns a full binding or throws, naming the first view it could not find. inflate
 * requires a parent, inflates the layout into it and then binds against that parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import resources.LayoutIds;
import resources.ResourceIds;

public final class LimitedTimeOfferBinding implements ViewBinding {
    /**
     * After inflate, this is the parent that was passed in, not a view created for this layout.
     */
    public final View rootView;

    public final ImageView imageView;
    /**
     * A ConstraintLayout Group, so its visibility setting applies to every view it references at
     * once.
     */
    public final Group priceIsKnownGroup;
    public final TextView newPriceText;
    public final TextView originalPriceText;
    public final ImageView spacerImage;
    public final TextView specialOfferLabel;
    public final TextView specialOfferText;


    public LimitedTimeOfferBinding(View rootView, ImageView imageView, Group priceIsKnownGroup, TextView newPriceText, TextView originalPriceText, ImageView spacerImage, TextView specialOfferLabel, TextView specialOfferText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.priceIsKnownGroup = priceIsKnownGroup;
        this.newPriceText = newPriceText;
        this.originalPriceText = originalPriceText;
        this.spacerImage = spacerImage;
        this.specialOfferLabel = specialOfferLabel;
        this.specialOfferText = specialOfferText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LimitedTimeOfferBinding bind(View rootView) {
        // Each successful lookup advances id to the next view's id. On the first null the nested
        // chain falls through with id still pointing at the missing view.
        int id = ResourceIds.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ResourceIds.priceIsKnownGroup;
            Group priceIsKnownGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (priceIsKnownGroup != null) {
                id = ResourceIds.tvNewPrice;
                TextView newPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (newPriceText != null) {
                    id = ResourceIds.tvOriginalPrice;
                    TextView originalPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (originalPriceText != null) {
                        id = ResourceIds.tvSpacer;
                        ImageView spacerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (spacerImage != null) {
                            id = ResourceIds.tvSpecialOfferLabel;
                            TextView specialOfferLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (specialOfferLabel != null) {
                                id = ResourceIds.viewSpecialOfferText;
                                TextView specialOfferText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (specialOfferText != null) {
                                    return new LimitedTimeOfferBinding(rootView, imageView, priceIsKnownGroup, newPriceText, originalPriceText, spacerImage, specialOfferLabel, specialOfferText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, so the message identifies
        // which view is absent from the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LimitedTimeOfferBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Checked explicitly because the layout is inflated into the parent and bound against it,
        // so there is no standalone root to fall back on.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, because parent is
        // non-null here.
        inflater.inflate(LayoutIds.view_limited_time_offer, parent);
        return LimitedTimeOfferBinding.bind(parent);
    }
}

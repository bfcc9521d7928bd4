/*
 * Holds the three views of the every-n-seconds layout, found either on a freshly inflated layout
 * or on an existing root. bind checks each id in turn and throws NullPointerException naming the
 * first view it cannot find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.garvotec.android.apps.reborn.pro.R;

/**
 * View binding of layout every_n_seconds_view: "every" text, seconds field, "seconds" text.
 */
public final class EveryNSecondsViewBinding implements ViewBinding {
    public final View rootView;
    public final TextView leadingView;
    public final EditText secondsEditText;
    public final TextView trailingView;

    public EveryNSecondsViewBinding(View rootView, TextView leadingView, EditText secondsEditText, TextView trailingView) {
        this.rootView = rootView;
        this.leadingView = leadingView;
        this.secondsEditText = secondsEditText;
        this.trailingView = trailingView;
    }

    public static EveryNSecondsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added by hand, so bind always gets the layout's own root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.every_n_seconds_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EveryNSecondsViewBinding bind(View view) {
        // The id order fixes the view order that the casts below rely on.
        int[] ids = {R.id.every_n_seconds_tv_every, R.id.every_n_seconds_et_value, R.id.every_n_seconds_tv_seconds};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the id into its full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // A view found under the right id but of another type makes these casts throw
        // ClassCastException.
        return new EveryNSecondsViewBinding(view, (TextView) views[0], (EditText) views[1], (TextView) views[2]);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

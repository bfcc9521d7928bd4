/*
 * Holds the percent field and its percent label, found on a freshly inflated layout or an existing
 * root. The lookups are nested, so a missing field stops before the label is looked up.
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
 * View binding of layout percent_edit_text: the percent field and the "%" text.
 */
public final class PercentEditTextBinding implements ViewBinding {
    public final View rootView;
    public final EditText percentEditText;
    public final TextView percentTextView;

    public PercentEditTextBinding(View rootView, EditText percentEditText, TextView percentTextView) {
        this.rootView = rootView;
        this.percentEditText = percentEditText;
        this.percentTextView = percentTextView;
    }

    public static PercentEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added by hand, so the binding's root is the layout
        // itself, not the parent.
        View root = inflater.inflate(R.layout.percent_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PercentEditTextBinding bind(View view) {
        // id always holds the last id tried, so the exception below names the view that was
        // missing.
        int id = R.id.percent_edit_text;
        EditText percentEditText = ViewBindings.findChildViewById(view, id);
        if (percentEditText != null) {
            id = R.id.percent_text_view;
            TextView percentTextView = ViewBindings.findChildViewById(view, id);
            if (percentTextView != null) {
                return new PercentEditTextBinding(view, percentEditText, percentTextView);
            }
        }
        // Reached only when a lookup failed; a layout lacking the label, for example, throws with
        // the name of percent_text_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Wires an EveryNSecondsView to its child widgets through the Butterknife Unbinder contract. The
 * constructor looks up the two labels and the edit text in the source view and stores them in the
 * target's fields. Calling unbind clears those fields again.
 */
package net.garvotec.android.apps.reborn.components;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garvotec.android.apps.reborn.pro.R;

public class EveryNSecondsView_ViewBinding implements Unbinder {
    public EveryNSecondsView target;

    public EveryNSecondsView_ViewBinding(EveryNSecondsView target, View source) {
        this.target = target;

        // Each lookup requires the id to be present in source as the named widget type, and the
        // quoted field name is used to describe a failed lookup.
        target.mEvery = Utils.findRequiredViewAsType(source, R.id.every_n_seconds_tv_every, "field 'mEvery'", TextView.class);
        target.mSeconds = Utils.findRequiredViewAsType(source, R.id.every_n_seconds_tv_seconds, "field 'mSeconds'", TextView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.every_n_seconds_et_value, "field 'mEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        EveryNSecondsView target = this.target;
        // On a second unbind call, target is already null, so the call fails fast instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first drops the binding's hold on the view and marks it as
        // unbound for the check above.
        this.target = null;

        // Nulling the target's fields releases the child views, so the component no longer points
        // at them after unbinding.
        target.mEvery = null;
        target.mSeconds = null;
        target.mEditText = null;
    }
}

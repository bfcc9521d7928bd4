/*
 * Binds a PercentEditText's edit field and label from its source view into the target's fields,
 * and releases them again on unbind, following the Butterknife Unbinder contract.
 */
package net.garvotec.android.apps.reborn.components;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.garvotec.android.apps.reborn.pro.R;

public class PercentEditText_ViewBinding implements Unbinder {
    public PercentEditText target;

    public PercentEditText_ViewBinding(PercentEditText target, View source) {
        this.target = target;

        // Both lookups are required: a missing or wrongly typed view fails here, and the quoted
        // field name is used in the report.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.percent_edit_text, "field 'mEditText'", EditText.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.percent_text_view, "field 'mTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        PercentEditText target = this.target;
        // Unbinding twice is an error, because after the first call target is null and this
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled after the target reference is cleared, so neither the binding nor
        // the component keeps the child views.
        target.mEditText = null;
        target.mTextView = null;
    }
}

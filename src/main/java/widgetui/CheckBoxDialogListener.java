/*
 * Forwards a dialog button click to ActionWarningValidator.onWarningConfirmed with the captured
 * checkbox and owner. The checkbox object itself is passed, so the handler sees it as it stands at
 * click time rather than at construction.
 */
package widgetui;

import android.content.DialogInterface;
import android.widget.CheckBox;

import net.garvotec.android.apps.reborn.activities.helpers.AbstractAddWidgetActivity;

public final class CheckBoxDialogListener implements DialogInterface.OnClickListener {

	public final CheckBox checkBox;
	public final AbstractAddWidgetActivity.ActionWarningValidator owner;

	public CheckBoxDialogListener(CheckBox checkBox, AbstractAddWidgetActivity.ActionWarningValidator owner) {
		this.checkBox = checkBox;
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		AbstractAddWidgetActivity.ActionWarningValidator.onWarningConfirmed(this.checkBox, this.owner, dialogInterface, i);
	}
}

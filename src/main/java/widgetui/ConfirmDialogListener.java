/*
 * Turns a dialog button click into a call to AbstractAddWidgetActivity.onSaveConfirmedClick. It
 * passes the handler and activity captured at construction along with the dialog and the clicked
 * button index.
 */
package widgetui;

import android.app.Activity;
import android.content.DialogInterface;

import net.garvotec.android.apps.reborn.activities.helpers.AbstractAddWidgetActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	public final WidgetActionHandler handler;
	public final Activity activity;

	public ConfirmDialogListener(WidgetActionHandler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		AbstractAddWidgetActivity.onSaveConfirmedClick(this.handler, this.activity, dialogInterface, i);
	}
}

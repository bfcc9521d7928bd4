/*
 * Static helpers that send text to other apps through the system chooser and show short toasts.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public final class MessageDialogs {

    private MessageDialogs() {
    }

    /** Offers text to the apps that take plain text, under the chooser title. */
    public static void shareText(Context context, String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, title);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws; an Activity opens the chooser in its own task.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

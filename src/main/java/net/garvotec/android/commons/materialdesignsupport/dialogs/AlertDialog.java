/*
 * Builds a themed alert dialog by inflating a custom layout into a platform alert dialog and
 * filling in its title, message, custom view and up to three buttons directly in that layout. The
 * Builder creates the platform dialog in its constructor, so every setter edits the same live view
 * tree and dialog object. build then gives one button the default text style and wraps the dialog
 * in a small handle that can only show or dismiss it. Calling build, create or show more than once
 * wraps the same underlying dialog each time.
 */
package net.garvotec.android.commons.materialdesignsupport.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.garvotec.android.commons.materialdesignsupport.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handle around the platform dialog; the constructor is private, so instances come only from the
 * Builder.
 */
public class AlertDialog {

    private static final Logger LOGGER = LoggerFactory.getLogger(AlertDialog.class);

    private android.app.AlertDialog mRealDialog;

    private AlertDialog(android.app.AlertDialog realDialog) {
        mRealDialog = realDialog;
    }

    public void show() {
        mRealDialog.show();
    }

    public void dismiss() {
        mRealDialog.dismiss();
    }

    public static class Builder {

        private Context mContext;
        private android.app.AlertDialog mDialog;
        private View mDialogView;

        /**
         * The platform dialog is created here with the inflated view, so all later setters act on
         * a dialog that already exists. The Context is kept so the int overloads can resolve
         * string resources.
         */
        public Builder(Context context) {
            mContext = context;
            //create the view
            mDialogView = LayoutInflater.from(context).
                    inflate(R.layout.mds_alert_dialog, null);
            mDialog = new android.app.AlertDialog.Builder(context).
                    setView(mDialogView).create();
        }

        /**
         * The icon id is not used; the call only logs a warning and returns the builder so call
         * chains keep working.
         */
        public Builder setIcon(int iconResId) {
            //TODO: Is this needed?
            LOGGER.warn("AlertDialog.Builder.setIcon() ignored....");
            return this;
        }

        public Builder setTitle(String title) {
            setText(R.id.mds_dialog_title, title);
            return this;
        }

        /**
         * Resolves the resource with the builder's Context and delegates to the String overload.
         */
        public Builder setTitle(int titleResId) {
            setTitle(mContext.getString(titleResId));
            return this;
        }

        public Builder setMessage(String message) {
            setText(R.id.mds_dialog_message, message);
            return this;
        }

        public Builder setMessage(int messageResId) {
            setMessage(mContext.getString(messageResId));
            return this;
        }

        /**
         * Hides both the message view and its container and shows the custom frame instead. The
         * view gets MATCH_PARENT in both directions because a child of a FrameLayout needs
         * FrameLayout layout params. Each call adds one more child to the frame.
         */
        public Builder setView(View view) {
            //TODO: Support message and custom view at the same time
            mDialogView.findViewById(R.id.mds_dialog_message).setVisibility(View.GONE);
            mDialogView.findViewById(R.id.mds_dialog_message_container).setVisibility(View.GONE);
            FrameLayout frameLayout = (FrameLayout) mDialogView.findViewById(R.id.mds_dialog_custom_view);
            frameLayout.setVisibility(View.VISIBLE);
            //the view we add must have layout parameters
            FrameLayout.LayoutParams viewLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(viewLayoutParams);
            frameLayout.addView(view);
            return this;
        }


        /**
         * The three button setters differ only in which layout button they reveal and which
         * DialogInterface constant the listener receives, here BUTTON_POSITIVE.
         */
        public Builder setPositiveButton(int buttonResId,
                DialogInterface.OnClickListener onClickListener) {
            setupButton(R.id.mds_dialog_positive, DialogInterface.BUTTON_POSITIVE,
                    buttonResId, onClickListener);
            return this;
        }

        public Builder setNegativeButton(int buttonResId,
                DialogInterface.OnClickListener onClickListener) {
            setupButton(R.id.mds_dialog_negative, DialogInterface.BUTTON_NEGATIVE,
                    buttonResId, onClickListener);
            return this;
        }

        public Builder setNeutralButton(int buttonResId,
                DialogInterface.OnClickListener onClickListener) {
            setupButton(R.id.mds_dialog_neutral, DialogInterface.BUTTON_NEUTRAL,
                    buttonResId, onClickListener);
            return this;
        }

        /**
         * Every branch gives exactly one button the default style and the other two the
         * non-default style. A visible positive button always becomes the default; otherwise the
         * choice depends on whether the neutral button is visible.
         */
        public AlertDialog build() {
            Button positiveButton = (Button) mDialogView.findViewById(R.id.mds_dialog_positive);
            Button neutralButton = (Button) mDialogView.findViewById(R.id.mds_dialog_neutral);
            Button negativeButton = (Button) mDialogView.findViewById(R.id.mds_dialog_negative);
            if (positiveButton.getVisibility() == View.VISIBLE) {
                makeButtonDefault(positiveButton, neutralButton, negativeButton);
            } else if (neutralButton.getVisibility() == View.VISIBLE) {
                makeButtonDefault(negativeButton, neutralButton, positiveButton);
            } else {
                makeButtonDefault(neutralButton, negativeButton, positiveButton);
            }
            return new AlertDialog(mDialog);
        }

        /**
         * All three styles are applied with the first button's Context, so they resolve against
         * the same theme.
         */
        private void makeButtonDefault(Button buttonToBeDefault,
                Button buttonToBeNonDefault1, Button buttonToBeNonDefault2) {
            buttonToBeDefault.setTextAppearance(buttonToBeDefault.getContext(),
                    R.style.MDS_Dialog_DefaultButton);
            buttonToBeNonDefault1.setTextAppearance(buttonToBeDefault.getContext(),
                    R.style.MDS_Dialog_NonDefaultButton);
            buttonToBeNonDefault2.setTextAppearance(buttonToBeDefault.getContext(),
                    R.style.MDS_Dialog_NonDefaultButton);
        }

        public AlertDialog create() {
            return build();
        }

        /**
         * The wrapper is discarded, so this caller keeps no handle for dismissing the dialog
         * later.
         */
        public void show() {
            build().show();
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mDialog.setOnCancelListener(onCancelListener);
            return this;
        }

        /**
         * Reveals the layout button, sets its text and wires its click. The listener, when not
         * null, receives the platform dialog and the whichButton constant. The dialog is then
         * dismissed in every case, so a listener cannot keep it open.
         */
        private void setupButton(int buttonId, final int whichButton, int buttonTextResId,
                final DialogInterface.OnClickListener onClickListener) {
            Button button = (Button) mDialogView.findViewById(buttonId);
            button.setVisibility(View.VISIBLE);
            button.setText(buttonTextResId);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(mDialog, whichButton);
                    }
                    mDialog.dismiss();
                }
            });
        }

        /**
         * Shared by the title and message setters; setting text also makes the view visible.
         */
        private void setText(int textViewId, String text) {
            TextView textView = (TextView) mDialogView.findViewById(textViewId);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}

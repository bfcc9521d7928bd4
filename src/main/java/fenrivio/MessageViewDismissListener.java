package fenrivio;

import android.view.View;

import net.garvotec.android.commons.fenrivio.MessageView;

/**
 * Routes clicks to callOnButton1Clicked with the clicked view.
 */
public final class MessageViewDismissListener implements View.OnClickListener {
	public final MessageView messageView;

	public MessageViewDismissListener(MessageView messageView) {
		this.messageView = messageView;
	}

	@Override
	public void onClick(View view){
		MessageView.callOnButton1Clicked(this.messageView, view);
	}
}

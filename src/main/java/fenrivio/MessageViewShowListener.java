package fenrivio;

import android.view.View;

import net.garvotec.android.commons.fenrivio.MessageView;

/**
 * Routes clicks to callOnButton2Clicked with the clicked view.
 */
public final class MessageViewShowListener implements View.OnClickListener {
	public final MessageView messageView;

	public MessageViewShowListener(MessageView messageView) {
		this.messageView = messageView;
	}

	@Override
	public void onClick(View view) {
		MessageView.callOnButton2Clicked(this.messageView, view);
	}
}

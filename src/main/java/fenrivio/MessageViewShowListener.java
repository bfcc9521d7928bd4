package fenrivio;

import android.view.View;

import net.garvotec.android.commons.fenrivio.MessageView;

/**
 * Runs the message view's button2Action, if set, on each click.
 */
public final class MessageViewShowListener implements View.OnClickListener {
	public final MessageView messageView;

	public MessageViewShowListener(MessageView messageView) {
		this.messageView = messageView;
	}

	@Override
	public void onClick(View view) {
		if (this.messageView.getButton2Action() != null) this.messageView.getButton2Action().invoke();
	}
}

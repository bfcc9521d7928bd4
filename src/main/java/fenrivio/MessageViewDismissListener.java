package fenrivio;

import android.view.View;

import net.garvotec.android.commons.fenrivio.MessageView;

/**
 * Runs the message view's button1Action, if set, on each click.
 */
public final class MessageViewDismissListener implements View.OnClickListener {
	public final MessageView messageView;

	public MessageViewDismissListener(MessageView messageView) {
		this.messageView = messageView;
	}

	@Override
	public void onClick(View view){
		if (this.messageView.getButton1Action() != null) this.messageView.getButton1Action().invoke();
	}
}

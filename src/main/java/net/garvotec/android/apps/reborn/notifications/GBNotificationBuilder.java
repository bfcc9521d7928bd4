/*
 * Notification builder for older platform versions; it builds the cached base notification with
 * nothing added.
 */
package net.garvotec.android.apps.reborn.notifications;

import android.app.Notification;
import android.content.Context;

public class GBNotificationBuilder extends AbstractNotificationBuilder {

	protected GBNotificationBuilder(Context context) {
		super(context);
	}

	@Override
	public Notification createNotification() {
		return buildBaseNotification().build();
	}
}

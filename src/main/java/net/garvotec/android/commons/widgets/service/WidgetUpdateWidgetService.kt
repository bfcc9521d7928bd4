/*
 * A started-only Service: onBind returns null, so clients cannot bind to it.
 */
package net.garvotec.android.commons.widgets.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class WidgetUpdateWidgetService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object

}

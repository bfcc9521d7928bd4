/*
 * Contract for objects that supply Resources and accept an onFinished notification.
 */
package widgetui;

import android.content.res.Resources;

public interface ResourceHost {
	Resources getResources();

	void onFinished();
}

/*
 * Callback contract for redrawing a preview and reaching app resources.
 */
package net.garvotec.android.apps.reborn.activities.helpers;

import android.content.res.Resources;

public interface UpdatePreviewCallback {
    void updatePreview();

    Resources getResources();
}

package net.garvotec.android.commons.materialdesignsupport.activities.colorpicker.broadcasts;

import android.content.Intent;

/**
 * A local broadcast of the colour picker: an intent with one of the {@link Actions} actions.
 */
public abstract class AbstractBroadcast extends Intent {

    protected AbstractBroadcast(String action) {
        super(action);
    }
}

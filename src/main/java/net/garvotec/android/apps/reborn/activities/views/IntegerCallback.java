/*
 * Contract for receiving a boxed Integer, so the value may be null.
 */
package net.garvotec.android.apps.reborn.activities.views;

public interface IntegerCallback {
    void onValueChanged(Integer value);
}

/*
 * Callback interface that runs setup work against a given activity.
 */
package app.battery3;

import android.app.Activity;

public interface ActivityInitializer {
   void initialize(Activity activity);
}

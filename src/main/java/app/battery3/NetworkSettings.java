/*
 * Static helpers over the network-communication setting; setNetworkEnabled stores the flag first
 * and then passes the new value and context to notifyNetworkChanged.
 */
package app.battery3;

import android.content.Context;

public abstract class NetworkSettings {
   public static boolean isNetworkEnabled(AppSettings settings) {
      return settings.isNetworkCommunicationEnabled();
   }

   public static void setNetworkEnabled(Context context, AppSettings settings, boolean enabled) {
      settings.setNetworkCommunicationEnabled(enabled);
      notifyNetworkChanged(context, enabled);
   }

   public static void notifyNetworkChanged(Context context, boolean enabled) {
   }
}

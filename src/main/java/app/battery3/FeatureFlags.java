/*
 * Static feature check that always returns false.
 */
package app.battery3;

public abstract class FeatureFlags {
   public static boolean isEnabled() {
      return false;
   }
}

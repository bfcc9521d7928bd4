/*
 * Supplies the ActivityInitializer used to set up an activity.
 */
package app.battery3;

public interface InitializerProvider {
   ActivityInitializer getInitializer();
}

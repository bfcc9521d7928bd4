/*
 * Returns a new ToggleBackendImpl on each call and keeps no state.
 */
package app.toggle;

public abstract class ToggleBackendFactory
{
    public static SettingsBackend createBackend()
    {
        return new ToggleBackendImpl();
    }
}

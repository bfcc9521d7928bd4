/*
 * Static no-op preparation step; NotificationChannels calls it before creating each channel.
 */
package app.battery3;

public abstract class Compat {
    public static void prepare() {
    }
}

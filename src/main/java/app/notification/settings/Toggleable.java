/*
 * Declares an on state, availability, and a setter for toggle values.
 */
package app.notification.settings;

public interface Toggleable {

    boolean isOn();

    boolean isAvailable();

    void setValue(boolean value);
}

/*
 * Checked exception that only carries a message string to its caller.
 */
package app.ui.listeners;

public final class IllegalInputException extends Exception {
    public IllegalInputException(String s) {
        super(s);
    }
}

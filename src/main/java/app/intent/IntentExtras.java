package app.intent;

public final class IntentExtras {

    private IntentExtras() {
    }

    /** The extra as read; a missing one is a caller's error. */
    public static <T> T requireIntentExtra(T value) {
        if (value == null) {
            throw new IllegalArgumentException("Required intent extra is missing");
        }
        return value;
    }
}

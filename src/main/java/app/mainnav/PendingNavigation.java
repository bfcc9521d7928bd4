package app.mainnav;

/**
 * A tab that could not be shown while the main screen was in the background; it is shown on the
 * next resume.
 */
public final class PendingNavigation {
    private final String tabName;

    public PendingNavigation(String tabName) {
        this.tabName = tabName;
    }

    public String tabName() {
        return tabName;
    }
}

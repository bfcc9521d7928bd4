package colors;

/**
 * Colours derived from the chart's primary fill.
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    /**
     * The same colour at half opacity, so the second fill matches the first and stays apart from
     * it where the two overlap.
     */
    public static int deriveSecondaryColor(int color) {
        return (color & 0x00ffffff) | 0x80000000;
    }
}

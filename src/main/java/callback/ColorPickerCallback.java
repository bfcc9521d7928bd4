package callback;

/**
 * Told by the percent colour selector when the user wants to pick a new colour for the selected
 * segment; the current colour of that segment is passed in.
 */
public interface ColorPickerCallback {
    void pickColor(int color);
}

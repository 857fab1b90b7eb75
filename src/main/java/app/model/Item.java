package app.model;

/**
 * Told which index letter the finger is on in the side bar, the tag's position (or -1) and the
 * touch point.
 */
public interface Item {
    void onTagSelected(String tag, int index, int pos, float x, float y);
}

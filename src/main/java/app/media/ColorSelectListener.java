/*
 * Callback contract that receives a chosen color as an int value.
 */
package app.media;

public interface ColorSelectListener {
    void onColorSelected(int color);
}

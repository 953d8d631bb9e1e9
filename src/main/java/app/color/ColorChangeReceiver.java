package app.color;

/** Takes the colour picked in a colour list. */
public interface ColorChangeReceiver {
    void onColorChanged(int color);
}

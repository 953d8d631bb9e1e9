/*
 * A WindowInsetsCompat subclass that copies the insets it is built from.
 */
package insets;

import androidx.core.view.WindowInsetsCompat;

/** androidx WindowInsetsCompat. */
public class WindowInsetsInfo extends WindowInsetsCompat {
    public WindowInsetsInfo(WindowInsetsCompat insets) {
        super(insets);
    }
}

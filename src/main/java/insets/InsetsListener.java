/*
 * Lets a listener work on WindowInsetsInfo: the androidx callback wraps the incoming insets and
 * returns whatever applyWindowInsets gives back.
 */
package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** androidx OnApplyWindowInsetsListener: applyWindowInsets is onApplyWindowInsets. */
public interface InsetsListener extends OnApplyWindowInsetsListener {
    WindowInsetsInfo applyWindowInsets(View v, WindowInsetsInfo insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The returned WindowInsetsInfo is itself a WindowInsetsCompat, so it passes back
        // unchanged.
        return applyWindowInsets(v, new WindowInsetsInfo(insets));
    }
}

/*
 * Switches between two layouts on click. Mode 0 shows the primary layout and hides the secondary
 * one, and any other mode does the reverse. Hidden layouts use GONE, so they give up their space
 * and the visible layout can fill it.
 */
package app.floating;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class VisibilityToggleListener implements View.OnClickListener {

    public final int mode;

    public final ConstraintLayout primaryLayout;
    public final LinearLayout secondaryLayout;

    public VisibilityToggleListener(ConstraintLayout primaryLayout, LinearLayout secondaryLayout, int mode) {
        this.mode = mode;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
    }

    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0:
                primaryLayout.setVisibility(View.VISIBLE);
                secondaryLayout.setVisibility(View.GONE);
                break;

            default:
                primaryLayout.setVisibility(View.GONE);
                secondaryLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}

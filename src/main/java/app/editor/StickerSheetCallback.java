/*
 * Dismisses the fragment that holds a bottom sheet once the sheet reaches the hidden state; slide
 * progress is ignored.
 */
package app.editor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Bottom-sheet callback of the editor's picker sheets (code 0): a sheet swiped away is dismissed. */
public final class StickerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int code;
    public final DialogFragment sheet;

    public StickerSheetCallback(int code, DialogFragment sheet) {
        this.code = code;
        this.sheet = sheet;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only STATE_HIDDEN dismisses the sheet, while collapsed, expanded or dragging states
        // leave the dialog open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismiss();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}

/*
 * Connects a seek bar to the brush size. Progress is scaled to a fraction and stored in the brush
 * settings, and the brush preview is shown only while the user drags the thumb.
 */
package app.floating;

import android.view.View;
import android.widget.SeekBar;

import brush.BrushSettings;

import com.raed.drawingview.BrushView;

public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final BrushView brushView;
    public final BrushSettings settings;

    public BrushSizeListener(BrushSettings settings, BrushView brushView) {

        this.settings = settings;
        this.brushView = brushView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Divides by 100, so progress 50 becomes size 0.5. Since fromUser is ignored, changes made
        // from code also update the size.
        settings.setSize(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        brushView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        brushView.setVisibility(View.GONE);
    }
}

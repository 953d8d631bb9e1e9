/*
 * Applies seek bar moves to a whiteboard brush: kind 0 drives brush size and any other kind drives
 * transparency. Each change updates the label text, then the fragment's field, then the drawing
 * view, then the saved preference. The tracking callbacks do nothing.
 */
package listeners;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.screen.recorder.fragments.WhiteboardFragment;
import com.spectrem.android.screen.recorder.free.R;

import java.text.MessageFormat;

public final class BrushSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SharedPreferences.Editor editor;
    public final TextView label;
    public final WhiteboardFragment fragment;
    public final int kind;

    public BrushSeekBarListener(WhiteboardFragment fragment, TextView label, SharedPreferences.Editor editor, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.label = label;
        this.editor = editor;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so a progress value set from code is also shown, applied and
        // saved.
        switch (this.kind) {
            case 0:
                // Without a label the whole update is skipped, including the drawing view and the
                // saved value.
                if (this.label != null) {
                    // MessageFormat formats the Integer with the locale's number format, so a
                    // progress of 1500 would read as "<brush size text>: 1,500" in an English
                    // locale.
                    this.label.setText(MessageFormat.format("{0}: {1}", new Object[]{this.fragment.getString(R.string.brush_size), Integer.valueOf(progress)}));
                    this.fragment.brushSize = progress;
                    this.fragment.drawingView.setSizeForBrush(progress);
                    // The stored value is read from the field just set, so it always equals progress.
                    this.editor.putInt("brushSize", this.fragment.brushSize);
                    // apply() runs on every progress step and writes the preference to disk
                    // asynchronously.
                    this.editor.apply();
                    return;
                }
                return;
            default:
                if (this.label != null) {
                    this.label.setText(MessageFormat.format("{0}: {1}", new Object[]{this.fragment.getString(R.string.brush_transparency), Integer.valueOf(progress)}));
                    this.fragment.brushOpaque = progress;
                    this.fragment.drawingView.setBrushAlpha(progress);
                    this.editor.putInt("brushOpaque", this.fragment.brushOpaque);
                    this.editor.apply();
                    return;
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}

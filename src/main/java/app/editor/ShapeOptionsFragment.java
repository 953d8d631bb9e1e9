/*
 * Inflates the shapes bottom dialog and wires its controls: the radio group picks the shape
 * through ShapeRadioListener, the opacity and size seek bars report to this fragment, and a
 * horizontal color list is bound through a MultiViewAdapter. Changes are forwarded to
 * editorActivity, which the caller sets from outside.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.recorder.ImageEditorActivity;
import com.spectrem.android.screen.recorder.free.R;

import app.media.MultiViewAdapter;
import base.BasePickerActivity;
import listener.ItemClickListener;

/**
 * Dialog fragment with the shape, color, opacity and size options of the image editor.
 */
public final class ShapeOptionsFragment extends dialog.BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Assigned from outside; the seek bar handler skips updates while it is null.
     */
    public ImageEditorActivity editorActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bottom_shapes_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView colorRecyclerView = (RecyclerView) view.findViewById(R.id.shapeColors);
        SeekBar seekOpacity = view.findViewById(R.id.shapeOpacity);
        SeekBar seekThickness = view.findViewById(R.id.shapeSize);
        RadioGroup shapeRadioGroup = view.findViewById(R.id.shapeRadioGroup);

        shapeRadioGroup.setOnCheckedChangeListener(new ShapeRadioListener(this));
        seekOpacity.setOnSeekBarChangeListener(this);
        seekThickness.setOnSeekBarChangeListener(this);

        BasePickerActivity hostActivity = requireHostActivity();
        // Colors scroll horizontally, and fixed size tells the list that adapter changes never
        // alter its own size.
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        colorRecyclerView.setHasFixedSize(true);
        MultiViewAdapter adapter = new MultiViewAdapter(hostActivity);
        // Color item clicks go to an ItemClickListener of kind 1 holding this fragment.
        adapter.binding = new ItemClickListener(1, this);

        colorRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean user) {
        int id = seekBar.getId();
        // Both seek bars share this method and are told apart by view id; raw progress is passed
        // on, and the user flag is ignored, so programmatic changes are forwarded too.
        if (id == R.id.shapeOpacity) {
            if (this.editorActivity != null) {
                editorActivity.setBrushOpacity(progress);
            }
        }
        else if (id == R.id.shapeSize) {
            if (this.editorActivity != null) {
                editorActivity.setBrushSize(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Dialog for brush properties that shows a horizontal color list and two seek bars, one for
 * opacity and one for size. The fragment itself listens to both bars and forwards each raw
 * progress value to imageEditorActivity, which a caller must assign. While that field is null,
 * slider moves are dropped. The color list's adapter is built from the host activity and gets a
 * Dispatcher that holds this fragment.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.dispatch.Dispatcher;
import app.media.MultiViewAdapter;
import app.sheet.BaseDialogFragment;
import app.ui.HostActivity;
import com.android.screen.recorder.ImageEditorActivity;
import com.spectrem.android.screen.recorder.free.R;

public final class PropertiesDialogFragment extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * This field is assigned from outside and never set here, so both slider branches check it for
     * null before use.
     */
    public ImageEditorActivity imageEditorActivity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View vRvColor = view.findViewById(R.id.rvColors);
        Intrinsics.checkNotNullExpressionValue(vRvColor, "findViewById(...)");
        RecyclerView rvColor = (RecyclerView) vRvColor;

        SeekBar sbOpacity = (SeekBar) view.findViewById(R.id.sbOpacity);
        SeekBar sbSize = (SeekBar) view.findViewById(R.id.sbSize);

        // A single listener serves both bars, and onProgressChanged tells them apart by view id.
        sbOpacity.setOnSeekBarChangeListener(this);
        sbSize.setOnSeekBarChangeListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvColor.setLayoutManager(layoutManager);
        // The list's own size does not depend on its contents, so adapter changes need not trigger
        // a relayout of the list.
        rvColor.setHasFixedSize(true);

        HostActivity hostActivity = getHostActivity();
        // Without a host activity the adapter is null and the color list stays empty.
        MultiViewAdapter multiViewAdapter = hostActivity != null ? new MultiViewAdapter(hostActivity) : null;
        if (multiViewAdapter != null) {
            multiViewAdapter.binding = new Dispatcher(1, this);
        }
        rvColor.setAdapter(multiViewAdapter);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // fromUser is ignored, so changes made in code also update the brush, and progress is
        // passed on unscaled in the bar's own range.
        switch (seekBar.getId()) {
            case R.id.sbOpacity: {
                ImageEditorActivity editorActivity = this.imageEditorActivity;
                if (editorActivity != null) {
                    editorActivity.setBrushOpacity(progress);
                }
                return;
            }
            case R.id.sbSize: {
                ImageEditorActivity editorActivity = this.imageEditorActivity;
                if (editorActivity != null) {
                    editorActivity.setBrushSize(progress);
                }
                return;
            }
            // Progress from a seek bar with any other id is ignored.
            default:
        }
    }

    /**
     * Touch start and stop need no action here, and only the argument null check runs.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}

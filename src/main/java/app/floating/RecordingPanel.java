/*
 * Shows the recording controls near a given point, fills in the elapsed-time text and arms a
 * DispatchRunnable on its own Handler to run 5 s later, with code 22 in mode 0 and 23 in mode 1.
 * bindViews picks the pause or play icon from ScreenRecorder.state and routes six buttons to
 * RecordingClickListener or RecordingSecondaryClickListener. release() closes the window and
 * removes that pending post.
 */
package app.floating;

import app.editor.DispatchRunnable;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.j4_2;
import com.spectrem.android.screen.recorder.free.R;

import app.callbacks.IndexedClickCallback;
import app.editor.DelegatingHandler;
import recorder.engine.RecordState;
import recorder.engine.ScreenRecorder;

/**
 * Overlay with recording controls and the elapsed time. Mode 0 is the left layout driven by an
 * IndexedClickCallback, and mode 1 the right layout driven by a DelegatingHandler. callback holds
 * that instance, and each listener casts it to the type used by its mode.
 */
public final class RecordingPanel extends overlay.FloatingWindow {
   /**
    * Assigned only in bindViews, so the constructors' setText relies on show() having bound the
    * views first.
    */
   public TextView timeView;
   public final int mode;
   public final Object callback;
   /**
    * Carries only the delayed DispatchRunnable; release() removes everything queued on it.
    */
   public final Handler handler;

   /**
    * Mode 0 copies x and y unchanged. With LEFT|BOTTOM gravity, they count from the screen's
    * bottom-left corner.
    */
   public RecordingPanel(Context context, WindowManager.LayoutParams layoutParams, String time, IndexedClickCallback callback) {
      super(context);
      this.mode = 0;
      this.callback = callback;
      WindowManager.LayoutParams layoutParams2 = this.windowParams;
      layoutParams2.width = -2;
      layoutParams2.height = -2;
      // -2 is WRAP_CONTENT.
      layoutParams2.gravity = Gravity.LEFT | Gravity.BOTTOM;
      layoutParams2.x = layoutParams.x;
      layoutParams2.y = layoutParams.y;
      show();
      // time is shown exactly as passed in.
      this.timeView.setText(time);
      this.handler = new Handler();
      this.handler.postDelayed(new DispatchRunnable(22, callback), 5000L);
   }

   @Override
   public final int getLayoutId() {
      // Any mode other than 1 uses the left layout.
      switch (this.mode) {
         case 1 :
            return R.layout.layout_floating_recording_right;
      }
      return R.layout.layout_floating_recording_left;
   }

   @Override
   public final void bindViews() {
      RecordingPanel recordingPanel = this;
      View layout = recordingPanel.rootView;
      RecordState recording = RecordState.RECORDING;
      RecordState paused = RecordState.PAUSED;
      switch (recordingPanel.mode) {
         case 0 :
            recordingPanel.timeView = layout.findViewById(R.id.tv_time);
            // Only PAUSED and RECORDING change the icon; any other state keeps the one from the
            // layout.
            RecordState state = ScreenRecorder.state;
            if (state == paused) {
               ((ImageView) layout.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_play_arrow_24);
            } else if (state == recording) {
               ((ImageView) layout.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_pause_24);
            }
            // Each id maps to the action number RecordingClickListener switches on.
            layout.findViewById(R.id.container_main).setOnClickListener(new RecordingClickListener(recordingPanel, 0));
            layout.findViewById(R.id.pause).setOnClickListener(new RecordingClickListener(recordingPanel, 1));
            layout.findViewById(R.id.stop).setOnClickListener(new RecordingClickListener(recordingPanel, 2));
            layout.findViewById(R.id.home).setOnClickListener(new RecordingClickListener(recordingPanel, 3));
            layout.findViewById(R.id.draw).setOnClickListener(new RecordingClickListener(recordingPanel, 4));
            layout.findViewById(R.id.close).setOnClickListener(new RecordingClickListener(recordingPanel, 5));
            j4_2.R(layout.findViewById(R.id.container_main), layout.findViewById(R.id.pause), layout.findViewById(R.id.stop), layout.findViewById(R.id.home));
            break;
         case 1 :
            // Mode 1 binds the same ids to RecordingSecondaryClickListener, since its callback is
            // a DelegatingHandler.
            recordingPanel.timeView = layout.findViewById(R.id.tv_time);
            RecordState state2 = ScreenRecorder.state;
            if (state2 == paused) {
               ((ImageView) layout.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_play_arrow_24);
            } else if (state2 == recording) {
               ((ImageView) layout.findViewById(R.id.pause)).setImageResource(R.drawable.ic_round_pause_24);
            }
            layout.findViewById(R.id.container_main).setOnClickListener(new RecordingSecondaryClickListener(recordingPanel, 0));
            layout.findViewById(R.id.pause).setOnClickListener(new RecordingSecondaryClickListener(recordingPanel, 1));
            layout.findViewById(R.id.stop).setOnClickListener(new RecordingSecondaryClickListener(recordingPanel, 2));
            layout.findViewById(R.id.home).setOnClickListener(new RecordingSecondaryClickListener(recordingPanel, 3));
            layout.findViewById(R.id.draw).setOnClickListener(new RecordingSecondaryClickListener(recordingPanel, 4));
            layout.findViewById(R.id.close).setOnClickListener(new RecordingSecondaryClickListener(recordingPanel, 5));
            j4_2.R(layout.findViewById(R.id.container_main), layout.findViewById(R.id.pause), layout.findViewById(R.id.stop), layout.findViewById(R.id.home));
            break;
      }
   }

   @Override
   public final void release() {
      switch (this.mode) {
         case 0 :
            // The window is released first, then the pending post is dropped, so the
            // DispatchRunnable cannot run after release.
            super.release();
            this.handler.removeCallbacksAndMessages(null);
            break;
         case 1 :
            super.release();
            this.handler.removeCallbacksAndMessages(null);
            break;
      }
   }

   /**
    * Mode 1 shifts x left by recording_margin, cast to int. For example, x 500 with 40.7 px gives
    * 460. It then posts code 23 after 5000 ms.
    */
   public RecordingPanel(Context context, WindowManager.LayoutParams layoutParams, String time, DelegatingHandler callback) {
      super(context);
      this.mode = 1;
      this.callback = callback;
      WindowManager.LayoutParams layoutParams2 = this.windowParams;
      layoutParams2.width = -2;
      layoutParams2.height = -2;
      layoutParams2.gravity = Gravity.LEFT | Gravity.BOTTOM;
      layoutParams2.x = layoutParams.x - ((int) context.getResources().getDimension(R.dimen.recording_margin));
      this.windowParams.y = layoutParams.y;
      show();
      this.timeView.setText(time);
      this.handler = new Handler();
      this.handler.postDelayed(new DispatchRunnable(23, callback), 5000);
   }
}

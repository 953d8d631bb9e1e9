/*
 * Handles clicks for the video player, screenshot list items, recordings and the whiteboard in one
 * listener class: the mode fixed at construction picks the branch, and the three captured objects
 * are cast to what that branch needs. Mode 0 toggles playback, 1 opens a screenshot's action
 * sheet, 2 confirms deleting a recording, 3 opens the image viewer, 5 shares and 6 confirms
 * deleting a screenshot; any other mode opens the whiteboard brush sheet. Mode 1 attaches new
 * dispatchers in modes 3, 5 and 6 to its sheet's buttons. A mode paired with the wrong objects
 * fails with a ClassCastException only when clicked.
 */
package app.editor;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.binding.ViewFinder;
import app.dialog.MaterialAlertBuilder;
import app.media.MultiViewAdapter;
import app.media.ScreenshotViewHolder;
import app.screen.MultiActionClickListener;
import app.sheet.SheetDialog;
import app.state.SelectionState;
import listeners.BrushSeekBarListener;

import com.android.screen.recorder.ImageViewerActivity;
import com.android.screen.recorder.VideoPlayActivity;
import com.android.screen.recorder.fragments.RecordingsFragment;
import com.android.screen.recorder.fragments.ScreenshotsFragment;
import com.android.screen.recorder.fragments.WhiteboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.spectrem.android.screen.recorder.free.R;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Values with no case of their own, 4 included, fall to the brush sheet.
     */
    public final int mode;
    /**
     * Meaning depends on mode, as the casts at the top of each case show; mode 5 leaves the third
     * one null.
     */
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    public ViewClickDispatcher(Object first, Object second, Object third, int mode) {
        this.mode = mode;

        this.captured1 = first;
        this.captured2 = second;
        this.captured3 = third;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (mode) {
            case 0: {
                VideoPlayActivity activity = (VideoPlayActivity) captured1;
                VideoView videoView = (VideoView) captured2;
                ImageButton imageButton = (ImageButton) captured3;

                // PlaybackPreparedListener sets isPrepared, so taps before the player is ready are
                // ignored.
                if (activity.isPrepared) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        // The icon shows what the next tap will do: play after pausing, pause
                        // after starting.
                        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity.getApplicationContext());
                        Integer drawableId = R.drawable.ic_round_play_circle_filled_24;
                        com.bumptech.glide.RequestBuilder<Drawable> builder = requestManager.asDrawable();

                        // Going through the application context ties the Glide request to the app
                        // rather than to the activity's lifecycle.
                        builder.load(drawableId).skipMemoryCache(false)
                                .into(imageButton);
                    } else {
                        videoView.start();
                        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity.getApplicationContext());
                        Integer drawableId = R.drawable.ic_round_pause_circle_filled_24;
                        com.bumptech.glide.RequestBuilder<Drawable> builder = requestManager.asDrawable();
                        builder.load(drawableId).skipMemoryCache(false)
                                .into(imageButton);
                    }
                }

                break;
            }
            case 1: {
                {
                    MultiViewAdapter multiViewAdapter = (MultiViewAdapter) captured1;
                    ScreenshotViewHolder holder = (ScreenshotViewHolder) captured2;
                    ImagePathHolder image = (ImagePathHolder) captured3;
                    // The adapter's binding is read as a SelectionState whose target is the
                    // hosting ScreenshotsFragment.
                    SelectionState selectionState = (SelectionState) multiViewAdapter.binding;
                    ImageView imageView = holder.imageView;

                    String imagePath = image.path;

                    ScreenshotsFragment screenshotsFragment = (ScreenshotsFragment) selectionState.target;

                    // The dialog takes the theme's edge-to-edge setting itself.
                    SheetDialog bottomSheetDialog = new SheetDialog(screenshotsFragment.requireContext(), 0);
                    // Inflated without a parent, so the root's layout_ attributes are not applied
                    // until setContentView attaches it.
                    View view = screenshotsFragment.getLayoutInflater()
                            .inflate(R.layout.screenshots_bottom_sheet_layout, null, false);
                    // checkedId always holds the ID being checked, so the exception names the first
                    // missing view. The sheet is shown only if all five views exist.
                    int checkedId = R.id.delete_image;
                    if ((MaterialButton) ViewFinder.findChild(view, R.id.delete_image) != null) {
                        checkedId = R.id.drag_handle;
                        if ((BottomSheetDragHandleView) ViewFinder.findChild(view, R.id.drag_handle) != null) {
                            checkedId = R.id.edit_image;
                            MaterialButton editButton = (MaterialButton) ViewFinder.findChild(view, R.id.edit_image);
                            if (editButton != null) {
                                checkedId = R.id.share_image;
                                if ((MaterialButton) ViewFinder.findChild(view, R.id.share_image) != null) {
                                    checkedId = R.id.view_image;
                                    MaterialButton viewButton = (MaterialButton) ViewFinder.findChild(view, R.id.view_image);
                                    if (viewButton != null) {
                                        bottomSheetDialog.setContentView((LinearLayout) view);
                                        // The thumbnail's ImageView is captured so mode 3 can
                                        // animate it into the viewer.
                                        viewButton.setOnClickListener(new ViewClickDispatcher(screenshotsFragment, imagePath, imageView, 3));
                                        editButton.setOnClickListener(new ActionClickListener(6, screenshotsFragment, imagePath));
                                        // Modes 5 and 6 share and delete the way the viewer does.
                                        view.findViewById(R.id.share_image).setOnClickListener(new ViewClickDispatcher(screenshotsFragment, imagePath, null, 5));
                                        // The open sheet goes along as the third capture, reaching
                                        // MultiActionClickListener through mode 6.
                                        view.findViewById(R.id.delete_image).setOnClickListener(new ViewClickDispatcher(screenshotsFragment, imagePath, bottomSheetDialog, 6));
                                        bottomSheetDialog.show();
                                        // This break is the only way out of case 1 other than the
                                        // throw, so case 1 never falls into case 2.
                                        break;
                                    }
                                }
                            }
                        }

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                            .getResourceName(checkedId)));
                }
            }
            case 2: {
                RecordingsFragment recordingsFragment = (RecordingsFragment) captured1;
                String imagePath = (String) captured2;
                SheetDialog bottomSheetDialog = (SheetDialog) captured3;

                MaterialAlertBuilder alertBuilder = new MaterialAlertBuilder(recordingsFragment.requireContext());
                alertBuilder.setMessage("Are you sure to delete this recording ?");
                // Yes hands the recording path and the open sheet to MultiActionClickListener in
                // its mode 1; No uses DismissClickListener.
                alertBuilder.setPositiveButton("Yes", new MultiActionClickListener(recordingsFragment, imagePath, bottomSheetDialog, 1));
                alertBuilder.setNegativeButton("No", new DismissClickListener(2));
                alertBuilder.create()
                        .show();
                break;
            }
            case 3:{
                ScreenshotsFragment screenshotsFragment = (ScreenshotsFragment) captured1;
                String imagePath = (String) captured2;
                ImageView imageView = (ImageView) captured3;

                // For the shared-element animation to run, the started activity needs a view with
                // the transition name "image"; the path arrives as the "imagePath" extra.
                screenshotsFragment.startActivity(new Intent(screenshotsFragment.requireContext(), ImageViewerActivity.class).putExtra("imagePath", imagePath), ActivityOptions.makeSceneTransitionAnimation(screenshotsFragment.requireActivity(), (View) imageView, "image")
                        .toBundle());
                break;
            }
            case 5:
                ImageViewerClickListener.shareImage(((ScreenshotsFragment) captured1).requireContext(), (String) captured2);
                break;
            case 6:
                // The fragment, path and sheet pass unchanged to MultiActionClickListener in its
                // mode 2, which confirmDelete gets as its listener.
                ImageViewerClickListener.confirmDelete(((ScreenshotsFragment) captured1).requireContext(), new MultiActionClickListener(captured1, captured2, captured3, 2));
                break;
            // Captures here are the whiteboard fragment, its preferences and an editor on them.
            default:{
                WhiteboardFragment whiteboardFragment = (WhiteboardFragment) captured1;
                SharedPreferences sharedPreferences = (SharedPreferences) captured2;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) captured3;

                SheetDialog bottomSheetDialog =
                        new SheetDialog(whiteboardFragment.requireContext(), R.style.bottomSheet);
                // Dialog.findViewById searches this content, so it must be set before the lookups
                // below.
                bottomSheetDialog.setContentView(R.layout.brush_bottomsheet_layout);

                TextView brushSizeTv = (TextView) bottomSheetDialog.findViewById(R.id.brushSizeTv);
                SeekBar brushSizeSeek = (SeekBar) bottomSheetDialog.findViewById(R.id.brushSizeSeek);
                TextView brushAlphaTv =
                        (TextView) bottomSheetDialog.findViewById(R.id.brushAlphaTv);
                SeekBar brushAlphaSeek =
                        (SeekBar) bottomSheetDialog.findViewById(R.id.brushAlphaSeek);

                // Each seek bar is optional; a missing one is skipped, not treated as an error as
                // in the screenshot sheet.
                if (brushSizeSeek != null) {
                    // With nothing saved yet, size starts at 10 and opacity at 255, the top of an
                    // 8-bit alpha range.
                    brushSizeSeek.setProgress(sharedPreferences.getInt("brushSize", 10));
                    // The last argument tells BrushSeekBarListener which setting it edits, 0 for
                    // size and 1 for opacity; its label view may be null.
                    brushSizeSeek.setOnSeekBarChangeListener(
                            new BrushSeekBarListener(whiteboardFragment, brushSizeTv, editor, 0));
                }
                if (brushAlphaSeek != null) {
                    brushAlphaSeek.setProgress(sharedPreferences.getInt("brushOpaque", 255));
                    brushAlphaSeek.setOnSeekBarChangeListener(
                            new BrushSeekBarListener(whiteboardFragment, brushAlphaTv, editor, 1));
                }
                bottomSheetDialog.show();
                break;
            }
        }
    }
}

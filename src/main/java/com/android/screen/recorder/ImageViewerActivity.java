/*
 * Shows one image full screen, loaded with Glide from the path in the imagePath extra, with share,
 * info and delete buttons in an overlay. All timing goes through one Handler: onPostCreate
 * schedules autoHideRunnable shortly after start. hideControls hides the action bar and overlay,
 * cancels any pending show and schedules the system-bar hide. The three buttons share one touch
 * listener, while each click goes to an ImageViewerClickListener variant chosen by number.
 */
package com.android.screen.recorder;

import app.editor.DispatchRunnable;
import app.editor.ImageViewerClickListener;
import app.editor.ViewerTouchListener;
import app.editor.ViewerUiRunnable;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import binding.ViewLookup;

import com.bumptech.glide.Glide;
import com.spectrem.android.screen.recorder.free.R;

import ui.PickerContext;

public class ImageViewerActivity extends PickerContext {
    /**
     * These are two variants, 0 and 1, of one runnable class; hideControls posts the first and
     * cancels the second on the shared handler.
     */
    public final ViewerUiRunnable hideSystemBarsRunnable = new ViewerUiRunnable(this, 0);
    public final ViewerUiRunnable showControlsRunnable = new ViewerUiRunnable(this, 1);

    public String imagePath;
    /**
     * Set to true once the layout is in place; only hideControls clears it.
     */
    public boolean controlsVisible;
    public final Handler handler = new Handler();
    public LinearLayout controlsLayout;
    public ImageView fullscreenImage;

    public final DispatchRunnable autoHideRunnable = new DispatchRunnable(0, this);
    public final ViewerTouchListener touchListener = new ViewerTouchListener(0, this);

    /**
     * Hides the action bar and controls and cancels a pending showControlsRunnable. It then posts
     * hideSystemBarsRunnable 300 ms later.
     */
    public final void hideControls() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        controlsLayout.setVisibility(View.GONE);
        controlsVisible = false;
        // Cancelling the show runnable first keeps a pending show from bringing the controls back
        // after this hide.
        handler.removeCallbacks(showControlsRunnable);
        handler.postDelayed(hideSystemBarsRunnable, 300);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's decor areas, so the image
        // can fill the whole display.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View root = getLayoutInflater().inflate(R.layout.activity_image_viewer, null, false);
        // Tracks which required child is being looked up, for the error message
        int missingId = R.id.deleteImage;
        ImageButton deleteImage = (ImageButton) ViewLookup.findChildViewById(root, R.id.deleteImage);
        if (deleteImage != null) {
            missingId = R.id.fullscreen_content;
            ImageView fullscreenContent = (ImageView) ViewLookup.findChildViewById(root, R.id.fullscreen_content);
            if (fullscreenContent != null) {
                missingId = R.id.fullscreen_content_controls;
                LinearLayout contentControls = (LinearLayout) ViewLookup.findChildViewById(root, R.id.fullscreen_content_controls);
                if (contentControls != null) {
                    FrameLayout rootLayout = (FrameLayout) root;
                    missingId = R.id.infoImage;
                    ImageButton infoImage = (ImageButton) ViewLookup.findChildViewById(root, R.id.infoImage);
                    if (infoImage != null) {
                        missingId = R.id.shareImage;
                        ImageButton shareImage = (ImageButton) ViewLookup.findChildViewById(root, R.id.shareImage);
                        if (shareImage != null) {
                            // The content view is set only after all five required children have
                            // been found.
                            setContentView(rootLayout);

                            controlsVisible = true;
                            controlsLayout = contentControls;
                            fullscreenImage = fullscreenContent;

                            // Get the image path from the intent
                            Intent intent = getIntent();
                            // Without an intent nothing is loaded and imagePath stays null; with
                            // one, Glide shows the placeholder drawable until the image at
                            // imagePath loads.
                            if (intent != null) {
                                imagePath = intent.getStringExtra("imagePath");

                                // Load the image from the path
                                Glide.with(this)
                                        .load(imagePath)
                                        .placeholder(R.drawable.ic_round_image_24).into(fullscreenImage);
                            }
                            // Tapping the image uses variant 0, while share, info and delete use
                            // 1, 2 and 3.
                            fullscreenImage.setOnClickListener(new ImageViewerClickListener(this, 0));

                            // One touch listener instance is shared by all three buttons.
                            deleteImage.setOnTouchListener(touchListener);
                            infoImage.setOnTouchListener(touchListener);
                            shareImage.setOnTouchListener(touchListener);
                            shareImage.setOnClickListener(new ImageViewerClickListener(this, 1));
                            infoImage.setOnClickListener(new ImageViewerClickListener(this, 2));
                            deleteImage.setOnClickListener(new ImageViewerClickListener(this, 3));
                            return;
                        }
                    }
                }
            }
        }
        // missingId names the first view that was not found; for example, if infoImage is absent,
        // the message carries the infoImage resource name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Removing the runnable first leaves only one auto-hide pending, 100 ms after creation
        // completes.
        handler.removeCallbacks(autoHideRunnable);
        handler.postDelayed(autoHideRunnable, 100);
    }
}

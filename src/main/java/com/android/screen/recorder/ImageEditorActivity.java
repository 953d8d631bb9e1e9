/*
 * Runs the image editor screen. onCreate binds the layout, loads the source image from the
 * launching intent, and wires up the tool list, the filter list and the option dialogs; it then
 * builds photoEditor from a RecorderController and registers itself as its listener. Tool
 * callbacks such as setBrushSize change one field on the shared shapeBuilder and pass the whole
 * builder to photoEditor. Toolbar clicks go to undo, redo, saveImage or onBackPressed.
 * onBackPressed first collapses the filter list, then asks before leaving while photoEditor's
 * cache is not empty. saveImage shows a blocking progress dialog and submits the write to
 * saveFileHelper's executor, or requests storage permission first on older Android versions.
 */
package com.android.screen.recorder;

import result.SelectionState;

import app.dispatch.ServiceCallback;
import app.tracking.ShareIntentBuilder;
import app.editor.DismissClickListener;
import app.editor.EmojiPickerDialog;
import app.editor.ImageDialogClickListener;
import app.editor.PropertiesDialogFragment;
import editor.SaveFileHelper;
import editor.SaveRunnable;
import app.editor.ShapeOptionsFragment;
import editor.StickerPickerDialog;
import editor.ToolsAdapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.di0;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.spectrem.android.screen.recorder.free.R;

import accessibility.AccessibilityTimeouts;

import constraints.LayoutConstraints;

import contract.ResultContract;

import dialogs.BaseDialogFragment;

import launcher.ResultLauncher;

import permissions.PermissionChecker;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.ExecutorService;

import photo.EditorListener;
import photo.EditorViewType;
import photo.RecorderController;

import shape.ShapeBuilder;
import shape.ShapeType;

import snackbar.AppSnackbar;
import snackbar.SnackbarCallback;
import snackbar.SnackbarRecord;

import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

import text.StringUtils;

import transition.TransitionManager;

import ui.PickerContext;

public final class ImageEditorActivity extends PickerContext implements EditorListener, View.OnClickListener {
    public Uri imageUri;
    public di0 photoEditor;
    public PhotoEditorView photoEditorView;

    public TextView txtCurrentTool;

    public ProgressDialog progressDialog;
    public SaveFileHelper saveFileHelper;
    /**
     * The launcher is registered while the activity is being constructed, as AndroidX requires
     * before the activity starts; saveImage launches it with the storage permission name when that
     * permission is missing.
     */
    public final ResultLauncher permissionLauncher = (ResultLauncher) registerForActivityResult(new ResultContract(2), new SelectionState(1, this));

    public ShapeBuilder shapeBuilder;
    public ShapeOptionsFragment shapeOptionsFragment;
    public EmojiPickerDialog emojiBSFragment;
    public StickerPickerDialog stickerBSFragment;
    public PropertiesDialogFragment propertiesBSFragment;

    public ConstraintLayout rootView;

    /**
     * Both lists use one adapter class, told apart by the second argument: 0 for the tool strip
     * and 1 for the filter strip.
     */
    public final ToolsAdapter toolsAdapter = new ToolsAdapter(this, 0);
    public final ToolsAdapter filtersAdapter = new ToolsAdapter(this, 1);

    public RecyclerView rvTools;

    public RecyclerView rvFilters;

    /**
     * This is a reused scratch set: each showFilters call copies the current layout into it before
     * editing the filter list's constraints.
     */
    public final LayoutConstraints constraintSet = new LayoutConstraints();
    /**
     * Only showFilters sets this; onBackPressed reads it so that the first back press closes the
     * filter list instead of leaving the screen.
     */
    public boolean filtersVisible;

    /**
     * Every editing call goes through this getter, so it returns null until onCreate has built
     * photoEditor.
     */
    public final di0 getPhotoEditor() {
        return photoEditor;
    }

    /**
     * This is a listener callback from photoEditor; it only logs the view type and the running
     * count and does not change editor state.
     */
    public final void onViewAdded(EditorViewType viewType, int numberOfAddedViews) {
        Log.d("EditImageActivity", "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    /**
     * The tool setters share one pattern: change one field on the shared shapeBuilder, then hand
     * the whole builder to photoEditor's b, so earlier choices of colour, size and shape carry
     * over. The three brush setters also relabel the current tool as Brush; setShape does not.
     */
    public final void setBrushOpacity(int opacity) {
        di0 editor = getPhotoEditor();
        ShapeBuilder builder = shapeBuilder;
        builder.shapeOpacity = opacity;
        editor.b(builder);
        txtCurrentTool.setText("Brush");
    }

    public final void setBrushColor(int color) {
        di0 editor = getPhotoEditor();
        ShapeBuilder builder = shapeBuilder;
        builder.shapeColor = color;
        editor.b(builder);
        txtCurrentTool.setText("Brush");
    }

    public final void onViewRemoved(EditorViewType viewType, int numberOfAddedViews) {
        Log.d("EditImageActivity", "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    public final void setShape(ShapeType shapeType) {
        di0 editor = getPhotoEditor();
        ShapeBuilder builder = shapeBuilder;
        builder.shapeType = shapeType;
        editor.b(builder);
    }

    public final void setBrushSize(int size) {
        di0 editor = getPhotoEditor();
        ShapeBuilder builder = shapeBuilder;
        builder.shapeSize = size;
        editor.b(builder);
        txtCurrentTool.setText("Brush");
    }

    /**
     * Each save is named from the current epoch milliseconds plus .png, so saves made in different
     * milliseconds get different names.
     */
    public final void saveImage() {
        String fileName = System.currentTimeMillis() + ".png";
        boolean hasStoragePermission = false;
        // A result of 0 counts as having write access.
        if (PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            hasStoragePermission = true;
        }
        // On API 29 and later the save goes ahead even without the legacy storage permission;
        // below that it needs the grant.
        if (hasStoragePermission || Build.VERSION.SDK_INT >= 29) {
            // The dialog cannot be cancelled, and it is kept in progressDialog so it stays
            // reachable after this method returns.
            ProgressDialog dialog = new ProgressDialog(this);
            progressDialog = dialog;
            dialog.setMessage("Saving...");
            dialog.setCancelable(false);
            dialog.show();
            SaveFileHelper helper = saveFileHelper;
            // The callback is attached to the helper before the runnable is submitted, so it is in
            // place before the background work can start.
            ServiceCallback callback = new ServiceCallback(1, this);
            helper.callback = callback;
            ExecutorService executorService = helper.executor;
            executorService.submit(new SaveRunnable(0, helper, fileName));
            return;
        }
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            return;
        }
        // Nothing is saved on this path; the request goes through the launcher, and its outcome
        // goes to the SelectionState callback given at registration.
        permissionLauncher.launch(permission);
    }

    /**
     * The fragment is shown under its own tag. A null fragment or one that is already added is
     * ignored, so repeated taps cannot add the same fragment twice.
     */
    public final void showBottomSheet(BaseDialogFragment baseDialogFragment) {
        if (baseDialogFragment == null || baseDialogFragment.isAdded()) {
            return;
        }
        baseDialogFragment.show(getSupportFragmentManager(), baseDialogFragment.tag);
    }

    public final void showFilters(boolean isVisible) {
        this.filtersVisible = isVisible;
        LayoutConstraints constraints = this.constraintSet;
        // The live layout is copied first, so edits start from the current constraints rather than
        // from whatever an earlier call left in the set.
        constraints.copyFrom(rootView);
        int id = rvFilters.getId();
        // Slides the filter list in from or out to the end edge
        if (isVisible) {
            // Shown: the old start-to-end link is cleared, then start-to-start and end-to-end
            // connections are made for the list.
            constraints.clear(id, ConstraintSet.START);
            constraints.connect(id, ConstraintSet.START, ConstraintSet.START);
            constraints.connect(id, ConstraintSet.END, ConstraintSet.END);
        } else {
            // Hidden: the list's start is connected to the END side and its end constraint is
            // removed.
            constraints.connect(id, ConstraintSet.START, ConstraintSet.END);
            constraints.clear(id, ConstraintSet.END);
        }
        // ChangeBounds animates the size and position change over 350 ms. AnticipateOvershoot with
        // tension 1.0 pulls back slightly before moving and overshoots before settling.
        Transition transition = new ChangeBounds();
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // beginDelayedTransition must run before applyTo, so the transition captures the old
        // bounds and animates to the new ones.
        TransitionManager.beginDelayedTransition(rootView, transition);
        constraints.applyTo(rootView);
        rootView.setConstraintSet(null);
        rootView.requestLayout();
    }

    /**
     * Builds and queues a snackbar by hand, and falls back to a short Toast when the activity has
     * no content view.
     */
    public final void showSnackbar(String message) {
        View content = findViewById(android.R.id.content);
        ViewGroup viewGroup = null;
        if (content != null) {
            View view = content;
            // Walk up to a CoordinatorLayout or the content frame to host the snackbar
            while (true) {
                if (view instanceof CoordinatorLayout) {
                    viewGroup = (ViewGroup) view;
                    break;
                }
                // A content FrameLayout ends the search at once. Any other FrameLayout is
                // remembered as a fallback while the walk continues upward, and a
                // CoordinatorLayout found later still takes priority.
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup) view;
                        break;
                    }
                    viewGroup = (ViewGroup) view;
                }
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
                if (view == null) {
                    break;
                }
            }
            // This is reached only when the walk found neither a CoordinatorLayout nor any
            // FrameLayout.
            if (viewGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = viewGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray attributes = context.obtainStyledAttributes(AppSnackbar.CONTENT_STYLE_ATTRS);
            // Both theme attributes must resolve (not -1) for the mtrl layout to be used; if
            // either is missing, the design layout is inflated instead.
            int resourceId = attributes.getResourceId(0, -1);
            int resourceId2 = attributes.getResourceId(1, -1);
            attributes.recycle();
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            AppSnackbar snackbar = new AppSnackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
            TextView messageView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView();
            messageView.setText(message);
            snackbar.duration = -1;
            ShareIntentBuilder manager = ShareIntentBuilder.getInstance();
            int duration = snackbar.duration;
            if (duration == -2) {
                duration = -2;
            } else if (Build.VERSION.SDK_INT >= 29) {
                duration = AccessibilityTimeouts.recommendedTimeout(snackbar.accessibilityManager, duration);
            }
            SnackbarCallback callback = snackbar.managerCallback;
            // All queue changes happen under the manager's lock, because the manager comes from a
            // shared getInstance and other snackbars use it too.
            synchronized (manager.lock) {
                // Not yet shown: if this snackbar is already the pending record, only its duration
                // is updated; otherwise a new pending record replaces the old one.
                if (!manager.isCurrent(callback)) {
                    SnackbarRecord pending = (SnackbarRecord) manager.nextRecord;
                    if (pending != null && pending.callback.get() == callback) {
                        ((SnackbarRecord) manager.nextRecord).duration = duration;
                    } else {
                        manager.nextRecord = new SnackbarRecord(duration, callback);
                    }
                    SnackbarRecord current = (SnackbarRecord) manager.currentRecord;
                    // If nothing is showing, or the current record cannot be cancelled, the
                    // current slot is cleared and showNext runs at once. If cancelling succeeds,
                    // the method returns and leaves the pending record queued.
                    if (current == null || !manager.cancelRecord(current, 4)) {
                        manager.currentRecord = null;
                        manager.showNext();
                        return;
                    }
                    return;
                }
                // Already showing: the new duration is applied, the handler messages posted for
                // this record are dropped, and a fresh timeout is scheduled.
                SnackbarRecord shown = (SnackbarRecord) manager.currentRecord;
                shown.duration = duration;
                ((Handler) manager.handler).removeCallbacksAndMessages(shown);
                manager.scheduleTimeout((SnackbarRecord) manager.currentRecord);
            }
            return;
        }
        // This is reached only when android.R.id.content is not found; 0 is the short Toast
        // length.
        Toast.makeText(this, message, 0).show();
    }

    @Override
    public final void onBackPressed() {
        // An open filter list takes priority: back only hides it and restores the app name as the
        // tool label.
        if (this.filtersVisible) {
            showFilters(false);
            txtCurrentTool.setText(R.string.app_name);
            return;
        }
        // With an empty cache the back press proceeds normally; otherwise a three-button dialog
        // offers Save, Cancel and Discard.
        if (getPhotoEditor().isCacheEmpty()) {
            super.onBackPressed();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you want to exit without saving image ?");
        // Save and Discard use one listener class, told apart by 0 and 1; Cancel uses
        // DismissClickListener.
        builder.setPositiveButton("Save", new ImageDialogClickListener(this, 0));
        DismissClickListener dismissListener = new DismissClickListener(0);
        builder.setNegativeButton("Cancel", dismissListener);
        ImageDialogClickListener imageDialogClickListener = new ImageDialogClickListener(this, 1);
        builder.setNeutralButton("Discard", imageDialogClickListener);
        builder.create().show();
    }

    @Override
    @SuppressLint({"NonConstantResourceId", "MissingPermission"})
    public void onClick(View view) {
        // Dispatches on the clicked view id. Close goes through onBackPressed so it gets the same
        // filter and unsaved-image handling; any other id is ignored.
        int id = view.getId();
        if (id == R.id.imgRedo) {
            getPhotoEditor().redo();
            return;
        }
        if (id == R.id.imgSave) {
            saveImage();
            return;
        }
        if (id != R.id.imgUndo) {
            if (id != R.id.imgClose) {
                return;
            }
            onBackPressed();
            return;
        }
        getPhotoEditor().undo();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are bound first, so the later steps can use photoEditorView, the two lists and
        // rootView.
        setContentView(R.layout.activity_image_editor);
        View editorView = findViewById(R.id.photoEditorView);
        PhotoEditorView photoEditorView = (PhotoEditorView) editorView;
        this.photoEditorView = photoEditorView;
        View toolLabel = findViewById(R.id.txtCurrentTool);
        txtCurrentTool = (TextView) toolLabel;
        View toolsList = findViewById(R.id.rvConstraintTools);
        this.rvTools = (RecyclerView) toolsList;
        View filtersList = findViewById(R.id.rvFilterView);
        this.rvFilters = (RecyclerView) filtersList;
        View root = findViewById(R.id.rootView);
        this.rootView = (ConstraintLayout) root;
        View undoButton = findViewById(R.id.imgUndo);
        ((ImageView) undoButton).setOnClickListener(this);
        View redoButton = findViewById(R.id.imgRedo);
        ((ImageView) redoButton).setOnClickListener(this);
        View saveButton = findViewById(R.id.imgSave);
        ((ImageView) saveButton).setOnClickListener(this);
        View closeButton = findViewById(R.id.imgClose);
        ((ImageView) closeButton).setOnClickListener(this);
        // imgSource is taken before the intent is read, so either loading branch below writes into
        // the editor's source view.
        ImageView imgSource = photoEditorView.getSource();
        // Edit actions load the image as a bitmap; other image intents load it by URI
        loadSource:
        if (getIntent() != null) {
            String action = getIntent().getAction();
            if (action != null) {
                // The action is matched by hash code, then confirmed with equals, to select either
                // android.intent.action.EDIT or action_nextgen_edit; any other action falls
                // through to the MIME type check.
                int hash = action.hashCode();
                if (hash != -1285438219
                        ? hash == -1173683121 && action.equals("android.intent.action.EDIT")
                        : action.equals("action_nextgen_edit")) {
                    try {
                        Uri data = getIntent().getData();
                        imgSource.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), data));
                        break loadSource;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break loadSource;
                    }
                }
            }
            String type = getIntent().getType();
            // Any other intent with an image/ MIME type and a data URI is loaded by URI; with no
            // type or no data, nothing is loaded.
            if (type != null && StringUtils.startsWith(type, "image/")) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    imgSource.setImageURI(uri);
                }
            }
        }
        Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");
        PropertiesDialogFragment propertiesFragment = new PropertiesDialogFragment();
        propertiesBSFragment = propertiesFragment;
        this.emojiBSFragment = new EmojiPickerDialog();
        this.stickerBSFragment = new StickerPickerDialog();
        ShapeOptionsFragment shapeFragment = new ShapeOptionsFragment();
        shapeOptionsFragment = shapeFragment;
        StickerPickerDialog stickerDialog = stickerBSFragment;
        // Each picker and options dialog gets a back-reference to this activity before any of them
        // can be shown.
        stickerDialog.editorActivity = this;
        EmojiPickerDialog emojiDialog = this.emojiBSFragment;
        emojiDialog.editorActivity = this;
        PropertiesDialogFragment propertiesDialogFragment = propertiesBSFragment;
        propertiesDialogFragment.imageEditorActivity = this;
        shapeFragment.editorActivity = this;
        // Both lists scroll horizontally in normal order. Each has its own LinearLayoutManager,
        // because a layout manager can serve only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTools.setLayoutManager(linearLayoutManager);
        rvTools.setAdapter(this.toolsAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvFilters.setLayoutManager(linearLayoutManager2);
        rvFilters.setAdapter(this.filtersAdapter);
        // Text pinch scaling defaults to on; the builder's earlier true is overwritten by this
        // extra.
        boolean pinchTextScalable = getIntent().getBooleanExtra("PINCH_TEXT_SCALABLE", true);
        RecorderController builder = new RecorderController();
        builder.context = this;
        builder.photoEditorView = photoEditorView;
        builder.isTextPinchScalable = true;
        builder.imageView = photoEditorView.getSource();
        builder.isTextPinchScalable = pinchTextScalable;
        // photoEditor must exist before getPhotoEditor is called on the next lines. The listener
        // is set right after, so added and removed views reach onViewAdded and onViewRemoved.
        this.photoEditor = new di0(builder);
        di0 photoEditor = getPhotoEditor();
        photoEditor.setOnPhotoEditorListener(this);
        // saveFileHelper is created last; saveImage reads its executor and sets its callback, so
        // it relies on this step.
        this.saveFileHelper = new SaveFileHelper(this);
    }
}

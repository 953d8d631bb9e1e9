package app.binding;

import android.net.Uri;

import com.android.screen.recorder.ImageEditorActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;

/**
 * One class serving several roles, told apart by what first and second hold. (ImageEditorActivity,
 * Uri): PhotoEditor's save listener for an image written to the MediaStore entry at that Uri.
 */
public final class ViewBinding implements PhotoEditor.OnSaveListener {
    public final Object first;
    public final Object second;
    /** As dynamicanimation's DurationScaleChangeListener33: the registered ValueAnimator listener. */
    public Object scaleListener;

    public ViewBinding(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onSuccess(String imagePath) {
        ImageEditorActivity activity = (ImageEditorActivity) this.first;
        activity.saveFileHelper.notifyThatFileIsNowPubliclyAvailable(activity.getContentResolver());
        activity.progressDialog.dismiss();
        activity.showSnackbar("Image Saved Successfully");
        activity.imageUri = (Uri) this.second;
        activity.photoEditorView.getSource().setImageURI(activity.imageUri);
    }

    @Override
    public void onFailure(Exception exception) {
        ImageEditorActivity activity = (ImageEditorActivity) this.first;
        activity.progressDialog.dismiss();
        activity.showSnackbar("Failed to save Image");
    }
}

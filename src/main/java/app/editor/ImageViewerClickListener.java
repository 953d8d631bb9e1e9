/*
 * Click handling for the image viewer, where the action code chosen at construction decides what a
 * click does: 0 toggles the controls, 1 shares the image, 2 opens an info sheet, and any other
 * value asks before deleting. Each branch reads the activity's public state: imagePath,
 * controlsVisible, handler and its runnables. toggleControls also writes controlsVisible. The
 * static shareImage and confirmDelete need only a Context, so callers outside this activity can
 * use them.
 */
package app.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import app.dialog.MaterialAlertBuilder;
import com.android.screen.recorder.ImageViewerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.spectrem.android.screen.recorder.free.R;

import java.io.File;
import java.text.MessageFormat;
import java.util.Objects;

public final class ImageViewerClickListener implements View.OnClickListener {

    public final ImageViewerActivity activity;

    public final int action;

    public ImageViewerClickListener(ImageViewerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // The default label comes before case 0, but a switch tries case labels first, so only
        // values other than 0, 1 and 2 reach deleteImage.
        switch(action) {
            case 2:
                showImageInfo();
                break;
            case 1:
                shareImage();
                break;
            default:
                deleteImage();
                break;
            case 0:
                toggleControls();
                break;
        }
    }

    private void showImageInfo() {

        final File imgFile = new File(activity.imagePath);

        final BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.bottomSheet);
        // Inflated with attachToRoot false, so the viewer root only supplies layout parameters and
        // the sheet holds the view.
        sheet.setContentView(LayoutInflater.from(activity).inflate(R.layout.image_info_bottomsheet, activity.findViewById(R.id.imageViewer_root),false));

        final TextView tvPath = sheet.findViewById(R.id.image_path);
        final TextView tvSize = sheet.findViewById(R.id.image_size);
        final TextView tvTitle = sheet.findViewById(R.id.image_title);

        final String KiloByte = " KB";
        final String MegaByte = " MB";

        // Stays null below 1024 bytes, so small files show a bare number with no unit.
        String byteSuffix = null;

        // compute the size
        long size = imgFile.length();
        // Integer division truncates: 1,572,864 bytes gives 1536 KB, then "1 MB". Nothing goes
        // past MB, so 3,221,225,472 bytes shows as "3,072 MB", which is where the comma grouping
        // below comes in.
        if (size >= 1024) {
            size = size / 1024;
            byteSuffix = KiloByte;
            if (size >= 1024) {
                size = size / 1024;
                byteSuffix = MegaByte;
            }
        }

        // group the digits with commas
        final StringBuilder sizeText = new StringBuilder(Long.toString(size));
        // Commas are inserted from the right in steps of three, so "1234567" becomes "1,234,567".
        // The index > 0 check prevents a leading comma.
        for (int index = sizeText.length() - 3; index > 0; index -= 3) {
            sizeText.insert(index, ',');
        }
        if (byteSuffix != null)
            sizeText.append(byteSuffix);

        // requireNonNull throws NullPointerException if the inflated layout lacks one of these
        // view ids.
        Objects.requireNonNull(tvTitle).setText(MessageFormat.format("Title: {0}", imgFile.getName()));
        Objects.requireNonNull(tvPath).setText(MessageFormat.format("Path: {0}", imgFile.getPath()));
        Objects.requireNonNull(tvSize).setText(MessageFormat.format("Size: {0}", sizeText.toString()));

        sheet.show();
    }

    private void shareImage() {
        shareImage(activity, activity.imagePath);
    }

    /** Shares the image at imagePath; the screenshots sheet shares through here too. */
    public static void shareImage(Context context, String imagePath) {

        // A FileProvider content URI; ShareCompat grants the receiver read access to it.
        Uri path = MediaUtils.createFileViewIntent(context, imagePath).getData();

        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(context);
        builder.addStream(path);
        // The MIME type is always image/png, whatever file is at imagePath.
        builder.setType("image/png");
        builder.setChooserTitle("Share Screenshot");
        builder.startChooser();
    }

    private void deleteImage() {
        // The confirmation's Yes listener is bound to this activity, so the delete only runs once
        // the user confirms.
        confirmDelete(activity, new ImageDialogClickListener(activity, 2));
    }

    /** The delete confirmation; the screenshots sheet passes its own "Yes" listener. */
    public static void confirmDelete(Context context, DialogInterface.OnClickListener onYes) {

        MaterialAlertBuilder mab = new MaterialAlertBuilder(context);
        mab.setMessage("Are you sure to delete this Screenshot ?");
        mab.setButtonDirect("Yes", onYes);
        // "No" goes on the positive button slot and only dismisses. "Yes" is set through
        // setButtonDirect with the caller's listener.
        mab.setPositiveButton("No", new DismissClickListener(1));

        mab.create().show();
    }

    private void toggleControls() {

        // If the controls are showing, hideControls does the hiding. Otherwise the system bars are
        // shown first, then the controls on a delay.
        if (activity.controlsVisible) {
            activity.hideControls();
        } else {
            // API 30 and up show the bars through the WindowInsetsController. Older releases use
            // system UI flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.fullscreenImage.getWindowInsetsController().show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            } else {
                // setSystemUiVisibility replaces the whole flag set, so leaving out the hide flags
                // brings the bars back while the layout still extends behind them.
                activity.fullscreenImage.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
            // Set before posting, so a second click within the 300 ms delay takes the hide path.
            activity.controlsVisible = true;
            // Drops any pending show and schedules showControlsRunnable for 300 ms later.
            activity.handler.removeCallbacks(activity.hideSystemBarsRunnable);
            activity.handler.postDelayed(activity.showControlsRunnable, 300);
        }
    }
}

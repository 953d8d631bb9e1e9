/*
 * Handles the two buttons of a storage-access dialog for the screenshot screen. Type 0 dismisses
 * the dialog and shows a toast saying permission was not granted. Any other type dismisses it and
 * opens the system folder picker on the primary volume, starting at Pictures/Screen
 * Recorder/Screenshots. The picker's result goes to the activity's folderPickerLauncher. Any
 * exception while the intent is built or launched is printed, and the picker does not open.
 */
package app.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.widget.Toast;

import com.android.screen.recorder.ScreenShotActivity;

public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ScreenShotActivity activity;

    public StoragePermissionClickListener(ScreenShotActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                Toast.makeText(activity, "Permission not granted", 0).show();
                return;

            default:
                dialogInterface.dismiss();
                try {
                    // createOpenDocumentTreeIntent is available from API 29.
                    StorageManager storageManager = (StorageManager) activity.getSystemService("storage");
                    Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    // The tree-root URI is rewritten to a document URI. The folder path on the
                    // volume is then appended, encoded, after "%3A", an encoded colon.
                    Uri uri = (Uri) BackCompat.getInitialUri(intent);
                    String documentUri = uri.toString();
                    documentUri = documentUri.replace("/root/", "/document/");
                    intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(documentUri + "%3A" + Uri.encode(Environment.DIRECTORY_PICTURES + "/" + "Screen Recorder" + "/Screenshots")));
                    // The launcher delivers the picked tree back to the activity, which handles
                    // the result.
                    activity.folderPickerLauncher.launch(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}

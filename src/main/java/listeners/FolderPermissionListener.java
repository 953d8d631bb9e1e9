/*
 * Handles the two buttons of the folder-permission dialog. Cancel dismisses the dialog and shows a
 * short "Permission not granted" toast. The other button dismisses it, builds an
 * open-document-tree intent for the primary storage volume whose initial location is Movies/Screen
 * Recorder, and launches that intent through the fragment's folderPickerLauncher.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.widget.Toast;

import app.editor.BackCompat;

import com.android.screen.recorder.fragments.HomeFragment;

/**
 * Kind 0 is the dialog's Cancel button. Any other kind opens the folder picker.
 */
public final class FolderPermissionListener implements DialogInterface.OnClickListener{
     public final HomeFragment fragment;
     public final int kind;
     public FolderPermissionListener( HomeFragment fragment,int kind){
          this.kind = kind;
          this.fragment = fragment;
     }
     @Override
     public final void onClick(DialogInterface dialog, int which) {
          // The which argument is ignored: the action depends only on the kind given at
          // construction.
          switch (kind){
               case 0:
                    dialog.dismiss();
                    Toast.makeText(this.fragment.requireContext(), "Permission not granted", 0).show();
                    break;
               default:
                    HomeFragment homeFragment = this.fragment;
                    dialog.dismiss();
                    // Any exception here, such as a null initial URI failing on toString, is
                    // printed and no picker opens, while the dialog is already gone.
                    try {
                         Object systemService = homeFragment.requireActivity().getSystemService("storage");
                         StorageManager storageManager = (StorageManager) systemService;
                         StorageVolume primaryStorageVolume = storageManager.getPrimaryStorageVolume();
                         Intent intent = primaryStorageVolume.createOpenDocumentTreeIntent();
                         // From API 33 the initial URI is read through BackCompat.getInitialUri,
                         // and below that through getParcelableExtra; both branches then build and
                         // launch the same rewritten URI.
                         if (Build.VERSION.SDK_INT >= 33) {
                              // Turns the volume's root URI into a document URI and appends the
                              // encoded folder path, so the picker opens at Movies/Screen
                              // Recorder. For example, ".../root/X" becomes
                              // ".../document/X%3AMovies%2FScreen%20Recorder".
                              intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(((Uri) BackCompat.getInitialUri(intent)).toString().replace("/root/", "/document/") + "%3A" + Uri.encode("Movies/Screen Recorder")));
                              homeFragment.folderPickerLauncher.launch(intent);
                         } else {
                              // The encoded path yields the text Movies%2FScreen%20Recorder, which
                              // HomeClickListener and HomeActionHandler look for in granted folder
                              // URIs.
                              intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString().replace("/root/", "/document/") + "%3A" + Uri.encode("Movies/Screen Recorder")));
                              homeFragment.folderPickerLauncher.launch(intent);
                         }
                    } catch (Exception e) {
                         e.printStackTrace();
                    }
                    break;
          }
     }

}

/*
 * Handles clicks on the home screen, with kind choosing the action. Kinds 0, 1, 4 and 6 navigate,
 * and kinds 3, 5, 7, 8, 9, 11 and 13 forward the click to another view in the fragment's binding.
 * Kinds 10 and 12 launch the image or video picker, and kind 14 and above request a media-read
 * permission. Kind 2 walks a chain of permission checks before starting screen capture, using
 * launchers the fragment owns.
 */
package listeners;

import app.editor.SdkExtensionHelper;
import app.dialog.MaterialAlertBuilder;

import android.content.Intent;
import android.content.UriPermission;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.screen.recorder.fragments.HomeFragment;
import com.spectrem.android.screen.recorder.free.R;

import java.util.Iterator;

import host.ActivityResultLauncher;
import permissions.PermissionChecker;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;


    public HomeClickListener(HomeFragment fragment,int kind) {
         this.kind = kind;
         this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
          switch (this.kind) {
            case 0:
            navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_recordings);
            break;
            case 1:
            navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_screenshots);
            break;
            case 2:
              HomeFragment homeFragment = this.fragment;
            ActivityResultLauncher permissionLauncher = homeFragment.permissionLauncher;
            // Scans the persisted URI grants and stops at the first one whose URI contains the
            // encoded Movies/Screen Recorder path that the folder picker targets.
            Iterator<UriPermission> it = homeFragment.requireActivity().getContentResolver().getPersistedUriPermissions().iterator();
            boolean folderGranted=false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (it.next().getUri().toString().contains("Movies%2FScreen%20Recorder")) {
                    folderGranted=true;
                    break;
                }
            }
            // Each click performs only the first step still missing, in this order: notification
            // permission (API 33 and up) or write storage (below 33), then the folder grant dialog
            // (API 30 and up), then the microphone, then the overlay, then the screen capture
            // request. For example, on API 34 with notifications allowed but no folder grant, the
            // dialog shows and the microphone is not checked on that click.
            int sdkInt = Build.VERSION.SDK_INT;
            // Any nonzero result from PermissionChecker.check counts as not granted.
            if (sdkInt >= 33 && PermissionChecker.check(homeFragment.requireContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            } else if (sdkInt < 33 && PermissionChecker.check(homeFragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            } else if (!folderGranted && sdkInt > 29) {
                databinding.PermissionDialogBinding dialogBinding = databinding.PermissionDialogBinding.inflate(homeFragment.getLayoutInflater());
                ((ImageView) dialogBinding.image).setImageResource(R.drawable.recording_permission);
                MaterialAlertBuilder materialAlertBuilder = new MaterialAlertBuilder(homeFragment.requireContext());
                materialAlertBuilder.setView((RelativeLayout) dialogBinding.root);
                materialAlertBuilder.setMessage("Follow these steps to grant permission to save recordings.");
                // Cancel gets FolderPermissionListener kind 0, and Ok gets kind 1, which opens the
                // folder picker.
                materialAlertBuilder.setNegativeButton("Cancel", new FolderPermissionListener(homeFragment,0));
                materialAlertBuilder.setPositiveButton("Ok", new FolderPermissionListener(homeFragment,1));
                materialAlertBuilder.create().show();
            } else if (PermissionChecker.check(homeFragment.requireContext(), "android.permission.RECORD_AUDIO") != 0) {
                permissionLauncher.launch("android.permission.RECORD_AUDIO");
            } else if (!Settings.canDrawOverlays(homeFragment.requireContext())) {
                ActivityResultLauncher overlayPermissionLauncher = homeFragment.overlayPermissionLauncher;
                // The package: URI opens the overlay setting page for this app only.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + homeFragment.requireActivity().getPackageName()));
                overlayPermissionLauncher.launch(intent);
            } else {
                ActivityResultLauncher screenCaptureLauncher = homeFragment.screenCaptureLauncher;
                // The capture consent Intent is launched through screenCaptureLauncher, so its
                // result arrives at that launcher's callback.
                MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) homeFragment.requireContext().getSystemService("media_projection");
                Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
                screenCaptureLauncher.launch(captureIntent);
            }
            break;
            case 3:
             // performClick runs recordLayout's own listener, so this button does exactly what
             // tapping that layout does.
             this.fragment.binding.recordLayout.performClick();
             break;
             case 4:
            navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_live);
            break;
            case 5:
              // These forwarding kinds rely on the target view having its own click listener;
              // without one, performClick does nothing.
              this.fragment.binding.streamLayout.performClick();
              break;
              case 6:
            navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_board);
            break;
              case 7:
              this.fragment.binding.drawLayout.performClick();
              break;
              case 8:
            this.fragment.binding.editImage.performClick();
            break;
              case 9:
            this.fragment.binding.toolsLayout.performClick();
            break;
              case 10:
            ActivityResultLauncher imagePickerLauncher = fragment.imagePickerLauncher;
            int imageSdkInt = Build.VERSION.SDK_INT;
            // Queries the picker limit where the system photo picker is available
            if (imageSdkInt >= 33 || imageSdkInt >= 30 && SdkExtensionHelper.getExtensionVersion30() >= 2) {
                MediaStore.getPickImagesMaxLimit();
            }
            result.MediaPickRequest imageRequest = new result.MediaPickRequest();
            imageRequest.mediaType = picker.DefaultMediaType.INSTANCE;
            if (imageSdkInt >= 33 || imageSdkInt >= 30 && SdkExtensionHelper.getExtensionVersion30() >= 2) {
                MediaStore.getPickImagesMaxLimit();
            }
            // Only the last mediaType assignment reaches launch, so the request asks for images
            // with the default option.
            imageRequest.mediaType = picker.ImageMediaType.INSTANCE;
            imageRequest.option = picker.DefaultOption.INSTANCE;
            imagePickerLauncher.launch(imageRequest);
            break;
              case 11:
              this.fragment.binding.editImage.performClick();
              break;
              case 12:
            // The video pick request goes through videoPickerLauncher, so the result arrives
            // at that launcher's callback.
            ActivityResultLauncher videoPickerLauncher = fragment.videoPickerLauncher;
            int videoSdkInt = Build.VERSION.SDK_INT;
            // Queries the picker limit where the system photo picker is available
            if (videoSdkInt >= 33 || videoSdkInt >= 30 && SdkExtensionHelper.getExtensionVersion30() >= 2) {
                MediaStore.getPickImagesMaxLimit();
            }
            result.MediaPickRequest videoRequest = new result.MediaPickRequest();
            videoRequest.mediaType = picker.DefaultMediaType.INSTANCE;
            if (videoSdkInt >= 33 || videoSdkInt >= 30 && SdkExtensionHelper.getExtensionVersion30() >= 2) {
                MediaStore.getPickImagesMaxLimit();
            }
            // As with images, the last assignment wins, so the request asks for videos.
            videoRequest.mediaType = picker.VideoMediaType.INSTANCE;
            videoRequest.option = picker.DefaultOption.INSTANCE;
            videoPickerLauncher.launch(videoRequest);
            break;
              case 13:
              this.fragment.binding.trimVideoImg.performClick();
              break;
              case 14:
            // Kinds 14 and 15 ask for the per-type media read permissions, while kind 16 and any
            // other kind ask for READ_EXTERNAL_STORAGE. All of them go through permissionLauncher,
            // the same launcher kind 2 uses.
            this.fragment.permissionLauncher.launch("android.permission.READ_MEDIA_IMAGES");
            break;
              case 15:
              this.fragment.permissionLauncher.launch("android.permission.READ_MEDIA_VIDEO");
              break;
              case 16:
              this.fragment.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
              break;
              default:
              this.fragment.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
          }
    }
}

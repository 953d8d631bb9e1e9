/*
 * Serves several home-screen callbacks from one class, with the kind given at construction
 * choosing the branch in each method. It moves to the screenshots, recordings or home destinations
 * and fills the native ad template once an ad loads. It also opens image or video previews with a
 * shared-element transition and reacts to permission, folder-picker and media-picker results. Each
 * method reads kind on its own, so one kind value can mean different things in different methods,
 * and values a method does not list fall to its default branch.
 */
package listeners;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.screen.recorder.ImageEditorActivity;
import com.android.screen.recorder.ImageViewerActivity;
import com.android.screen.recorder.TrimActivity;
import com.android.screen.recorder.VideoPlayActivity;
import com.android.screen.recorder.fragments.HomeFragment;
import com.google.android.gms.internal.ads.ws;
import com.spectrem.android.screen.recorder.free.R;

import result.ActivityResult;
import result.ResultCallback;
import ads.NativeAdCallback;
import nativead.StyleBuilder;
import fragment.BaseFragment;

import java.util.Objects;

public final class HomeActionHandler implements ResultCallback, NativeAdCallback {
    public final int kind;

    public final HomeFragment fragment;

    public HomeActionHandler(HomeFragment fragment,int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public void navigateToLibrary(){
        // Kinds 0 and 3 open the screenshots list; kind 6 and every other kind open recordings.
        switch (this.kind) {
            case 0:
                navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_screenshots);
                break;
            case 3:
                navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_screenshots);
                break;
            case 6:
                navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_recordings);
                break;
             default:
                navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_recordings);
        }
    }

    @Override
    public void onNativeAdLoaded(ws nativeAd) {
        HomeFragment homeFragment = this.fragment;
        // The ad is applied only while the fragment has a context, because the color lookup and
        // the template need its resources and activity. Kind plays no part here.
        if (homeFragment.getContext() != null) {
            Resources resources = homeFragment.getResources();
            android.content.res.Resources.Theme theme = homeFragment.requireActivity().getTheme();
            // The background color is resolved against the activity's theme and is the only style
            // set on the template here.
            int backgroundColor = resources.getColor(R.color.background,theme);
            ColorDrawable colorDrawable = new ColorDrawable(backgroundColor);
            StyleBuilder styles = new StyleBuilder();
            styles.background = colorDrawable;
            homeFragment.binding.nativeAdTemplate.setStyles(styles);
            homeFragment.binding.nativeAdTemplate.setNativeAd(nativeAd);
        }
    }

    public void openPreview(String filePath, ImageView imageView) {
        // Kinds 4 and 11 play a video; kind 2 and every other kind show an image. The third
        // argument of makeSceneTransitionAnimation is the shared element name, "image" or "video",
        // which the opened activity must use for the transition to run.
        switch (this.kind) {
            case 2:
                BaseFragment host = this.fragment;
                Context context = host.requireContext();
                host.startActivity(new Intent(context, ImageViewerActivity.class).putExtra("imagePath", filePath),
                        ActivityOptions
                                .makeSceneTransitionAnimation(host.requireActivity(), imageView, "image")
                                .toBundle());
                return;
            case 4:
                BaseFragment host2 = this.fragment;
                Context context2 = host2.requireContext();
                host2.startActivity(new Intent(context2, VideoPlayActivity.class).putExtra("video", filePath),
                        ActivityOptions
                                .makeSceneTransitionAnimation(host2.requireActivity(), imageView, "video")
                                .toBundle());
                return;
            case 11:
                BaseFragment host3 = this.fragment;
                Context context3 = host3.requireContext();
                host3.startActivity(new Intent(context3, VideoPlayActivity.class).putExtra("video", filePath),
                        ActivityOptions.makeSceneTransitionAnimation(host3.requireActivity(), imageView, "video")
                                .toBundle());
                return;
            default:
                BaseFragment host4 = this.fragment;
                Context context4 = host4.requireContext();
                host4.startActivity(new Intent(context4, ImageViewerActivity.class).putExtra("imagePath", filePath),
                        ActivityOptions
                                .makeSceneTransitionAnimation(host4.requireActivity(), imageView, "image")
                                .toBundle());
                return;
        }
    }

    @Override
    public void onResult(Object o) {
         // The object's type depends on the kind: a Boolean for 1, an ActivityResult for 5 and 7,
         // and a Uri for 8 and the default. A wrong type throws ClassCastException.
         switch (this.kind){
            case 1:
            // A null Boolean would fail on unboxing; false leaves the screen as it is.
            Boolean granted = (Boolean) o;
            if (granted) {
                navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_home);
             }
             break;
            case 5:
            ActivityResult activityResult2 = (ActivityResult) o;
            // Kind 5 returns home whatever the result code is.
            navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_home);
            break;
             case 7:
            ActivityResult activityResult = (ActivityResult) o;
            // Proceeds only when resultCode is -1 (RESULT_OK) and an Intent came back; any other
            // result does nothing.
            if (!(activityResult.resultCode != -1 || activityResult.data == null)) {
                Uri data = activityResult.data.getData();
                // requireNonNull throws if the returned Intent carries no URI.
                Objects.requireNonNull(data);
                // The test is a substring match, so a tree URI for Movies/Screen Recorder or for a
                // folder below it, such as one containing Movies%2FScreen%20Recorder%2FClips, is
                // accepted.
                if (data.toString().contains("Movies%2FScreen%20Recorder")) {
                    Toast.makeText(this.fragment.requireContext(), "Permission granted successfully!", 0).show();
                    // Flag 2 is Intent.FLAG_GRANT_WRITE_URI_PERMISSION, so write access to the
                    // chosen tree persists and later shows up in getPersistedUriPermissions.
                    this.fragment.requireActivity().getContentResolver().takePersistableUriPermission(data, 2);
                    return;
                }
                Toast.makeText(this.fragment.requireContext(), "Wrong folder chosen", 0).show();
            }
            break;
            case 8:
            Uri imageUri = (Uri) o;
            if (imageUri != null) {
                BaseFragment host = this.fragment;
                Context context = host.requireContext();
                Intent editIntent = new Intent(context, ImageEditorActivity.class);
                editIntent.setDataAndType(imageUri, "image/*");
                host.startActivity(editIntent, null);
                return;
            }
             break;
            default:

            Uri videoUri = (Uri) o;
            // The default kind sends the picked video to TrimActivity as the Intent data; a null
            // Uri does nothing.
            if (videoUri != null) {

                BaseFragment host2 = this.fragment;
                Context context2 = host2.requireContext();
                Intent trimIntent = new Intent(context2, TrimActivity.class);
                trimIntent.setData(videoUri);
                host2.startActivity(trimIntent, null);
             }
            break;
        }
    }
}

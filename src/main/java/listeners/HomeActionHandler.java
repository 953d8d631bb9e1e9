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
import theme.ThemeUtils;
import host.ActivityHost;

import java.util.Objects;

/**
 * One class serves several callbacks. Each method switches on kind by itself, so one kind value
 * can mean different things in different methods.
 */
public final class HomeActionHandler implements ResultCallback, NativeAdCallback {
    public final int kind;

    public final HomeFragment fragment;

    public HomeActionHandler(HomeFragment fragment,int t) {
        this.kind = t;
        this.fragment = fragment;
    }

    /**
     * Kinds 0 and 3 open screenshots. Every other kind, including 6, opens recordings.
     */
    public void navigateToLibrary(){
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
        // Skipped when the fragment has no context, because getResources and requireActivity would
        // throw while detached.
        if (homeFragment.getContext() != null) {
            Resources resources = homeFragment.getResources();
            android.content.res.Resources.Theme theme = homeFragment.requireActivity().getTheme();
            ThreadLocal threadLocal = ThemeUtils.tempValue;
            // Resolved against the activity theme so the ad background follows the current theme.
            int col = resources.getColor(R.color.background,theme);
            ColorDrawable colorDrawable = new ColorDrawable(col);
            StyleBuilder builder2 = new StyleBuilder();
            builder2.background = colorDrawable;
            homeFragment.binding.nativeAdTemplate.setStyles(builder2);
            homeFragment.binding.nativeAdTemplate.setNativeAd(nativeAd);
        }
    }

    /**
     * Kinds 4 and 11 open the video player with the "video" extra. All other kinds open the image
     * viewer with "imagePath". The third argument of makeSceneTransitionAnimation is the
     * shared-element name, and the target screen must use the same name for the transition to run.
     */
    public void openPreview(String filePath, ImageView imageView) {
        switch (this.kind) {
            case 2:
                ActivityHost activityHost = this.fragment;
                Context context8 = activityHost.requireContext();
                activityHost.startActivity(new Intent(context8, ImageViewerActivity.class).putExtra("imagePath", filePath),
                        ActivityOptions
                                .makeSceneTransitionAnimation(activityHost.requireActivity(), imageView, "image")
                                .toBundle());
                return;
            case 4:
                ActivityHost activityHost2 = this.fragment;
                Context context9 = activityHost2.requireContext();
                activityHost2.startActivity(new Intent(context9, VideoPlayActivity.class).putExtra("video", filePath),
                        ActivityOptions
                                .makeSceneTransitionAnimation(activityHost2.requireActivity(), imageView, "video")
                                .toBundle());
                return;
            case 11:
                ActivityHost activityHost3 = this.fragment;
                Context context10 = activityHost3.requireContext();
                activityHost3.startActivity(new Intent(context10, VideoPlayActivity.class).putExtra("video", filePath),
                        ActivityOptions.makeSceneTransitionAnimation(activityHost3.requireActivity(), imageView, "video")
                                .toBundle());
                return;
            default:
                ActivityHost activityHost4 = this.fragment;
                Context context12 = activityHost4.requireContext();
                activityHost4.startActivity(new Intent(context12, ImageViewerActivity.class).putExtra("imagePath", filePath),
                        ActivityOptions
                                .makeSceneTransitionAnimation(activityHost4.requireActivity(), imageView, "image")
                                .toBundle());
                return;
        }
    }

    /**
     * The type of o depends on kind: Boolean for 1, ActivityResult for 5 and 7, Uri for 8 and the
     * default. Any other type throws ClassCastException.
     */
    @Override
    public void onResult(Object o) {
         switch (this.kind){
            case 1:
            Boolean bool = (Boolean) o;
            // A null Boolean would throw on unboxing here.
            if (bool) {
                navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_home);
             }
             break;
            case 5:
            ActivityResult activityResult2 = (ActivityResult) o;
            navigation.NavigationHelper.findController(this.fragment.requireActivity()).navigate(R.id.nav_home);
            break;
             case 7:
            ActivityResult activityResult3 = (ActivityResult) o;
            // Continues only when resultCode is -1 (RESULT_OK) and an Intent came back.
            if (!(activityResult3.resultCode != -1 || activityResult3.data == null)) {
                Uri data = activityResult3.data.getData();
                Objects.requireNonNull(data);
                // The tree URI holds the path URL-encoded ("%2F" is "/", "%20" is a space). Only a
                // tree under Movies/Screen Recorder is accepted. This is the same test
                // HomeClickListener uses to look for an existing grant.
                if (data.toString().contains("Movies%2FScreen%20Recorder")) {
                    Toast.makeText(this.fragment.requireContext(), "Permission granted successfully!", 0).show();
                    // Flag 2 is write access. A persisted grant keeps that access after restarts,
                    // which lets the later getPersistedUriPermissions check find it. The toast is
                    // shown before this call runs.
                    this.fragment.requireActivity().getContentResolver().takePersistableUriPermission(data, 2);
                    return;
                }
                Toast.makeText(this.fragment.requireContext(), "Wrong folder chosen", 0).show();
            }
            break;
            case 8:
            Uri activityResult4 = (Uri) o;
            // A null Uri, such as from a cancelled pick, does nothing.
            if (activityResult4 != null) {
                ActivityHost activityHost = this.fragment;
                Context context = activityHost.requireContext();
                Intent intent2 = new Intent(context, ImageEditorActivity.class);
                intent2.setDataAndType(activityResult4, "image/*");
                activityHost.startActivity(intent2, null);
                return;
            }
             break;
            default:

            Uri activityResult6 = (Uri) o;
            if (activityResult6 != null) {

                ActivityHost activityHost2 = this.fragment;
                Context context2 = activityHost2.requireContext();
                Intent intent3 = new Intent(context2, TrimActivity.class);
                Intent data2 = intent3.setData(activityResult6);
                activityHost2.startActivity(data2, null);
             }
            break;
        }
    }
}

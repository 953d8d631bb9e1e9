package listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.editor.MediaUtils;
import app.tracking.ShareIntentBuilder;

import com.android.screen.recorder.TrimActivity;
import com.android.screen.recorder.VideoPlayActivity;
import com.android.screen.recorder.fragments.RecordingsFragment;

import java.util.ArrayList;

/**
 * Kind 0 plays the file, 1 opens trimming, and any other kind shares it. path goes to the player
 * as a plain string, trimming parses it as a Uri and sharing sends its FileProvider Uri.
 */
public final class RecordingItemClickListener implements View.OnClickListener {
    public final int kind;

    public final RecordingsFragment fragment;

    public final String path;


    public RecordingItemClickListener(RecordingsFragment fragment,String path,int kind) {
        this.kind = kind;
         this.fragment = fragment;
         this.path = path;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            RecordingsFragment recordingsFragment = this.fragment;
            Context context = recordingsFragment.requireContext();
            recordingsFragment.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("video", path), null);
            break;
            case 1:
            RecordingsFragment recordingsFragment2 = this.fragment;
            Context context2 = recordingsFragment2.requireContext();
            Intent trimIntent = new Intent(context2, TrimActivity.class);
            trimIntent.setData(Uri.parse(path));
            recordingsFragment2.startActivity(trimIntent, null);
            break;
            default:
            RecordingsFragment recordingsFragment3 = this.fragment;
           Context context3 = recordingsFragment3.requireContext();
            // Other apps cannot open a bare file path: the file goes out as a FileProvider Uri.
            Uri uri = MediaUtils.createFileViewIntent(context3, this.path).getData();
            ShareIntentBuilder shareIntent = new ShareIntentBuilder(context3);
            // streams starts out null and only gets a list holding the parsed Uri when parsing
            // produced one.
            shareIntent.streams = null;
            if (uri != null) {
                ArrayList<Uri> streams = new ArrayList<>();
                shareIntent.streams = streams;
                streams.add(uri);
            }
            ((Intent) shareIntent.intent).setType("video/mp4");
            shareIntent.chooserTitle = "Share Video";
            shareIntent.startChooser();
         }
    }
}

/*
 * Opens one file with MediaPlayer to read its duration and resolution, then posts a type 0
 * DeferredUiTask to the handler, which sets the holder's text views from the results. The two
 * arrays passed in are shared with that task and with DurationPreparedListener.
 */
package app.media;

import app.editor.FileEntry;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

public final class MediaLoadTask implements Runnable {
    public final MainListAdapter owner;
    public final FileEntry item;
    public final String[] durationOut;
    public final String[] resolutionOut;
    public final Handler handler;
    public final VideoViewHolder holder;

    public MediaLoadTask(
            MainListAdapter owner,
            FileEntry item,
            String[] durationOut,
            String[] resolutionOut,
            Handler handler,
            VideoViewHolder holder
    ) {
        this.owner = owner;
        this.item = item;
        this.durationOut = durationOut;
        this.resolutionOut = resolutionOut;
        this.handler = handler;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // MediaPlayer.create returns null when the file cannot be opened; the next line then
            // throws, and the catch below swallows the exception.
            MediaPlayer mp = MediaPlayer.create((Context) owner.context, Uri.parse(item.path));
            mp.setOnPreparedListener(new DurationPreparedListener(owner, durationOut, resolutionOut));
            // create() has already prepared the player, and the holder is filled right after this,
            // so the listener is also run at once.
            new DurationPreparedListener(owner, durationOut, resolutionOut).onPrepared(mp);
            // The player is released as soon as its metadata has been read.
            mp.release();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The task is posted in finally so the row is updated even after a failure, when the
            // array slots may still hold null.
            handler.post(new DeferredUiTask(holder, durationOut, resolutionOut, 0));
        }
    }
}

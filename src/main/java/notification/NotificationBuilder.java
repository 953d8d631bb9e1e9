package notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/** NotificationCompat.Builder under the name the recorder's files use. */
public class NotificationBuilder extends NotificationCompat.Builder {
    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }
}

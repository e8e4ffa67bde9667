/*
 * Posts a notification under a fixed id through a single shared NotificationCompat builder. The
 * constructor gets the NotificationManager and, on Android O and later, registers a
 * high-importance channel and rebinds the builder to it. notify then fills the builder via
 * buildNotification and posts it with show. Because the builder and id are reused, each notify
 * replaces the notification this helper last posted.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import id.mania.pinja.R;

public class NotificationHelper {
    private int notificationId;
    private NotificationManager manager;
    private NotificationCompat.Builder builder;


    /**
     * Gets the NotificationManager and sets up the notification builder and, on Android O and later, the channel
     * @param context The app context
     * @param id The id which represents the notification in the notification bar
     */
    public NotificationHelper(Context context, int id) {
        this.notificationId = id;
        String name = context.getString(R.string.notification_channel_name);
        String description = context.getString(R.string.notification_channel_description);
        manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The localized channel name serves as both the channel id and its visible name, and
            // the builder below is bound by that same id.
            NotificationChannel channel = new NotificationChannel(name, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.setLightColor(Color.WHITE);

            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, name);
        }
    }


    private void buildNotification(PendingIntent intent, int icon, String contentText,
                                        String contentTitle, String ticker, boolean soundOn,
                                        boolean vibrate, boolean lights) {
        // The flags are ORed into a bitmask: soundOn and lights true with vibrate false gives
        // DEFAULT_SOUND | DEFAULT_LIGHTS.
        int defaults = soundOn ? Notification.DEFAULT_SOUND :0;
        builder.setContentIntent(intent);
        builder.setSmallIcon(icon);
        builder.setContentText(contentText);
        builder.setContentTitle(contentTitle);
        builder.setTicker(ticker);
        builder.setWhen(System.currentTimeMillis());
        // Tapping the notification dismisses it; PRIORITY_MAX only governs heads-up display before
        // O, because on O and later the channel importance takes over.
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        if (vibrate) defaults |= Notification.DEFAULT_VIBRATE;
        if (lights) defaults |= Notification.DEFAULT_LIGHTS;

        builder.setDefaults(defaults);
    }

    /**
     * Builds from the builder's current state, so buildNotification must run first.
     */
    private void show() {
        Notification notification = builder.build();
        manager.notify(notificationId, notification);
    }

    public void notify(PendingIntent intent, int icon, String contentText,
                             String contentTitle, String ticker, boolean soundOn, boolean vibrate,
                             boolean lights) {
        buildNotification(intent, icon, contentText, contentTitle, ticker, soundOn, vibrate, lights);
        show();
    }
}

// Stand-in for the support library's NotificationCompat: its Builder hands each setting on to the
// framework's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        /**
         * The setters return void in this stub, unlike the support library's, which return the
         * Builder for chaining.
         */
        public void setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
        }

        public void setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
        }

        public void setContentText(CharSequence text) {
            builder.setContentText(text);
        }

        public void setTicker(CharSequence ticker) {
            builder.setTicker(ticker);
        }

        public void setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
        }

        public void setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
        }

        public void setSound(Uri sound) {
            builder.setSound(sound);
        }

        public void setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
        }

        public void setChannelId(String channelId) {
            builder.setChannelId(channelId);
        }

        public Notification build() {
            return builder.build();
        }
    }
}

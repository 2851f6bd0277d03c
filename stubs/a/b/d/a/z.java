// Stand-in for the support library's NotificationCompat under its packed name; b is its Builder,
// with the packed method names mapped onto the framework's Notification.Builder.
package a.b.d.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class z {

    public static class b {
        private final Notification.Builder builder;

        public b(Context context) {
            builder = new Notification.Builder(context);
        }

        /** Small icon. */
        public void a(int icon) {
            builder.setSmallIcon(icon);
        }

        /** Title. */
        public void b(CharSequence title) {
            builder.setContentTitle(title);
        }

        /** Text. */
        public void a(CharSequence text) {
            builder.setContentText(text);
        }

        /** Ticker. */
        public void c(CharSequence ticker) {
            builder.setTicker(ticker);
        }

        /** Auto cancel. */
        public void a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
        }

        /** Large icon. */
        public void a(Bitmap icon) {
            builder.setLargeIcon(icon);
        }

        /** Sound. */
        public void a(Uri sound) {
            builder.setSound(sound);
        }

        /** Content intent. */
        public void a(PendingIntent intent) {
            builder.setContentIntent(intent);
        }

        /** Channel id. */
        public void a(String channelId) {
            builder.setChannelId(channelId);
        }

        /** Builds the notification. */
        public Notification a() {
            return builder.build();
        }
    }
}

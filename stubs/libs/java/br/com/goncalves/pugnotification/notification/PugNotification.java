// Stand-in for the PugNotification library (not served by any registry here), written from the
// app's one call chain: with(ctx).load().title().message().smallIcon().when().autoCancel()
// .button().click().flags().simple().build(), over the support-v4 NotificationCompat.Builder and
// the system NotificationManager.
package br.com.goncalves.pugnotification.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class PugNotification {

    /** Each posted notification gets its own id, so a new one does not replace the last. */
    private static int nextId = 1;

    private final Context context;

    private PugNotification(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PugNotification with(Context context) {
        return new PugNotification(context);
    }

    public Load load() {
        return new Load();
    }

    /** Collects the notification's fields. */
    public class Load {
        private final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        public Load title(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Load message(String message) {
            builder.setContentText(message);
            return this;
        }

        public Load smallIcon(int iconRes) {
            builder.setSmallIcon(iconRes);
            return this;
        }

        public Load when(long when) {
            builder.setWhen(when);
            return this;
        }

        public Load autoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Load button(int icon, String title, PendingIntent intent) {
            builder.addAction(icon, title, intent);
            return this;
        }

        public Load click(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Notification.DEFAULT_* flags (sound, vibrate, lights). */
        public Load flags(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Simple simple() {
            return new Simple(builder);
        }
    }

    /** A plain notification: build() posts it. */
    public class Simple {
        private final NotificationCompat.Builder builder;

        Simple(NotificationCompat.Builder builder) {
            this.builder = builder;
        }

        public void build() {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(nextId++, builder.build());
        }
    }
}

package com.vallenix.customerRobat.model.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * Started by the menu presenters (activateMessageService): sets the repeating alarm that runs
 * MessageService, then stops. fragActFirstMenu.onKeyDown cancels the alarm with an equal Intent.
 */
public class MessageAlarmService extends Service {
    private static final long INTERVAL = 60 * 1000;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setRepeating(this, MessageService.class, INTERVAL);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Sets the repeating alarm that starts {@code target}; NewsAlarmService sets its own with it. */
    static void setRepeating(Service service, Class<? extends Service> target, long interval) {
        AlarmManager alarm = (AlarmManager) service.getSystemService(ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(service.getApplicationContext(), 0,
                new Intent(service.getApplicationContext(), target),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), interval, pendingIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

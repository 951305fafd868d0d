package com.vallenix.customerRobat.model.services;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by fragActFirstMenuPrImpl.activateMessageService: sets the repeating alarm that runs
 * NewsService, then stops. fragActFirstMenu.onKeyDown cancels the alarm with an equal Intent.
 */
public class NewsAlarmService extends Service {
    private static final long INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MessageAlarmService.setRepeating(this, NewsService.class, INTERVAL);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

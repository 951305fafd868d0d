package com.vallenix.customerRobat.model.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vallenix.customerRobat.presenter.fragActFirstMenuPrImpl;

/**
 * Run by the alarm of MessageAlarmService. The menu presenter, here without a screen, reads the
 * new company messages (recieveMessage), saves them, refreshes the unread badges and notifies.
 */
public class MessageService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new fragActFirstMenuPrImpl(null, null).readMessagesFromServer();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

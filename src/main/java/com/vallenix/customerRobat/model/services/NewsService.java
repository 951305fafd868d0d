/*
 * Checks connectivity, then asks the service for the news of the current company and cell number;
 * Retrofit later calls onResponse or onFailure on this instance. onResponse inserts each item
 * whose AID is not yet in tbl_News, counting the inserts. If at least one row was added,
 * HandleNotification shows one notification built from the first item of the reply's list.
 * Failures and exceptions are only logged, so the next alarm run is the only retry.
 */
package com.vallenix.customerRobat.model.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.fragmentActivities.fragActMenu;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsNews;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Run by the alarm of NewsAlarmService: asks the service for the customer's news (recieveNews),
 * saves the ones not yet in tbl_News and notifies them; a tap opens the news page of fragActMenu.
 */
public class NewsService extends Service implements Callback<ClsOutput> {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Offline, no request is made and this run ends with nothing saved or shown.
            if (InternetConncted.getInstance().getInternetConnected()) {
                APIInterface apiService = APIClient.getClient().create(APIInterface.class);
                // enqueue returns at once; the reply arrives later on the callbacks of this
                // service.
                apiService.recieveNews(MyApplication.getInstance().getCompanyID(), MyApplication.getCellNo()).enqueue(this);
            }
        } catch (Exception ex) {
            // getCellNo throws while no profile is saved
            Log.i("NewsService", "ex  " + ex.getMessage());
        }
        // NOT_STICKY: a killed service is not recreated, and the repeating alarm starts the next
        // run.
        return START_NOT_STICKY;
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // Retrofit gives a null body for an unsuccessful HTTP status; a code of -1 or a missing
        // list also skips the whole reply.
        ClsOutput output = response.body();
        if (output != null && output.getCode() != -1 && output.getLstNewsSlider() != null) {
            List<clsNews> newNews = output.getLstNewsSlider();
            // Counts only rows inserted in this reply, so a reply made wholly of stored news gives
            // no notification.
            int cntNew = 0;
            DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
            // Same row as the news pages save; news already stored by AID is left unchanged.
            for (clsNews news : newNews) {
                // The database is opened and closed around each item rather than once for the
                // loop.
                db.openDataBase();
                if (db.selectnewsByID(news.getAID(), "tbl_News") <= 0) {
                    ContentValues val = new ContentValues();
                    val.put("AID", news.getAID());
                    val.put("NewsTitle", news.getNewsTitle());
                    val.put("NewsContext", news.getNewsContext());
                    val.put("NewsPhotoUrl", news.getNewsPhotoUrl());
                    val.put("NewsVideoUrl", news.getNewsVideoUrl());
                    val.put("NewsStatus", 1);
                    val.put("NewsType", news.getNewsType());
                    db.insert("tbl_News", val);
                    cntNew++;
                }
                db.close();
            }
            // Example: three items, two already stored, gives cntNew 1 and one notification; all
            // three stored gives none.
            if (cntNew > 0) {
                // The first item's AID becomes the notification ID, so a later reply led by the
                // same AID replaces this notification.
                HandleNotification(newNews.get(0).getAID(), newNews.get(0).getNewsTitle());
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        // Nothing is retried here; the next alarm run asks again.
        Log.i("NewsService", "onFailure  " + t.getMessage());
    }

    private void HandleNotification(int notifId, String title) {
        Intent intent = new Intent(MyApplication.getAppContext(), fragActMenu.class);
        intent.putExtra("posMenuu", 3);
        // If fragActMenu is already in the task, the activities above it are closed and it
        // receives this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The AID is the request code, so each news ID has its own PendingIntent; CANCEL_CURRENT
        // drops any earlier one with that code before this one is made.
        PendingIntent pIntent = PendingIntent.getActivity(MyApplication.getAppContext(), notifId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getAppContext())
                .setContentIntent(pIntent)
                .setSmallIcon(R.mipmap.ic_sms_notif)
                .setTicker(getString(R.string.news_Recieve))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(getString(R.string.news_Recieve))
                .setContentText(title)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationManager.notify(notifId, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; only started by the alarm.
        return null;
    }
}

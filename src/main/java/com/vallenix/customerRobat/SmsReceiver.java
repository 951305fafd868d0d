/*
 * Relays each incoming SMS inside the app. Every PDU in the received broadcast becomes one new
 * broadcast with action SmsMessage.intent.MAIN, whose extra get_msg carries the sender and body
 * joined as "sender:body". A message split over several PDUs therefore arrives as several separate
 * pieces.
 */
package com.vallenix.customerRobat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        if(bundle==null)return;
        Object[] pdusObj = (Object[]) bundle.get("pdus");
        for (int i = 0; i < pdusObj.length; i++) {
            SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
            String phoneNumber = currentMessage.getOriginatingAddress();
            String message = currentMessage.getMessageBody().toString();
            Intent myintent = new Intent("SmsMessage.intent.MAIN").putExtra("get_msg",phoneNumber + ":" + message);
            // Restricting delivery to this app's package keeps the relayed text away from
            // receivers in other apps.
            myintent.setPackage(context.getPackageName());
            context.sendBroadcast(myintent);

        }

    }
}

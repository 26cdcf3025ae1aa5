/*
 * Handles the SMS_RECEIVED broadcast by turning each PDU in the "pdus" extra into an SmsMessage,
 * appending its timestamp, sender and body to a text buffer, and looking up the sender's contact
 * name through QuickCircleUtils. Other actions and intents without extras are ignored.
 */
package com.sytedex.quick.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {
    private static final String TAG = SmsReceiver.class.getSimpleName();

    private static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_SMS_RECEIVED.equals(intent.getAction())) {
            StringBuilder sb = new StringBuilder();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Object[] pdus = (Object[]) bundle.get("pdus");
                // One SmsMessage per PDU, in the order the broadcast supplies them; a long message
                // split across several PDUs yields several entries.
                SmsMessage[] msgs = new SmsMessage[pdus.length];
                for (int i = 0; i < pdus.length; i++) {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
                for (SmsMessage msg : msgs) {
                    sb.append("receiver time:");
                    sb.append(msg.getTimestampMillis());
                    sb.append("You got the message From:\ufffd\ufffd");
                    sb.append(msg.getDisplayOriginatingAddress());

                    sb.append("\ufffd\ufffdContent\ufffd\ufffd");
                    sb.append(msg.getDisplayMessageBody());
                    String phoneNumber = msg.getDisplayOriginatingAddress();
                    QuickCircleUtils.getContactNameByPhoneNumber(context, phoneNumber);

                }
            }
        }

    }

}

/*
 * Turns incoming Firebase data messages into system notifications whose tap opens a screen chosen
 * by the message's notification_type. onMessageReceived stores the data map in the messageData
 * field and pulls out its string fields. It hands them to showNotification only when the message
 * text is non-empty. showNotification picks the target activity and extras, then wraps the intent
 * in a one-shot PendingIntent keyed by a random id. It posts the notification under that same id,
 * first registering the "default" channel on Android O and later.
 */
package com.melrolor.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.melrolor.R;
import com.melrolor.activity.GameInvitationActivity;
import com.melrolor.activity.HomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingServices extends FirebaseMessagingService {

    Map<String, String> messageData;

    private void showNotification(String msg, String title, String is_requesting, String tournament_type_id, String user_id, String game_id, String notification_type) {
        Intent intent;

        Random rand = new Random();
        // nextInt(8999) yields 0 to 8998, so ids run from 1000 to 9998; the same number is both
        // the PendingIntent request code and the notification id, so each notification gets its
        // own pending intent unless two draws collide.
        int notificationId = rand.nextInt(8999) + 1000;

        if (notification_type!=null){
            // Type "2" opens the home screen with no payload beyond the alert flag added below.
            if (notification_type.equals("2")){
                 intent = new Intent(this, HomeActivity.class);
            }else if (notification_type.equals("1") || notification_type.equals("0")){
                 // Types "1" and "0" open the invitation screen carrying every message field; the
                 // title extra is the app name rather than the received title.
                 intent = new Intent(this, GameInvitationActivity.class);

                    intent.putExtra("message", msg);
                    intent.putExtra("title", getString(R.string.app_name));
                    intent.putExtra("is_requesting", is_requesting);
                    intent.putExtra("tournament_type_id", tournament_type_id);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("game_id", game_id);
                    intent.putExtra("notification_type", notification_type);

            }else if (notification_type.equals("3")){
                 // Type "3" opens the home screen with only the game id.
                 intent = new Intent(this, HomeActivity.class);
                intent.putExtra("game_id", game_id);
            } else{
                 // Any other type value gets an Intent with no target component set.
                 intent = new Intent();
            }
        } else{
             // A message without notification_type also opens the home screen.
             intent = new Intent(this, HomeActivity.class);
        }
        // Added to every branch's intent, so the receiving screen can tell it was opened from a
        // notification.
        intent.putExtra("NOTIFICTION_ALERT",true);

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingServices.this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "default";// The id of the channel.
            CharSequence name = getString(R.string.noti_channel_default);// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // Creating a channel whose id already exists does not add a second channel, so this
            // runs on every message.
            notificationManager.createNotificationChannel(channel);

            notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                    .setContentIntent(pendingIntent)
                    .setTicker(msg)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSound(defaultSoundUri)
                    .setAutoCancel(false)
                    .setContentText(msg)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setStyle(new Notification.BigTextStyle().bigText(msg).setBigContentTitle(getString(R.string.app_name)))
                    .build();


        } else {
            notification = new Notification.Builder(this)
                    .setContentIntent(pendingIntent)
                    .setTicker(msg)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setSound(defaultSoundUri)
                    .setContentText(msg)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setStyle(new Notification.BigTextStyle().bigText(msg).setBigContentTitle(getString(R.string.app_name)))
                    .build();


        }

        notification.flags = Notification.FLAG_ONGOING_EVENT;


        // Plain assignment replaces every flag set before it, including the one set just above and
        // any set by the builder, so the posted notification carries only auto-cancel and is
        // dismissed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(notificationId, notification);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("ContentValues", "From: " + remoteMessage.getFrom());

        // Only the data payload drives the notification; the notification payload is just logged.
        messageData = remoteMessage.getData();
        Log.e("ContentValues", "Notification Message Body: " + remoteMessage.getNotification() + " data = " + messageData);

        String title = messageData.get("title");
        String is_requesting = messageData.get("is_requesting");
        String msg = messageData.get("message");
        String tournament_type_id = messageData.get("tournament_type_id");
        String user_id = messageData.get("user_id");
        String game_id = messageData.get("game_id");
        String notification_type = messageData.get("notification_type");
        Log.e("ContentValues", "Notification Message DATA:::: " + messageData);
        Log.e("ContentValues", "Notification Message MSG:::: " + title);
        Log.e("ContentValues", "Notification Message MSG:::: " +is_requesting );
        Log.e("ContentValues", "Notification Message MSG:::: " + msg);
        Log.e("ContentValues", "Notification Message MSG:::: " + tournament_type_id);
        Log.e("ContentValues", "Notification Message MSG:::: " + user_id);
        Log.e("ContentValues", "Notification Message MSG:::: " + game_id);

        // Messages with a null or empty message field are logged but show nothing.
        if (msg != null && !msg.equals("")) {
            showNotification(msg,title,is_requesting,tournament_type_id,user_id,game_id,notification_type);
        }

    }
}

/*
 * Turns an incoming broadcast's extras into a stored notification row and a system notification.
 * onReceive reads four extras, derives an id from the database's max id and inserts a
 * NotificationModel through SqlLiteDB. It then calls sendNotification with that id, so tapping the
 * notification opens OpenWebViewNotification with the same fields. Any exception along the way is
 * swallowed, so a bad message is dropped with no row and no notification.
 */
package galrinor.Notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.dalnofen.galrinor.R;

import galrinor.DAL.Sqllite.SqlLiteDB;
import galrinor.Model.Notification.NotificationModel;
import galrinor.dalnofen.com.galrinor.OpenWebViewNotification;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver {

    private final String TAG = "FirebaseDataReceiver";
    LocalBroadcastManager broadcaster;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "sam is here :D !!!");
        try {
            if (intent.getExtras()!=null) {
                Object maredtitle = intent.getExtras().get("maredtitle");
                Object maredbody = intent.getExtras().get("maredbody");
                Object maredtype = intent.getExtras().get("maredtype");
                Object maredurl = intent.getExtras().get("maredurl");

                //insert it to db
                SqlLiteDB sql = new SqlLiteDB(context);
                // The max id is read before the insert, so maxid is one more than the highest id
                // stored so far: getMaxID returning "7" gives 8. A non-numeric result throws and
                // ends the handling.
                int maxid= Integer.parseInt(sql.getMaxID())+1;

                NotificationModel not= new NotificationModel();
                // A missing extra is null here, and calling toString on it throws before the
                // insert, so neither a row nor a notification is made. New rows start unread, with
                // isRead 0.
                not.setBody(maredbody.toString());
                not.setTitle(maredtitle.toString());
                not.setIsRead(0);
                // maredtype must parse as an int: "2" works, while a non-numeric value throws
                // NumberFormatException before anything is stored.
                not.setType(Integer.parseInt(maredtype.toString()));
                not.setUrl(maredurl.toString());

                sql.insertNotification(not);
                //show it
                sendNotification(maredtitle.toString(),maredbody.toString(),maxid,maredtype.toString(),maredurl.toString(),context);
            }
        }catch (Exception ex){
//ignore
        }

    }


    private void sendNotification(String title,String messageBody,int id,String type,String url,Context con) {
        Intent intent;
        intent = new Intent(con, OpenWebViewNotification.class);

        intent.putExtra("id",id);
        intent.putExtra("type",type);
        intent.putExtra("title",title);
        intent.putExtra("body",messageBody);
        intent.putExtra("url",url);


        // The id serves as both the request code and the notification id, so messages with
        // different ids get separate notifications instead of replacing each other.
        PendingIntent pendingIntent = PendingIntent.getActivity(con, id /* Request code */, intent, 0);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(con)
                .setSmallIcon(R.drawable.logoimage)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id /* ID of notification */, notificationBuilder.build());
    }

}

/*
 * Reuses the parent's web screen, adds the body text, then writes the notification back to the
 * database as read, using the id from the intent.
 */
package galrinor.dalnofen.com.galrinor;

import android.os.Bundle;
import android.widget.TextView;

import com.dalnofen.galrinor.R;

import galrinor.DAL.Sqllite.SqlLiteDB;
import galrinor.Model.Notification.NotificationModel;

/**
 * Shows one notification (extras id, title, body, url) and marks it read. The "type" extra is a
 * String from the push receiver and an int from the list, so it is not read here.
 */
public class OpenWebViewNotification extends OpenWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super sets the layout, so findViewById below has to come after it.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.txtbody)).setText(getIntent().getStringExtra("body"));
        NotificationModel notification = new NotificationModel();
        // id is read as an int, so a missing extra gives the id "0".
        notification.setNotificationID(String.valueOf(getIntent().getIntExtra("id", 0)));
        notification.setTitle(getIntent().getStringExtra("title"));
        notification.setBody(getIntent().getStringExtra("body"));
        notification.setUrl(getIntent().getStringExtra("url"));
        // Only id, title, body, url and isRead are set; type stays 0 and the date stays null in
        // the object passed to updateNotification.
        notification.setIsRead(1);
        new SqlLiteDB(this).updateNotification(notification);
    }
}

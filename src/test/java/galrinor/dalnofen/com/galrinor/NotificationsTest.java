/*
 * Posts pushes to the app as cloud-message broadcasts and checks what gets stored, the
 * notification shown, the screen its tap opens, and the notification list with its tint, paging
 * and tap. Both tests share the Robolectric application and its database for the length of a test.
 */
package galrinor.dalnofen.com.galrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnofen.galrinor.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galrinor.DAL.Sqllite.SqlLiteDB;
import galrinor.Model.Notification.NotificationModel;
import galrinor.dalnofen.com.galrinor.ProfilesActivity.NotificationListActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Broadcasts the receive action to this package with title, body and a URL made from the
     * title, plus a type only when one is given, then idles the main looper so the receiver's work
     * is done.
     */
    private void push(String title, String type) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        message.putExtra("maredtitle", title).putExtra("maredbody", "body of " + title).putExtra("maredurl", "http://push.test/" + title);
        if (type != null)
            message.putExtra("maredtype", type);
        app.sendBroadcast(message);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private List<NotificationModel> stored() {
        // The argument works as an offset: 0 gives the first rows, and the second test's 20 skips
        // a full page.
        return new SqlLiteDB(app).GetALLUnReadNotification(0);
    }

    @Test
    public void pushIsStoredUnreadShownAndItsTapShowsItAndMarksItRead() {
        push("broken", "not a number");
        push("untyped", null);
        // A type that isn't a number, or no type at all, stores nothing.
        assertEquals(0, stored().size());

        push("hello", "1");
        assertEquals(1, stored().size());
        assertEquals(0, stored().get(0).getIsRead());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted for the first stored push is found under id 1.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("hello", shadowOf(shown).getContentTitle().toString());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap's saved intent opens OpenWebViewNotification, which shows the title and body,
        // loads the URL, and marks the row read.
        OpenWebViewNotification screen = Robolectric.buildActivity(OpenWebViewNotification.class, tap).setup().get();
        assertEquals("hello", ((TextView) screen.findViewById(R.id.txttitle)).getText().toString());
        assertEquals("body of hello", ((TextView) screen.findViewById(R.id.txtbody)).getText().toString());
        assertEquals("http://push.test/hello", shadowOf((android.webkit.WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(1, stored().get(0).getIsRead());
    }

    @Test
    public void listShowsNewestFirstTintsUnreadLoadsMoreAndOpensOne() {
        NotificationListActivity empty = Robolectric.setupActivity(NotificationListActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtnoresultmsg).getVisibility());
        // With no rows, the no-results text shows and the list is gone.
        assertEquals(View.GONE, empty.findViewById(R.id.list).getVisibility());

        for (int i = 1; i <= 25; i++)
            push("n" + i, "1");
        // Marks the fifth row of the second page read; since the oldest row, n1, is later drawn
        // white, that row must be n1.
        NotificationModel first = (NotificationModel) new SqlLiteDB(app).GetALLUnReadNotification(20).get(4);
        first.setIsRead(1);
        new SqlLiteDB(app).updateNotification(first);

        NotificationListActivity screen = Robolectric.setupActivity(NotificationListActivity.class);
        ListView list = screen.findViewById(R.id.list);
        assertEquals(20, list.getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("n25", ((TextView) newest.findViewById(R.id.txtnotificationtitle)).getText().toString());
        // Unread rows get this tinted background.
        assertEquals(0x1E46BA79, ((ColorDrawable) newest.findViewById(R.id.backgroundnotification).getBackground()).getColor());

        list.setSelection(19);
        // Selecting the 20th row loads the other five, so the adapter reaches 25.
        Backend.until(() -> list.getCount() == 25);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View oldest = list.getAdapter().getView(24, null, list);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) oldest.findViewById(R.id.backgroundnotification).getBackground()).getColor());

        newest.findViewById(R.id.backgroundnotification).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(OpenWebViewNotification.class.getName(), open.getComponent().getClassName());
        // The opened screen gets the row id (25 for the 25th push) and that row's URL.
        assertEquals(25, open.getIntExtra("id", 0));
        assertTrue(open.getStringExtra("url").endsWith("/n25"));
    }
}

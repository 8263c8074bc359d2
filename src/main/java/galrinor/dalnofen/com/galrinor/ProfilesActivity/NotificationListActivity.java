/*
 * Shows the user's unread notifications from the local SQLite store in a list that grows as the
 * user scrolls to its end. onCreate loads the rows at offset 0. Each load-more call adds 20 to the
 * offset, appends the next rows to the same list the adapter holds, refreshes the adapter and
 * tells the list view the load is done. When the first load returns nothing, the list is hidden
 * and a no-result message is shown instead.
 */
package galrinor.dalnofen.com.galrinor.ProfilesActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.costum.android.widget.LoadMoreListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalnofen.galrinor.R;

import customUI.MyTextView;

import java.util.ArrayList;
import java.util.List;

import galrinor.DAL.Sqllite.SqlLiteDB;
import galrinor.Model.Notification.NotificationModel;
import galrinor.dalnofen.com.galrinor.customAdapters.CustomNotificationAdpter;

public class NotificationListActivity extends Activity {

    /**
     * An offset, not a page number: it goes 0, 20, 40 as more rows are requested, and it is passed
     * as is to GetALLUnReadNotification.
     */
    int page = 0;
    LoadMoreListView list;
    /**
     * Shared with the adapter, so rows appended here become visible after notifyDataSetChanged
     * without building a new adapter.
     */
    List<NotificationModel> NotificationListList;

    MyTextView txtnoresultmsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationlist);
        Button btnclose = (Button) findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        txtnoresultmsg = (MyTextView) findViewById(R.id.txtnoresultmsg);

        NotificationListList = new ArrayList<>();

        NotificationListList.addAll(getNotificationListList(page));
        list = (LoadMoreListView) findViewById(R.id.list);
        // Only the first load decides between the list and the empty message; later loads never
        // switch the views back.
        if (NotificationListList.size() == 0) {
            list.setVisibility(View.GONE);
            txtnoresultmsg.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            txtnoresultmsg.setVisibility(View.GONE);
            CustomNotificationAdpter adpter = new CustomNotificationAdpter(this, NotificationListList);
            list.setAdapter(adpter);
        }
        list.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            public void onLoadMore() {

                page = page + 20;
                NotificationListList.addAll(getNotificationListList(page));
                // The adapter holds this list; the list view shows the added rows once told.
                ((CustomNotificationAdpter) list.getAdapter()).notifyDataSetChanged();
                list.onLoadMoreComplete();
            }
        });

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

    }

    //Return the unread notifications starting at the given offset
    public List<NotificationModel> getNotificationListList(int page) {
        // A new SqlLiteDB is opened with the application context on every call, for the first load
        // and for each load-more.
        SqlLiteDB newsDB = new SqlLiteDB(getApplicationContext());
        return newsDB.GetALLUnReadNotification(page);
    }

}

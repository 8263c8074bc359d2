/*
 * Drives the news page against a Backend feed: first load, database count, paging, pull-to-refresh
 * with good and unreadable replies, and opening an item. news() builds each reply with one repeat
 * and one bad link in it. Most checks poll with Backend.until because fetching and storing run in
 * the background.
 */
package galrinor.dalnofen.com.galrinor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.dalnofen.galrinor.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import galrinor.DAL.SharedPreferences.UserData;
import galrinor.DAL.Sqllite.SqlLiteDB;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Builds to minus from items with guids g<from> to g<to-1>, then a repeat of g<from> and one
     * with a link that isn't a URL; news(0, 25) holds 27 entries.
     */
    private static String news(int from, int to) {
        StringBuilder items = new StringBuilder("{\"status\":\"ok\",\"NewsServiceRepository\":[");
        for (int i = from; i < to; i++)
            items.append("{\"guid\":\"g").append(i).append("\",\"category\":\"s\",\"title\":\"t").append(i)
                    .append("\",\"link\":\"http://news.test/").append(i).append("\",\"image\":\"http://news.test/").append(i).append(".png\"},");
        // the first one again, and one whose link is no URL
        return items.append("{\"guid\":\"g").append(from).append("\",\"category\":\"s\",\"title\":\"again\",\"link\":\"http://news.test/0\",\"image\":\"http://news.test/0.png\"},")
                .append("{\"guid\":\"bad\",\"category\":\"s\",\"title\":\"bad\",\"link\":\"not a url\",\"image\":\"http://news.test/0.png\"}]}").toString();
    }

    @Test
    public void newsAreFetchedStoredOnceListedPagedRefreshedAndOpened() throws Exception {
        // The country id saved here is sent as the lng parameter of the first request.
        new UserData(RuntimeEnvironment.getApplication()).SaveUserProfile("{\"fname\":\"Ali\",\"countryid\":\"ar_eg\"}");
        try (Backend backend = new Backend()) {
            backend.replies.put("/newslist", news(0, 25));
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            main.findViewById(R.id.btnnews).performClick();
            NewsActivity page = (NewsActivity) main.fragments[1];
            ListView list = page.list;
            // A first load shows 20 of the 25 items.
            Backend.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
            assertEquals("GET /newslist?lng=ar_eg&type=s", backend.requests.get(0));
            SqlLiteDB db = new SqlLiteDB(main);
            // getNewsData("") returns the stored count as text: 27 entries give 25, so the repeat
            // and the bad link add nothing.
            assertEquals("25", db.getNewsData(""));

            // Selecting the 20th row loads the next page; the extra idle and check then show that
            // no third page is added.
            list.setSelection(19);
            Backend.until(() -> list.getAdapter().getCount() == 25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(25, list.getAdapter().getCount());

            backend.replies.put("/newslist", news(25, 27));
            // The refresh listener is read from SwipeRefreshLayout's private field so the test can
            // fire it as a pull would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipeRefreshLayout))).onRefresh();
            // news(25, 27) adds g25 and g26, so the count becomes 27, and the list goes back to a
            // first page of 20.
            Backend.until(() -> "27".equals(db.getNewsData("")));
            Backend.until(() -> list.getAdapter().getCount() == 20);
            // A reply that can't be read ends the refresh too.
            backend.replies.put("/newslist", "oops");
            SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
            // Refreshing is set first so that its ending, after an unreadable reply, can be seen.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            Backend.until(() -> !swipe.isRefreshing());

            // Tapping the first row opens the web view with that item's link.
            list.getAdapter().getView(0, null, list).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(OpenWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(page.newsList.get(0).getLink(), web.getStringExtra("url"));
            controller.pause().stop().destroy();
        }
    }
}

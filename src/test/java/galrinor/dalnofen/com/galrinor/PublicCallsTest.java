/*
 * Runs three app calls under Robolectric, each with only what it needs set up here.
 * PhoneContact.sendLongSMS is given an ISms binder so SmsManager can split and send the text.
 * SqlLiteDB's news count is checked against inserts made in the test, and Pryer.news is given JSON
 * built inline. Results are read from Robolectric shadows or from the returned values.
 */
package galrinor.dalnofen.com.galrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.IBinder;
import android.telephony.SmsManager;

import com.android.internal.telephony.ISms;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import galrinor.BLL.galrinor.actions.Pryer;
import galrinor.BLL.galrinor.actions.Status;
import galrinor.BLL.galrinor.serviceapi.PhoneContact;
import galrinor.DAL.Sqllite.SqlLiteDB;
import galrinor.Model.galrinor.list.ListObject;
import galrinor.Model.news.NewsServiceRepository;

/** Public calls that nothing in the app calls yet. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void longSmsGoesOutInPartsAndSaysSo() {
        // The phone's SMS service, which divideMessage asks for the subscription.
        Binder binder = new Binder();
        // ISms.Default answers every other call with a default value. asBinder returns the binder
        // below, so the binder and this object point at each other.
        ISms sms = new ISms.Default() {
            @Override
            public int getPreferredSmsSubscription() {
                return 1;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
        // attachInterface makes queryLocalInterface for this descriptor return sms itself, so code
        // that turns the registered binder into an ISms gets this object rather than a proxy.
        binder.attachInterface(sms, "com.android.internal.telephony.ISms");
        ShadowServiceManager.addBinderService("isms", ISms.class, sms);
        StringBuilder text = new StringBuilder();
        // Forty pieces make 630 characters (ten of 15 for i 0 to 9, thirty of 16 for 10 to 39),
        // far past the 160 of one SMS, so the text has to be split.
        for (int i = 0; i < 40; i++)
            text.append("message part ").append(i).append(' ');
        assertTrue(new PhoneContact(RuntimeEnvironment.getApplication()).sendLongSMS(text.toString(), "0100"));
        org.robolectric.shadows.ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("0100", sent.getDestinationAddress());
        assertTrue(sent.getParts().size() > 1);
        // Joining the parts gives back the exact text, so the split neither drops nor adds
        // characters.
        assertEquals(text.toString(), String.join("", sent.getParts()));
        assertEquals("Message Sent!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsCountCountsStoredNewsOnly() {
        SqlLiteDB db = new SqlLiteDB(RuntimeEnvironment.getApplication());
        assertEquals("0", db.getNewsData(""));
        NewsServiceRepository news = new NewsServiceRepository();
        news.setLink("http://news.test/1");
        news.setImage("http://news.test/1.png");
        news.setTitle("t");
        db.insertNews(news);
        news.setLink("no url");
        db.insertNews(news);
        // There were two inserts but the count is "1": the second one, whose link is "no url", is
        // not counted.
        assertEquals("1", db.getNewsData(""));
    }

    @Test
    public void prayerReplyIsAnAnswerOnlyWithInputAndResult() throws Exception {
        // The result becomes the body, typed as a plain text answer.
        ListObject answer = new Pryer().news(new JSONObject("{\"input\":\"الفجر\",\"result\":\"04:51\"}"));
        assertEquals("04:51", answer.getBody());
        assertEquals(Status.AnswerText.ordinal(), answer.getType());
        // Without "input" the reply is no answer at all, and news returns null.
        assertNull(new Pryer().news(new JSONObject("{\"result\":\"04:51\"}")));
    }
}

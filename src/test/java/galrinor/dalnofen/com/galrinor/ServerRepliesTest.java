/*
 * Drives a Conversation through spoken questions, each time putting a canned JSON body for
 * "/askmared" into its backend's replies. It then checks the chat list, the spoken text and the
 * activities started. A contacts ContentProvider registered under ContactsContract.AUTHORITY
 * supplies the only contact, so name lookups need no phone book. The tests cover the call status
 * (named, missing and unknown names), the helmy and news answers, the statuses that only prompt,
 * and replies that are empty, lack fields or never come.
 */
package galrinor.dalnofen.com.galrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import galrinor.BLL.galrinor.actions.Status;

/** The backend's replies to a spoken question, each status a case. */
@RunWith(RobolectricTestRunner.class)
public class ServerRepliesTest {
    /**
     * Both prompts are kept in a list's printed form. The tests check spoken text with contains,
     * so either prompt passes wherever a status has nothing else to say.
     */
    static final String PROMPTS = "[كيف يمكنني أن أساعدك, أنا في انتظار أوامرك]";

    /** The phone's contacts: only احمد, whose mobile is 0100. It keeps the cursors it gives. */
    public static class Contacts extends ContentProvider {
        /**
         * The list is static and never cleared, so it gathers the cursors of every query made
         * while the provider is registered. The call test then requires each of them to be closed.
         */
        static final List<Cursor> given = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection, arguments and order are ignored: the rows depend on the URI
            // path alone.
            Cursor cursor = rows(uri);
            given.add(cursor);
            return cursor;
        }

        private Cursor rows(Uri uri) {
            // A name lookup under /contacts/filter/ finds contact id 1 only for احمد. سمير gets an
            // empty cursor, after which the test expects the contact picker.
            if (uri.getPath().startsWith("/contacts/filter/")) {
                MatrixCursor found = new MatrixCursor(new String[]{"_id"});
                if (uri.getLastPathSegment().equals("احمد"))
                    found.addRow(new Object[]{1});
                return found;
            }
            // This is the contact row for contacts/1, the URI the picker result carries, with a
            // phone number flagged as present.
            if (uri.getPath().equals("/contacts/1")) {
                MatrixCursor contact = new MatrixCursor(new String[]{"_id", "has_phone_number", "display_name"});
                contact.addRow(new Object[]{"1", "1", "احمد"});
                return contact;
            }
            // Every other path, such as a phone lookup, returns one mobile number, 0100, in
            // Phone's type (data2) and number (data1) columns. That is why every call dials
            // tel:0100.
            MatrixCursor data = new MatrixCursor(new String[]{"display_name", "mimetype", "data2", "data1"});
            data.addRow(new Object[]{"احمد", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, "0100"});
            return data;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The backend answers every later "/askmared" request with this body until another reply
     * replaces it or the entry is removed.
     */
    private void reply(Conversation app, String json) {
        app.backend.replies.put("/askmared", json);
    }

    @Test
    public void callsTheNamedContactOrAsksAgainOrLetsTheUserPickOne() throws Exception {
        // The provider is registered before the Conversation is built, so the app's contact
        // queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // ACTION_CALL needs CALL_PHONE, so the permission is granted before any call is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        try (Conversation app = new Conversation()) {
            ShadowActivity main = shadowOf(app.main);
            reply(app, "{\"status\":\"call\",\"res\":\"yes\",\"result\":[{\"ar_name\":\"احمد\",\"en_name\":\"Ahmed\"}]}");
            app.say("اتصل باحمد");
            Intent call = main.getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:0100", call.getDataString());
            // Every cursor handed out so far, from both the name lookup and the phone lookup, must
            // have been closed by the app.
            for (Cursor looked : Contacts.given)
                assertTrue(looked.isClosed());

            reply(app, "{\"status\":\"call\",\"res\":\"no\"}");
            app.say("اتصل");
            assertEquals("بمن تريد الاتصال", app.spoken());
            reply(app, "{\"status\":\"funy\",\"result\":\"تم\"}");
            // Once the app has asked whom to call, the next name heard is taken as the callee: the
            // second-to-last chat entry names احمد as the one being called.
            app.hear("احمد");
            assertEquals("اجراء اتصال ب احمد", app.chat.listObjects.get(app.chat.listObjects.size() - 2).getTitle());

            reply(app, "{\"status\":\"call\",\"res\":\"yes\",\"result\":[{\"ar_name\":\"سمير\",\"en_name\":\"Samir\"}]}");
            app.say("اتصل بسمير");
            assertTrue(Arrays.asList("لا استطيع الحصول على الاسم مطلوب ابحث بنفسك", "الاسم مطلوب غير موجود ابحث بنفسك").contains(app.spoken()));
            ShadowActivity.IntentForResult picker = main.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
            assertEquals(1, picker.requestCode);
            // Returning contacts/1 as the pick result leads through the provider's contact row and
            // phone row to a call to 0100.
            main.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
            Intent picked = main.getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, picked.getAction());
            assertEquals("tel:0100", picked.getDataString());
        }
    }

    @Test
    public void eachStatusGivesItsAnswer() throws Exception {
        try (Conversation app = new Conversation()) {
            ShadowActivity main = shadowOf(app.main);
            reply(app, "{\"status\":\"helmy\",\"input\":\"من بنى الاهرام\",\"res\":\"yes\",\"result\":\"خوفو\"}");
            // With res "yes", helmy shows the result as the answer body and also speaks it.
            app.say("من بنى الاهرام");
            assertEquals("خوفو", app.last().getBody());
            assertEquals("خوفو", app.spoken());

            reply(app, "{\"status\":\"helmy\",\"input\":\"سؤال صعب\",\"res\":\"no\",\"result\":\"ابحث هنا\"}");
            app.say("سؤال صعب");
            assertEquals(Status.AnswerTextLink.ordinal(), app.last().getType());
            // With res "no", the answer becomes a link entry that holds a percent-encoded q
            // parameter, and the app opens that same link at once as the "url" extra.
            assertTrue(app.last().getLink().contains("q=%D8%B3%D8%A4%D8%A7%D9%84"));
            assertEquals(app.last().getLink(), main.getNextStartedActivity().getStringExtra("url"));

            reply(app, "{\"status\":\"news\",\"news_title\":\"خبر\",\"news_desc\":\"تفاصيل\",\"news_link\":\"http://news.test/1\",\"news_image\":\"http://news.test/1.png\"}");
            app.say("اخر الاخبار");
            // A news reply becomes an entry with text, image and link. The story opens in
            // OpenWebViewActivity with its link and title as extras.
            assertEquals(Status.AnswerTextImageLink.ordinal(), app.last().getType());
            assertEquals("http://news.test/1.png", app.last().getImage());
            Intent web = main.getNextStartedActivity();
            assertEquals(OpenWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("http://news.test/1", web.getStringExtra("url"));
            assertEquals("خبر", web.getStringExtra("title"));

            int listed = app.chat.listObjects.size();
            // sms, Pryer, an unknown status and no status at all each only speak a prompt and add
            // exactly one chat entry. The reply is passed as the assert message, so a failure
            // names it.
            for (String prompt : new String[]{"{\"status\":\"sms\"}", "{\"status\":\"Pryer\"}", "{\"status\":\"other\"}", "{\"result\":\"x\"}"}) {
                reply(app, prompt);
                app.say("رسالة");
                assertTrue(prompt, PROMPTS.contains(app.spoken()));
                listed++;
                assertEquals(prompt, listed, app.chat.listObjects.size());
            }
        }
    }

    @Test
    public void emptyBrokenOrFailedRepliesListNothingAndStopLoading() throws Exception {
        try (Conversation app = new Conversation()) {
            // The cases are an empty body, helmy without a result, news without its fields, and
            // null. Null removes the reply, so the request finds none.
            for (String broken : new String[]{"", "{\"status\":\"helmy\"}", "{\"status\":\"news\"}", null}) {
                if (broken == null)
                    app.backend.replies.remove("/askmared");
                else
                    reply(app, broken);
                int listed = app.chat.listObjects.size();
                app.say("سؤال");
                // Each question adds exactly one chat entry and nothing is spoken, so none of
                // these replies yields an answer row or speech.
                assertEquals(listed + 1, app.chat.listObjects.size());
                assertNull(app.spoken());
            }
        }
    }
}

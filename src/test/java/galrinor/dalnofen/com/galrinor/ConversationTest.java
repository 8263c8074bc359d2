/*
 * One spoken question answered on the phone, checked through the whole round: a Question entry
 * first, the spoken answer, the stored history, and the history restored after the activity is
 * destroyed and built again.
 */
package galrinor.dalnofen.com.galrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import galrinor.BLL.galrinor.actions.Status;
import galrinor.DAL.SharedPreferences.SaveHome;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Test
    public void spokenQuestionIsListedAnsweredSpokenSavedAndBackOnTheNextStart() throws Exception {
        try (Conversation app = new Conversation()) {
            app.say("كم الساعة");
            assertEquals("كم الساعة", app.chat.listObjects.get(0).getTitle());
            assertEquals(Status.Question.ordinal(), app.chat.listObjects.get(0).getType());
            String answer = app.last().getBody();
            assertTrue(answer, answer.startsWith("الساعة الان"));
            assertEquals(answer, app.spoken());
            // Saving runs off the main thread, so the stored list is polled until it holds both
            // the question and the answer.
            Backend.until(() -> new SaveHome(app.main).loadArray().size() == 2);

            app.controller.pause().stop().destroy();
            // Same stored data, new activity: the adapter must show the two saved entries and end
            // with the same answer.
            app.open();
            assertEquals(2, app.chat.mRecyclerView.getAdapter().getItemCount());
            assertEquals(answer, app.last().getBody());
        }
    }
}

/*
 * Fills EditAccount from a saved profile, tries a save while the Backend has no reply, saves again
 * once it has one, and closes a second form without saving. The first attempt must end with its
 * loading dialog hidden, and the second must show the same dialog again, reach the server with the
 * edited JSON, and store the reply.
 */
package galrinor.dalnofen.com.galrinor.ProfilesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.dalnofen.galrinor.R;
import com.rey.material.widget.Spinner;

import java.net.URLDecoder;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import galrinor.DAL.SharedPreferences.UserData;
import galrinor.dalnofen.com.galrinor.Backend;

@RunWith(RobolectricTestRunner.class)
public class EditAccountTest {

    @Test
    public void formShowsTheProfileAndSavesTheServersReplyAfterAFailureOrJustCloses() throws Exception {
        UserData profile = new UserData(RuntimeEnvironment.getApplication());
        // A female profile with a country and its id; the form must preselect both.
        profile.SaveUserProfile("{\"fname\":\"Ali\",\"lname\":\"Omar\",\"mail\":\"ali@mail.test\",\"gender\":\"Female\",\"country\":\"الامارات\",\"countryid\":\"ar_ae\"}");
        try (Backend backend = new Backend()) {
            EditAccount edit = Robolectric.setupActivity(EditAccount.class);
            EditText fname = edit.findViewById(R.id.edtfname);
            assertEquals("Ali", fname.getText().toString());
            assertEquals("ali@mail.test", ((EditText) edit.findViewById(R.id.edtmail)).getText().toString());
            // The saved country must be at position 1 of the spinner.
            assertEquals(1, ((Spinner) edit.findViewById(R.id.spCategory)).getSelectedItemPosition());
            assertTrue(((RadioButton) edit.findViewById(R.id.female)).isChecked());
            fname.setText("Sami");
            // The backend has no reply yet, so this save fails; the next one shows its dialog again.
            edit.findViewById(R.id.btnnext).performClick();
            // Waits until the failed save has both made and hidden its loading dialog, so the
            // second attempt starts from a closed dialog.
            Backend.until(() -> edit.loadingDailog != null && !edit.loadingDailog.isShowing());
            backend.replies.put("/initializedevice", "{\"fname\":\"Sami\",\"lname\":\"Omar\",\"country\":\"الامارات\"}");
            edit.findViewById(R.id.btnnext).performClick();
            Backend.until(edit::isFinishing);
            String request = URLDecoder.decode(backend.lastRequest(), "UTF-8");
            // The request is a POST with an ID parameter whose JSON has the edited first name and
            // the unchanged gender.
            assertTrue(request, request.startsWith("POST /initializedevice?ID=") && request.contains("\"fname\":\"Sami\"") && request.contains("\"gender\":\"Female\""));
            // The stored profile takes its first name from the server's reply.
            assertEquals("Sami", profile.GetUserData().getFname());
            // One dialog instance shown twice, once per attempt.
            assertEquals(2, Collections.frequency(ShadowDialog.getShownDialogs(), edit.loadingDailog));

            EditAccount again = Robolectric.setupActivity(EditAccount.class);
            // The close button finishes the form without a request.
            again.findViewById(R.id.btnclose).performClick();
            assertTrue(again.isFinishing());
        }
    }
}

/*
 * Walks the first-run flow: LoginActivity's login button starts BasicInfoActivity, whose form is
 * filled in and submitted to a local Backend at "/initializedevice". The form is first submitted
 * with no reply and then with an empty one, and each time it must come back with its entries kept.
 * A final submit with a profile reply must start MainActivity, send the profile as the ID query
 * parameter of a POST, and leave the profile in UserData. Backend.until polls for each outcome
 * instead of checking right after the click.
 */
package galrinor.dalnofen.com.galrinor.preinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalnofen.galrinor.R;
import com.rey.material.widget.Spinner;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galrinor.DAL.SharedPreferences.UserData;
import galrinor.Model.users.Users;
import galrinor.dalnofen.com.galrinor.Backend;
import galrinor.dalnofen.com.galrinor.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void loginOpensTheFormWhoseProfileIsPostedSavedAndLeadsToMain() throws Exception {
        try (Backend backend = new Backend()) {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            login.findViewById(R.id.btnlogin).performClick();
            Intent form = shadowOf(login).getNextStartedActivity();
            BasicInfoActivity info = Robolectric.buildActivity(BasicInfoActivity.class, form).setup().get();
            Spinner countries = info.findViewById(R.id.spCategory);
            // The country spinner offers five entries.
            assertEquals(5, countries.getAdapter().getCount());
            ((EditText) info.findViewById(R.id.edtfname)).setText("Ali");
            ((EditText) info.findViewById(R.id.edtlname)).setText("Omar");
            // No reply fails the request and an empty one can't be read: the filled form comes back.
            for (String broken : new String[]{null, ""}) {
                // On the first pass no reply is set for /initializedevice; on the second the reply
                // is empty.
                if (broken != null)
                    backend.replies.put("/initializedevice", broken);
                int asked = backend.requests.size() + 1;
                info.findViewById(R.id.btnnext).performClick();
                // Waits until this click's request is recorded and the form's next button is found
                // again, that is, until the form is back on screen.
                Backend.until(() -> backend.requests.size() == asked && info.findViewById(R.id.btnnext) != null);
                assertEquals("Ali", ((EditText) info.findViewById(R.id.edtfname)).getText().toString());
            }
            backend.replies.put("/initializedevice", "{\"fname\":\"Ali\",\"lname\":\"Omar\",\"mail\":\"\"}");
            info.findViewById(R.id.btnnext).performClick();

            Backend.until(() -> shadowOf(info).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
            String request = URLDecoder.decode(backend.lastRequest(), "UTF-8");
            // The profile goes as JSON in the ID query parameter, which is readable here only
            // after URL decoding.
            assertTrue(request, request.startsWith("POST /initializedevice?ID={"));
            assertTrue(request, request.contains("\"fname\":\"Ali\"") && request.contains("\"login_Type\":\"anonymous\""));
            Users saved = new UserData(info).GetUserData();
            assertEquals("Ali", saved.getFname());
            // ar_eg is saved even though neither the text fields nor the reply set a country.
            assertEquals("ar_eg", saved.getCountryid());
        }
    }
}

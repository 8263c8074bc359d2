/*
 * Opens MainActivity's profile page for a saved user, with a Backend that the photo URL points at.
 * It checks the shown name and mail, the help dialog, the mail and report intents, the edit and
 * notification screens, and logout. click() taps a row and pops the next started intent.
 */
package galrinor.dalnofen.com.galrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnofen.galrinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import galrinor.DAL.SharedPreferences.UserData;
import galrinor.dalnofen.com.galrinor.ProfilesActivity.EditAccount;
import galrinor.dalnofen.com.galrinor.ProfilesActivity.NotificationListActivity;
import galrinor.dalnofen.com.galrinor.preinstall.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Intent click(MainActivity main, int row) {
        main.findViewById(row).performClick();
        // The next started intent is popped, so each click is checked against its own launch.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void profileShowsTheUserAndLeadsToHelpMailEditNotificationsAndLogout() throws Exception {
        try (Backend backend = new Backend()) {
            new UserData(RuntimeEnvironment.getApplication()).SaveUserProfile("{\"fname\":\"Ali\",\"lname\":\"Omar\",\"mail\":\"ali@mail.test\",\"photo\":\""
                    + utility.GalrinorConfig.NEWSURL.replace("newslist", "ali.png") + "\"}");
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            main.findViewById(R.id.btnprofile).performClick();
            assertEquals("Ali Omar", ((TextView) main.findViewById(R.id.txtprofilename)).getText().toString());
            assertEquals("ali@mail.test", ((TextView) main.findViewById(R.id.txtprofilemail)).getText().toString());
            // There is no reply for /ali.png, so the server answers 500; only the request itself
            // is awaited.
            Backend.until(() -> backend.requests.contains("GET /ali.png"));

            main.findViewById(R.id.txtabout).performClick();
            // The about row opens InfoDailog, whose web view loads the info page.
            assertTrue(ShadowDialog.getLatestDialog() instanceof InfoDailog);
            WebView help = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
            assertEquals("http://www.info.example/", shadowOf(help).getLastLoadedUrl());

            // The idea row starts a chooser; the wrapped intent inside it carries the support
            // address and a text body.
            Intent mail = click(main, R.id.txtaddidea).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("support@contact.example", mail.getData().getSchemeSpecificPart());
            assertTrue(mail.hasExtra(Intent.EXTRA_TEXT));
            Intent report = click(main, R.id.txtreport).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, report.getAction());
            assertTrue(report.hasExtra(Intent.EXTRA_SUBJECT));

            assertEquals(EditAccount.class.getName(), click(main, R.id.txtbasicinfo).getComponent().getClassName());
            assertEquals(NotificationListActivity.class.getName(), click(main, R.id.txtnotification).getComponent().getClassName());
            assertEquals(LoginActivity.class.getName(), click(main, R.id.txtlogout).getComponent().getClassName());
            // Logout clears the saved profile, leaving no first name, starts the login screen, and
            // finishes the main activity.
            assertNull(new UserData(main).GetUserData().getFname());
            assertTrue(main.isFinishing());
            controller.pause().stop().destroy();
        }
    }
}

/*
 * Starts SplashActivity three times and reads which activity it launches. With no saved profile it
 * must be LoginActivity, with a profile holding fname and countryid it must be MainActivity, and
 * once "{}" overwrites that profile it must be LoginActivity again.
 */
package galrinor.dalnofen.com.galrinor.preinstall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galrinor.DAL.SharedPreferences.UserData;
import galrinor.dalnofen.com.galrinor.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A new SplashActivity is built on each call, so every call reads the profile as it is
     * currently saved.
     */
    private String next() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherGoesToLoginWithoutProfileAndToMainWithOne() {
        assertEquals(LoginActivity.class.getName(), next());
        new UserData(RuntimeEnvironment.getApplication()).SaveUserProfile("{\"fname\":\"Ali\",\"countryid\":\"ar_eg\"}");
        assertEquals(MainActivity.class.getName(), next());
        new UserData(RuntimeEnvironment.getApplication()).SaveUserProfile("{}");
        assertEquals(LoginActivity.class.getName(), next());
    }
}

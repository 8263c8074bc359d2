/*
 * Runs one spoken phrase at a time through a Conversation and checks how the phone answers by
 * itself. It checks the reply text or spoken sentence, the started intent, or the state of the
 * Bluetooth, Wi-Fi, camera flash or ringer shadow. The second test first denies location and then
 * fakes one, for the phrases that need a place, and serves Backend replies for the ones the server
 * answers.
 */
package galrinor.dalnofen.com.galrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;

import java.net.URLDecoder;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowSystem;

import galrinor.BLL.galrinor.actions.Status;

/** Phrases the conversation answers on the phone itself, each a case. */
@RunWith(RobolectricTestRunner.class)
public class LocalPhrasesTest {

    private Intent started(Conversation app) {
        // Pops the next started intent from the shadow, so each call consumes one, and phrases
        // that start nothing leave the queue for later checks.
        return shadowOf(app.main).getNextStartedActivity();
    }

    @Test
    public void devicePhrases() throws Exception {
        try (Conversation app = new Conversation()) {
            Calendar today = Calendar.getInstance();
            // Robolectric's clock, not the real one, so the expected text matches the app's;
            // Calendar.MONTH starts at 0, so a month index of 2 is written 3.
            today.setTimeInMillis(ShadowSystem.currentTimeMillis());
            app.say("ما تاريخ اليوم");
            assertEquals("تاريخ اليوم" + today.get(Calendar.DAY_OF_MONTH) + ":" + (today.get(Calendar.MONTH) + 1) + ":" + today.get(Calendar.YEAR), app.last().getBody());

            app.say("افتح الكاميرا");
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(app).getAction());
            // Opening the camera adds no answer entry; the question stays the newest item.
            assertEquals(Status.Question.ordinal(), app.last().getType());

            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            app.say("شغل البلوتوث");
            assertEquals("تم تشغيل البلوتوث", app.spoken());
            assertTrue(bluetooth.isEnabled());
            app.say("اطفي البلوتوث");
            assertEquals("تم اطفاء البلوتوث", app.spoken());
            assertFalse(bluetooth.isEnabled());
            // With Bluetooth unsupported, both the on and off phrases give the same not-found
            // sentence.
            ShadowBluetoothAdapter.setIsBluetoothSupported(false);
            app.say("شغل البلوتوث");
            assertEquals("انا داخل موبايل ولم اجد البلوتوث", app.spoken());
            app.say("اطفي البلوتوث");
            assertEquals("انا داخل موبايل ولم اجد البلوتوث", app.spoken());

            WifiManager wifi = (WifiManager) app.main.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Wi-Fi is switched off first so that turning it on is an observable change.
            wifi.setWifiEnabled(false);
            app.say("شغل الواي فاي");
            assertEquals("تم تشغيل الواي فاي", app.spoken());
            assertTrue(wifi.isWifiEnabled());
            app.say("اطفي الواي فاي");
            assertEquals("تم اغلاق الواي فاي", app.spoken());
            assertFalse(wifi.isWifiEnabled());

            // Without the camera-flash feature the flashlight isn't found; once the feature is
            // declared, on and off succeed, and a second off says it is already off, trailing
            // space included.
            app.say("شغل الكشاف");
            assertEquals("انا داخل موبايل ولم اجد الكشاف", app.spoken());
            shadowOf(app.main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
            app.say("شغل الكشاف");
            assertEquals("تم تشغيل المصباح بنجاح", app.spoken());
            app.say("اطفي الكشاف");
            assertEquals("تم اطفاء المصباح بنجاح", app.spoken());
            app.say("اطفي الكشاف");
            assertEquals("الكشاف مغلق بالفعل ", app.spoken());

            AudioManager audio = (AudioManager) app.main.getSystemService(Context.AUDIO_SERVICE);
            app.say("اجعله صامت");
            assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
            app.say("هزاز");
            assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
            app.say("شغل الرنين");
            assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
            // Only the last ringer change is checked for its spoken sentence; the two before are
            // checked through the ringer mode alone.
            assertEquals("تم تشغيل وضع الرنين", app.spoken());

            app.say("كيف اذهب الى المطار");
            assertEquals("تتبع الخريطه الان", app.spoken());
            Intent map = started(app);
            // The destination is the text after "الى", passed to navigation in the Maps app's
            // package.
            assertEquals("google.navigation:q=المطار", map.getData().toString());
            assertEquals("com.google.android.apps.maps", map.getPackage());

            app.say("ابحث عن القاهرة");
            assertEquals(Status.AnswerTextLink.ordinal(), app.last().getType());
            Intent web = started(app);
            assertEquals(OpenWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(app.last().getLink(), web.getStringExtra("url"));
            // The search query keeps the space that follows "ابحث عن", so the decoded URL holds
            // "q= القاهرة"; the started web view gets the same link as the list entry.
            assertTrue(URLDecoder.decode(web.getStringExtra("url"), "UTF-8").contains("q= القاهرة"));
        }
    }

    @Test
    public void phrasesThatNeedTheLocationOrTheServer() throws Exception {
        try (Conversation app = new Conversation()) {
            LocationManager locations = (LocationManager) app.main.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            // With both providers off, location phrases speak the GPS prompt and an alert dialog
            // appears, which comes later and is polled for.
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
            app.say("متى صلاة الفجر");
            assertEquals("يرجي تفعيل ال GPS اولا", app.spoken());
            Backend.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            app.say("اقرب مطعم");
            assertEquals("يرجي تفعيل ال GPS اولا", app.spoken());
            // The places question must not reach the server without a location: either nothing was
            // sent or the last request wasn't to askmared.
            assertTrue(app.backend.requests.isEmpty() || !app.backend.lastRequest().contains("askmared"));

            Location cairo = new Location(LocationManager.GPS_PROVIDER);
            cairo.setLatitude(30.04);
            cairo.setLongitude(31.24);
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            // With GPS back on and a fix near Cairo, the Fajr time is worked out on the phone and
            // shown and spoken alike.
            shadowOf(locations).simulateLocation(cairo);
            app.say("متى صلاة الفجر");
            assertTrue(app.last().getBody(), app.last().getBody().matches("موعد صلاة الفجر \\d\\d:\\d\\d.*"));
            assertEquals(app.last().getBody(), app.spoken());

            app.backend.replies.put("/askmared", "{\"status\":\"Places\",\"input\":\"اقرب مطعم\",\"Places\":[\"مطعم النيل\",\"مطعم الهرم\"]}");
            app.say("اقرب مطعم");
            // The request carries longitude before latitude, then v=4; each place becomes one line
            // ending in a newline.
            assertTrue(app.backend.lastRequest(), app.backend.lastRequest().endsWith("&long=31.24&lat=30.04&v=4"));
            assertEquals("مطعم النيل\nمطعم الهرم\n", app.last().getBody());

            app.backend.replies.put("/askmared", "{\"status\":\"translate\",\"lng\":\"en\",\"result\":\"hello\"}");
            app.say("ترجم مرحبا");
            // The translation reply's language comes back in the trans parameter; an English
            // result is shown as AnswerText and said by the English voice, not the Arabic one.
            assertTrue(app.backend.lastRequest(), app.backend.lastRequest().endsWith("&trans=en"));
            assertEquals("hello", app.last().getBody());
            assertEquals(Status.AnswerText.ordinal(), app.last().getType());
            assertEquals("hello", app.english.getLastSpokenText());

            app.backend.replies.put("/askmared", "{\"status\":\"funy\",\"result\":\"انا مساعدك\"}");
            app.say("من انت");
            assertEquals("انا مساعدك", app.last().getBody());
            assertEquals("انا مساعدك", app.spoken());
            // A funy reply is shown and said by the Arabic voice.
            assertNotNull(app.backend.lastRequest());
        }
    }
}

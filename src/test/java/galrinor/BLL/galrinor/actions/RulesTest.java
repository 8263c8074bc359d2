/*
 * Checks PrayTime's five daily times for a fixed place without a device, then the fallback answers
 * that Places and TranslateResult give for thin server replies. The prayer test pins the default
 * time zone for its run and restores it in a finally block.
 */
package galrinor.BLL.galrinor.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.TimeZone;

/** The rules behind the prayer times and the fallbacks of the server's place and translation replies. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Reads the last space-separated word as two-digit HH:MM and returns minutes since midnight,
     * so "... 04:45" gives 285; it needs a zero-padded 24-hour or 12-hour time at the end.
     */
    private static int minutes(String line) {
        String time = line.substring(line.lastIndexOf(' ') + 1);
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
    }

    @Test
    public void prayerTimesFollowTheSunAndAnswerTheNamedPrayerOrAllFive() {
        TimeZone zone = TimeZone.getDefault();
        // Pinned to UTC so the expected minute ranges don't shift with the machine's zone; the
        // finally block puts the old zone back even if an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            PrayTime times = new PrayTime(RuntimeEnvironment.getApplication());
            // On the equator at Greenwich: noon within the equation of time, the night angles of
            // calculation method 2 (19.5 and 17.5 degrees), Asr when a shadow equals its object.
            String[] all = times.getPrayerTime("مواعيد الصلاة", 0, 0, 2, 1, PrayTime.FORMAT_24H).getBody().split("\n");
            assertEquals(5, all.length);
            // Minute windows for the five lines in order; the first, 260 to 310, is 04:20 to
            // 05:10, and the second, 703 to 735, brackets noon.
            int[][] ranges = {{260, 310}, {703, 735}, {885, 945}, {1070, 1105}, {1130, 1175}};
            for (int i = 0; i < 5; i++)
                assertTrue(all[i], minutes(all[i]) >= ranges[i][0] && minutes(all[i]) <= ranges[i][1]);
            // Same place and method with an empty question and the last argument 2: the third
            // line, Asr, must come more than 30 minutes later than with 1.
            String later = times.getPrayerTime("", 0, 0, 2, 2, PrayTime.FORMAT_24H).getBody().split("\n")[2];
            assertTrue(later, minutes(later) > minutes(all[2]) + 30);

            String maghrib = times.getPrayerTime("متى صلاة المغرب", 0, 0, 2, 2, PrayTime.FORMAT_12H).getBody();
            int sunset = minutes(all[3]);
            // Naming one prayer gives a single 12-hour line; a sunset at minute 1085 (18:05) must
            // read "06:05 م". The window above keeps sunset past 13:00, so subtracting 12 is
            // enough.
            assertEquals(String.format(Locale.US, "موعد صلاة المغرب %02d:%02d م", sunset / 60 - 12, sunset % 60), maghrib);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void emptyPlacesAndOtherLanguagesGetTheirFallbackAnswers() throws Exception {
        // An empty Places array and a reply with no input key both fall back to the no-places
        // sentence.
        assertEquals("لا توجد اماكن قريبه", new Places().place(new JSONObject("{\"input\":\"x\",\"Places\":[]}")).getBody());
        assertEquals("لا توجد اماكن قريبه", new Places().place(new JSONObject("{\"Places\":[\"a\"]}")).getBody());
        // A French result is typed SpeakWithoutText, unlike the English result in
        // LocalPhrasesTest, which is shown as AnswerText.
        assertEquals(Status.SpeakWithoutText.ordinal(), new TranslateResult().GetTranslation(new JSONObject("{\"lng\":\"fr\",\"result\":\"salut\"}")).getType());
    }
}

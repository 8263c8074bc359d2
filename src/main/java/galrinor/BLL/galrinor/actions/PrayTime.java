/*
 * Answers a prayer-time question for the current day. getPrayerTime stores the place, the
 * time-zone offset and today's Julian day in fields. eventTime then works out each of the five
 * times from those fields and sunPosition, and format turns each decimal hour into a clock string.
 * The fields are rewritten by every getPrayerTime call, so eventTime means nothing before the
 * first call, and two calls running at once on one instance would mix their values.
 */
package galrinor.BLL.galrinor.actions;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import galrinor.Model.galrinor.list.ListObject;

/**
 * Computes today's five prayer times at a place, in the device's time zone, from the sun's
 * position, and answers with the prayer named in the phrase or all five, one per line.
 */
public class PrayTime {
    /**
     * Fajr and Isha sun depression angles, indexed by calculationMethod: 0 Muslim World League,
     * 1 ISNA, 2 Egyptian General Authority of Survey, 3 Karachi.
     */
    private static final double[][] METHODS = {{18, 17}, {15, 15}, {19.5, 17.5}, {18, 18}};
    /**
     * The five prayer names in Arabic, in the same order as the times array and the index used for
     * the phrase match.
     */
    private static final String[] NAMES = {"الفجر", "الظهر", "العصر", "المغرب", "العشاء"};
    /**
     * Any timeFormat other than FORMAT_12H prints 24-hour time.
     */
    public static final int FORMAT_24H = 1;
    public static final int FORMAT_12H = 2;

    Context context;
    /**
     * Per-call state read by eventTime: jd0 is today's Julian day at 0h UT, tz is the zone offset
     * in hours, and asrFactor is 1 or 2.
     */
    double jd0, lat, lng, tz, asrFactor;

    public PrayTime(Context context)
    {
        this.context = context;
    }

    /**
     * calculationMethod indexes METHODS (others fall back to 0); asrShadowFactor is 1 (shadow
     * equal to the object) or 2 (twice it); timeFormat is FORMAT_24H or FORMAT_12H.
     */
    public ListObject getPrayerTime(String phrase, double longitude, double latitude, int calculationMethod, int asrShadowFactor, int timeFormat) {
        double[] angles = METHODS[calculationMethod >= 0 && calculationMethod < METHODS.length ? calculationMethod : 0];
        // Anything below 2, including 0 or negatives, becomes 1; 3 or more becomes 2.
        asrFactor = asrShadowFactor >= 2 ? 2 : 1;
        lat = latitude; lng = longitude;
        Calendar now = Calendar.getInstance();
        // Offset at this instant, so daylight saving is included; for example, 10800000 ms gives
        // tz 3.0.
        tz = TimeZone.getDefault().getOffset(now.getTimeInMillis()) / 3600000.0;
        // Calendar months start at 0, so +1 gives julianDay the 1 to 12 month it expects.
        jd0 = julianDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // The first arguments are starting guesses in local hours. Fajr and Isha use the method's
        // angles as negative altitudes. Maghrib uses -0.833 degrees, the usual sunset altitude
        // that allows for the sun's radius and refraction.
        double[] times = {
                eventTime(5, -angles[0], -1, false),
                eventTime(12, 0, 0, false),
                eventTime(15, 0, 1, true),
                eventTime(18, -0.833, 1, false),
                eventTime(20, -angles[1], 1, false)};

        // -1 means no name was found, so all five are listed; when several names occur, the first
        // in NAMES order wins.
        int only = -1;
        for (int i = 0; phrase != null && i < NAMES.length; i++) {
            if (phrase.contains(NAMES[i])) {
                only = i;
                break;
            }
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < NAMES.length; i++) {
            if (only == -1 || only == i) {
                // The separator goes only between entries, so a single answer has no newline.
                if (body.length() > 0) {
                    body.append("\n");
                }
                body.append("موعد صلاة ").append(NAMES[i]).append(" ").append(format(times[i], timeFormat));
            }
        }
        ListObject list = new ListObject();
        list.setBody(body.toString());
        // The ordinal of Status.AnswerText marks this item as an answer for display.
        list.setType(Status.AnswerText.ordinal());
        return list;
    }

    /**
     * Local time in hours when the sun is at altitude alt before (side -1) or after (side 1) noon,
     * or noon itself (side 0); Asr takes its altitude from the shadow factor. The sun is placed at
     * the guess, then again at the first result. NaN when the sun never reaches that altitude.
     */
    private double eventTime(double guess, double alt, int side, boolean asr) {
        double t = guess;
        for (int i = 0; i < 2; i++) {
            // jd0 is at 0h UT, so local time t minus tz gives UT hours, and dividing by 24 turns
            // them into a day fraction.
            double[] sun = sunPosition(jd0 + (t - tz) / 24.0);
            double decl = sun[0];
            // Solar noon in local hours: clock noon shifted by the zone, by lng/15 hours of
            // longitude and by the equation of time. For example, tz 3, lng 45 and eqt 0 give 12 +
            // 3 - 3 = 12.0.
            double noon = 12 + tz - lng / 15.0 - sun[1];
            // Noon needs no hour angle, but the loop still runs twice, so the second pass uses the
            // sun's position at the first noon.
            if (side == 0) {
                t = noon;
                continue;
            }
            // Asr altitude is where a shadow equals asrFactor times the object's length plus its
            // noon shadow, that is atan(1/(factor + tan|lat-decl|)). For example, lat 21, decl 21
            // and factor 1 give atan(1) = 45 degrees.
            double a = asr ? Math.toDegrees(Math.atan(1.0 / (asrFactor + Math.tan(Math.toRadians(Math.abs(lat - decl)))))) : alt;
            // Hour-angle cosine solved from sin(alt) = sin(lat)sin(decl) +
            // cos(lat)cos(decl)cos(H).
            double cosH = (Math.sin(Math.toRadians(a)) - Math.sin(Math.toRadians(lat)) * Math.sin(Math.toRadians(decl)))
                    / (Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(decl)));
            // The hour angle in degrees, divided by 15, gives hours; side -1 puts the event before
            // noon and 1 after it.
            t = noon + side * Math.toDegrees(Math.acos(cosH)) / 15.0;
        }
        return t;
    }

    /* Sun declination in degrees and equation of time in hours at Julian day jd */
    private static double[] sunPosition(double jd) {
        // Days since the J2000.0 epoch.
        double d = jd - 2451545.0;
        // g is the mean anomaly, q the mean longitude in degrees, and l the ecliptic longitude
        // after the equation-of-centre terms.
        double g = Math.toRadians(357.529 + 0.98560028 * d);
        double q = 280.459 + 0.98564736 * d;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        // Right ascension in hours; atan2 keeps the quadrant, so ra stays between -12 and 12.
        double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15.0;
        double eqt = q / 15.0 - ra;
        // q grows without bound, so eqt is wrapped into -12..12 hours; for example, 23.9 becomes
        // 23.9 - 24 = -0.1.
        eqt -= 24 * Math.round(eqt / 24);
        // Declination follows from the obliquity e and the ecliptic longitude l.
        double decl = Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l)));
        return new double[]{decl, eqt};
    }

    /* Julian day at 0h UT of a Gregorian date (month 1 to 12) */
    private static double julianDay(int y, int m, int d) {
        // January and February count as months 13 and 14 of the previous year, so the leap day
        // falls at the end of the counted year.
        if (m <= 2) {
            y -= 1;
            m += 12;
        }
        int a = y / 100;
        // Gregorian correction from the century; for example, a = 20 gives b = 2 - 20 + 5 = -13.
        int b = 2 - a + a / 4;
        // The .5 puts the result at 0h UT rather than at noon.
        return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + d + b - 1524.5;
    }

    private static String format(double t, int timeFormat) {
        if (Double.isNaN(t)) {
            return "--:--";
        }
        // Decimal hours become whole minutes, rounded; for example, 5.26 gives 316.
        int mins = (int) Math.round(t * 60);
        // Wraps negative values and values past 24 hours into one day; for example, -10 minutes
        // becomes 1430, printed as 23:50.
        mins = ((mins % 1440) + 1440) % 1440;
        int h = mins / 60;
        String suffix = "";
        if (timeFormat == FORMAT_12H) {
            // Hours before 12 get the morning suffix and the rest the evening one; hours 0 and 12
            // both print as 12.
            suffix = h < 12 ? " ص" : " م";
            h = h % 12 == 0 ? 12 : h % 12;
        }
        // Locale.US keeps the digits Western whatever the device locale is.
        return String.format(Locale.US, "%02d:%02d", h, mins % 60) + suffix;
    }
}

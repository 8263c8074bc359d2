/*
 * Answers an Arabic request on the device when it matches a keyword rule, and otherwise turns it
 * into a server request. dispatch tests the text with plain substring checks in a fixed if-else
 * order, so the first matching rule wins. Local rules read the clock, start the camera, a search
 * page or navigation, or hand off to the Bluetooth, Wi-Fi, flashlight, audio and prayer-time
 * helpers. Nearest-place, translate and unmatched requests instead return a SendServerRequest
 * ListObject whose action is a URL built from GalrinorConfig.MAREDURL and the URL-encoded text.
 */
package galrinor.BLL.galrinor.dispatcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Time;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import galrinor.BLL.galrinor.actions.AudioManagerActions;
import galrinor.BLL.galrinor.actions.BluetoothActions;
import galrinor.BLL.galrinor.actions.FlashLightActions;
import galrinor.BLL.galrinor.actions.PrayTime;
import galrinor.BLL.galrinor.actions.Status;
import galrinor.BLL.galrinor.actions.WifiActions;
import galrinor.BLL.galrinor.serviceapi.GPSTracker;
import galrinor.Model.galrinor.list.ListObject;
import galrinor.dalnofen.com.galrinor.OpenWebViewActivity;

import utility.GalrinorConfig;

public class Local_dispatcher {
    Context mContext;
    public Local_dispatcher(Context context)
    {
        mContext=context;
    }
    /**
     * res must be non-null, and matching is case-sensitive, so the Latin keyword "bluetooth"
     * matches only lower case, while "ifi" matches both "wifi" and "Wifi".
     */
    public ListObject dispatch (String res) {
        // Local Cases
        ListObject listObject;
        // The first hour spelling matches on its own, but the second needs one of two "now" words
        // too. Because this rule comes first, any text containing the first spelling is answered
        // as a time query.
        if (res.indexOf("ساعة") != -1||(res.indexOf("ساعه") != -1&&(res.indexOf("الان")!=-1||res.indexOf("دلوقتي" )!=-1))) {
            // %k is the 0 to 23 hour padded with a space, so at 9:05:07 the body ends in "
            // 9:05:07", glued to the prefix with no separator.
            Time now =new Time();
            now.setToNow();
            listObject = new ListObject();
            listObject.setBody("الساعة الان"+now.format("%k:%M:%S"));
            listObject.setType(Status.AnswerText.ordinal());
        }else if ((res.indexOf("تاريخ") != -1&&res.indexOf("يوم") != -1)||res.indexOf("نهارده") != -1) {
            Time now =new Time();
            now.setToNow();
            listObject = new ListObject();
            // Time.month counts from 0, hence the +1 (March gives 3). The order is day:month:year.
            listObject.setBody("تاريخ اليوم"+now.monthDay+":"+(now.month+1)+":"+now.year );
            listObject.setType(Status.AnswerText.ordinal());
        }else if ((res.indexOf("كاميرا") != -1)) {
            // Only starts the capture screen; the returned item is ActionOnly with an empty body.
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mContext.startActivity(cameraIntent);
            listObject = new ListObject();
            listObject.setBody("");
            listObject.setType(Status.ActionOnly.ordinal());
        }else if ((res.indexOf("بلوتوث") != -1||res.indexOf("bluetooth") != -1)&&(res.indexOf("شغل")!=-1||res.indexOf("افتح")!=-1||res.indexOf("تشغيل")!=-1)) {// bluetooth
            BluetoothActions bluetoothActions = new BluetoothActions(mContext);
            listObject= bluetoothActions.OpenBluetooth();
        }else if ((res.indexOf("بلوتوث") != -1||res.indexOf("bluetooth") != -1)&&(res.indexOf("اطفي")!=-1||(res.indexOf("اغلق")!=-1||res.indexOf("اقفل")!=-1)||res.indexOf("يقاف")!=-1||res.indexOf("اطفء")!=-1||res.indexOf("اوقف")!=-1)) {
            BluetoothActions bluetoothActions = new BluetoothActions(mContext);
            listObject=bluetoothActions.CloseBluetooth();
        }else if ((res.indexOf("واي فاي") != -1||res.indexOf("ifi") != -1||res.indexOf("وايفاي") != -1)&&(res.indexOf("شغل")!=-1||res.indexOf("افتح")!=-1||res.indexOf("شغيل")!=-1)) {
            listObject= new WifiActions(mContext).OpenWifi();
        }else if ((res.indexOf("واي فاي") != -1||res.indexOf("ifi") != -1||res.indexOf("وايفاي") != -1)&&(res.indexOf("اطفي")!=-1||(res.indexOf("اغلق")!=-1||res.indexOf("اقفل")!=-1)||res.indexOf("يقاف")!=-1||res.indexOf("اطفء")!=-1||res.indexOf("اوقف")!=-1)) {
            listObject=new WifiActions(mContext).CloseWifi();
        }else if (((res.indexOf("مصباح") != -1||res.indexOf("كشاف")!=-1||res.indexOf("لمبه")!=-1)&&(res.indexOf("شغل")!=-1||res.indexOf("افتح")!=-1||res.indexOf("شغيل")!=- 1))||res.indexOf("ولع")!=-1) {
            listObject=(new FlashLightActions(mContext)).flashLightOn();
        }else if (((res.indexOf("كشاف") != -1||res.indexOf("مصباح")!=-1||res.indexOf("لمبة")!=-1||res.indexOf("لمبه")!=-1)&&(res.indexOf("اطفي")!=-1||(res.indexOf("اغلق")!=-1||res.indexOf("اقفل")!=-1)||res.indexOf("يقاف")!=-1||res.indexOf("اطفء")!=-1||res.indexOf("اوقف")!=-1))) {
            listObject=(new FlashLightActions(mContext)).flashLightOff();
        }else if (res.indexOf("اقرب")!=-1||res.indexOf("أقرب")!=-1) {
            listObject = new ListObject();
            try {

                GPSTracker g=new GPSTracker(mContext);
                // Without a location the user only gets a spoken prompt here, unlike the prayer
                // rule, which also opens the settings alert.
                if(g.canGetLocation()) {
                    g.getLocation();

                    double longitude = g.getLongitude();
                    double latitude = g.getLatitude();
                    // URLEncoder turns spaces into "+" and each Arabic letter into its
                    // percent-escaped UTF-8 bytes.
                    String encodedurl = URLEncoder.encode(res, "UTF-8");
                    // The pieces after GalrinorConfig.MAREDURL start with "&", so that value must
                    // already open a query string.
                    String url = GalrinorConfig.MAREDURL + encodedurl + "&long=" + String.valueOf(longitude) + "&lat=" + String.valueOf(latitude) + "&v=4";
                    listObject.setAction(url);
                    listObject.setType(Status.SendServerRequest.ordinal());
                }else
                {
                    listObject.setBody("يرجي تفعيل ال GPS اولا");
                    listObject.setType(Status.SpeakWithoutText.ordinal());
                //GPS Not activated
                }
            } catch (UnsupportedEncodingException e) {

            }
        } else if ((res.indexOf("ابحث عن") != -1||res.indexOf("ابحث") != -1)) {
            listObject = new ListObject();
            try {
                String internetresult = res;
                // The phrase is removed before the bare verb, so "ابحث عن قهوة" becomes " قهوة"
                // rather than leaving "عن" behind. The leading space is kept and encodes as "+".
                internetresult= internetresult.replace("ابحث عن","");
                internetresult= internetresult.replace("ابحث","");
                String encodedurl = URLEncoder.encode(internetresult, "UTF-8");
                // The same URL becomes the result's link and is opened at once in
                // OpenWebViewActivity with the stripped query as title.
                String url = "https://www.google.com.eg/search?q="+encodedurl+"&gws_rd=cr&ei=w5AMWb2INIKvap65iKAF";
                listObject.setBody("نتائج البحث عن  "+internetresult);
                listObject.setType(Status.AnswerTextLink.ordinal());
                listObject.setLink(url);
                Intent intent= new Intent(mContext,OpenWebViewActivity.class);
                intent.putExtra("title",internetresult);
                intent.putExtra("url",url);
                mContext.startActivity(intent);
            } catch (Exception e) {
            }
        }else if ((res.indexOf("صلاة") != -1||res.indexOf("صلاه") != -1)) {
            listObject = new ListObject();
            GPSTracker g=new GPSTracker(mContext);
            if(g.canGetLocation()) {
                g.getLocation();
                double longitude = g.getLongitude();
                double latitude = g.getLatitude();
                PrayTime p = new PrayTime(mContext);
                listObject = p.getPrayerTime(res, longitude, latitude,2,2,2);
            }else
            {
                listObject.setBody("يرجي تفعيل ال GPS اولا");
            listObject.setType(Status.SpeakWithoutText.ordinal());

            // Besides the spoken prompt, the location settings dialog is shown.
            g.showSettingsAlert();
            }

        }else if ((res.indexOf("رنين") != -1||res.indexOf("صوت") != -1)) {
            listObject = new AudioManagerActions(mContext).Ringer();
        }else if ((res.indexOf("كتم") != -1||res.indexOf("صامت") != -1)) {
            listObject = new AudioManagerActions(mContext).Silent();
        }else if ((res.indexOf("هزاز") != -1)) {
            listObject = new AudioManagerActions(mContext).Vibration();

        }else if ((res.indexOf("ترجم") != -1||res.indexOf("ترجمه") != -1)){// Translate
            listObject = new ListObject();
            try {
                // The longer word is removed first, so no stray letter of it is sent.
                res=res.replace("ترجمه","");
                res=res.replace("ترجم","");
                listObject.setType(Status.SendServerRequest.ordinal());
                String encodedurl = URLEncoder.encode(res, "UTF-8");
                // The stripped text goes to the server with trans=en appended.
                String url = GalrinorConfig.MAREDURL + encodedurl+"&trans=en";
                listObject.setAction(url);
            } catch (UnsupportedEncodingException e) {
            }
        }else if ((res.indexOf("طريق") != -1&&res.indexOf("اصل") != -1)||((res.indexOf("كيف") != -1||res.indexOf("أذهب") != -1||res.indexOf("اذهب") != -1||res.indexOf("ذهاب") != -1) &&(res.indexOf("إلى") != -1||res.indexOf("الى") != -1))||res.indexOf("وصل") != -1) {
            //google_navigation
            {
                String newRes=res;
                // Both spellings of "to" are folded into one, so a single lastIndexOf finds
                // either.
                newRes= newRes.replace("إلى","الى");
                // +3 skips the three-letter word and takes what follows its last occurrence, so
                // "كيف اذهب الى القاهرة" navigates to "القاهرة". If no "to" is present (only وصل
                // matched), lastIndexOf gives -1 and the text from index 2 is used.
                Uri navigationUri = Uri.parse("google.navigation:q="+newRes.substring(newRes.lastIndexOf("الى")+3).trim());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
                // Restricting the intent to the maps package keeps the google.navigation URI from
                // going to any other handler.
                mapIntent.setPackage("com.google.android.apps.maps");
                mContext.startActivity(mapIntent);
                listObject = new ListObject();
                listObject.setBody("تتبع الخريطه الان");
                listObject.setType(Status.SpeakWithoutText.ordinal());
            }
        }else{
            //Get answer from server
            listObject = new ListObject();
            try {
                // The type is set before encoding, so even without an action the item is still
                // marked as a server request.
                listObject.setType(Status.SendServerRequest.ordinal());
                String encodedurl = URLEncoder.encode(res, "UTF-8");
                listObject.setAction(GalrinorConfig.MAREDURL + encodedurl);
            } catch (UnsupportedEncodingException e) {
            }
        }
        return listObject;
    }

}

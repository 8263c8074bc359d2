/*
 * Turns Wi-Fi on or off through the system WifiManager and answers with a spoken-only item. The
 * item says either that the switch was made or that Wi-Fi was already in that state. The manager
 * is fetched once in the constructor, and both methods read the current state before changing it.
 */
package galrinor.BLL.galrinor.actions;

import android.content.Context;
import android.net.wifi.WifiManager;

import galrinor.Model.galrinor.list.ListObject;

public class WifiActions {

    WifiManager wifiManager;
    Context context;

    public WifiActions(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }


    public ListObject CloseWifi() {

        ListObject list;
        // The state check picks the reply, so a second close request in a row gets the
        // already-closed reply.
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
            list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("تم اغلاق الواي فاي");
        } else {
            list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("الواي فاي مغلق بالفعل");
        }

        return list;
    }

    public ListObject OpenWifi() {

        ListObject list;
        // Mirrors CloseWifi: the change is made only while Wi-Fi is off, otherwise the already-on
        // reply is given.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
            list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("تم تشغيل الواي فاي");
        } else {
            list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("الواي فاي مشغل بالفعل");
        }

        return list;
    }
}

/*
 * Switches the phone's ringer mode to normal, silent or vibrate through the system AudioManager.
 * Each switch returns a spoken-only confirmation item. The manager is fetched once in the
 * constructor and shared by all three methods.
 */
package galrinor.BLL.galrinor.actions;

import android.content.Context;
import android.media.AudioManager;

import galrinor.Model.galrinor.list.ListObject;

public class AudioManagerActions {

    AudioManager am;
    Context context;

    public AudioManagerActions(Context context) {
        this.context = context;
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Sets the mode without checking the current one, so asking for the mode already in effect
     * still gives the success reply.
     */
    public ListObject Ringer() {
        am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        ListObject list = new ListObject();
        list.setType(Status.SpeakWithoutText.ordinal());
        list.setBody("تم تشغيل وضع الرنين");
        return list ;
    }

    public ListObject Silent() {
        am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ListObject list = new ListObject();
        list.setType(Status.SpeakWithoutText.ordinal());
        list.setBody("تم تشغيل الوضع الصامت");
        return list ;
    }

    public ListObject Vibration() {
        am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        ListObject list = new ListObject();
        list.setType(Status.SpeakWithoutText.ordinal());
        list.setBody("تم تشغيل وضع الهزاز");
        return list ;
    }
}

/*
 * Turns Bluetooth on or off through the default adapter and answers with a spoken-only item. The
 * item reports one of three outcomes: the device has no adapter, the switch was made, or the
 * adapter was already in the requested state. The adapter is looked up once, at construction, and
 * both methods check it for null before using it.
 */
package galrinor.BLL.galrinor.actions;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import galrinor.Model.galrinor.list.ListObject;

public class BluetoothActions {

    public Context context;
    BluetoothAdapter mBluetoothAdapter;

    /**
     * getDefaultAdapter returns null on devices without Bluetooth; both actions then say so.
     */
    public BluetoothActions(Context context) {
        // Bluetooth
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.context = context;
    }

    public ListObject CloseBluetooth() {

        ListObject list;
        // The null check must come first, because isEnabled on a null adapter would throw.
        if (mBluetoothAdapter == null) {
            list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("انا داخل موبايل ولم اجد البلوتوث");
        } else if (mBluetoothAdapter.isEnabled()) {
            // disable only starts the shutdown and returns before the radio is off, so the reply
            // confirms a request rather than a finished change.
            mBluetoothAdapter.disable();
            list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("تم اطفاء البلوتوث");
        } else {
            list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("البلوتوث مطفئ بالفعل");
        }
        return list;
    }

    public ListObject OpenBluetooth() {

        ListObject list;
        if (mBluetoothAdapter == null) {
            list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("انا داخل موبايل ولم اجد البلوتوث");
        } else if (!mBluetoothAdapter.isEnabled()) {
            // Like disable, enable returns once start-up has begun, not when the radio is ready.
            mBluetoothAdapter.enable();
            list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("تم تشغيل البلوتوث");
        } else {
            list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("البلوتوث مشغل بالفعل ");
        }
        return list;
    }
}

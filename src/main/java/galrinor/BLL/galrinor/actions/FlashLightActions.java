/*
 * Turns the camera flash on as a torch and off again, replying each time with a spoken-only item.
 * On opens the camera, sets torch mode and starts the preview. Off stops the preview and releases
 * that same camera, so the two calls have to alternate. Devices without a flash get a no-flash
 * reply. Any exception is answered as if the flash were already in the requested state.
 */
package galrinor.BLL.galrinor.actions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import galrinor.Model.galrinor.list.ListObject;

/**
 * cam keeps the opened camera between on and off. It is static because the dispatcher makes a new
 * instance for each phrase, and the off call must release the camera that the on call opened.
 */
public class FlashLightActions {

    Context context;
    static Camera cam;

    public FlashLightActions(Context context) {
        this.context = context;
    }


    public ListObject flashLightOn() {
        try {
            ListObject list;
            // Both methods repeat this feature check, so a device without a flash never reaches
            // the camera calls.
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {

                // Camera.open throws while the camera is held, for example after an earlier on
                // call, and the catch then answers already on.
                cam = Camera.open();
                Camera.Parameters p = cam.getParameters();
                // Torch mode must be in the parameters before startPreview is called.
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                cam.setParameters(p);
                cam.startPreview();
                list = new ListObject();
                list.setType(Status.SpeakWithoutText.ordinal());
                list.setBody("تم تشغيل المصباح بنجاح");

            } else {
                list = new ListObject();
                list.setType(Status.SpeakWithoutText.ordinal());
                list.setBody("انا داخل موبايل ولم اجد الكشاف");
            }

            return list;

        } catch (Exception e) {
            ListObject list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("الكشاف مشغل بالفعل");
            return list;
        }
    }


    public ListObject flashLightOff() {
        try {
            ListObject list ;
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // With no camera left open by an on call, cam is null, this line throws
                // NullPointerException, and the catch answers already off.
                cam.stopPreview();
                cam.release();
                // Clearing the field means a second off call lands in the already-off reply
                // instead of touching a released camera.
                cam = null;
                list = new ListObject();
                list.setType(Status.SpeakWithoutText.ordinal());
                list.setBody("تم اطفاء المصباح بنجاح");
            } else {
                list = new ListObject();
                list.setType(Status.SpeakWithoutText.ordinal());
                list.setBody("انا داخل موبايل ولم اجد الكشاف");
            }

            return list;

        } catch (Exception e) {
            ListObject list = new ListObject();
            list.setType(Status.SpeakWithoutText.ordinal());
            list.setBody("الكشاف مغلق بالفعل ");
            return list;

        }
    }
}

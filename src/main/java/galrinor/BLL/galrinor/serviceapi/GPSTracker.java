/*
 * Wraps the system LocationManager. canGetLocation checks whether any provider is switched on.
 * getLocation reads a cached fix into the fields that the getters return, and showSettingsAlert
 * sends the user to the location settings. Call getLocation before the getters, which keep the
 * last fix found.
 */
package galrinor.BLL.galrinor.serviceapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Reads the device's last known position from the GPS and network providers. It never asks for
 * updates, so it needs no Looper and can be used from a background thread. Latitude and longitude
 * stay 0 until getLocation finds a position.
 */
public class GPSTracker {
    Context mContext;
    LocationManager locationManager;
    /**
     * The last result of getLocation, which may be null.
     */
    Location location;
    /**
     * Updated only from a non-null fix, so a later null result leaves the previous coordinates in
     * place.
     */
    double latitude;
    double longitude;

    public GPSTracker(Context context)
    {
        mContext = context;
        // Obtained once per tracker and reused by every call.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * True when the GPS or the network provider is switched on.
     */
    public boolean canGetLocation() {
        // This checks only the switches: a provider can be on and still have no last known
        // location, so getLocation may still return null.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Takes the last known position of the GPS provider, else of the network provider. Returns
     * null when there is none.
     */
    public Location getLocation() {
        // Needs a location permission to have been granted, or the call throws SecurityException.
        // The fix is used whatever its age.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks the user to turn location on. The dialog is built on the main thread, so this may be
     * called from any thread; the context must be an Activity.
     */
    public void showSettingsAlert() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                alert.setTitle("إعدادات الموقع");
                alert.setMessage("خدمة تحديد الموقع (GPS) غير مفعلة. هل تريد فتح الإعدادات لتفعيلها؟");
                alert.setPositiveButton("الإعدادات", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Intent carries no NEW_TASK flag, which is why mContext has to be an
                        // Activity here.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });
                alert.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog and does nothing else.
                        dialog.cancel();
                    }
                });
                alert.show();
            }
        });
    }
}

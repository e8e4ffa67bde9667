/*
 * Keeps one process-wide latest position in a static field. startLocation seeds it from a
 * provider's cached fix when none is held yet, then subscribes this listener to each enabled
 * provider on the main looper, and every update overwrites it. stopLocation unsubscribes but keeps
 * the position. getLastLocation returns null until some fix has arrived.
 */
package location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.util.AppUtils;

/**
 * The device's position from the framework's LocationManager: while started, every enabled
 * provider the app may use reports to it, and the latest position is kept for web pages.
 */
public class LocationHelper implements LocationListener {
    /**
     * Static, so it outlives any single helper and survives stopLocation; readers see whichever
     * provider reported last.
     */
    private static Location lastLocation;
    private LocationManager manager;

    public static Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Does nothing until the location permission is granted.
     */
    @SuppressLint("MissingPermission")
    public void startLocation(Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Releases any subscription from an earlier start before subscribing again.
        stopLocation();
        manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location known = manager.getLastKnownLocation(provider);
            // Only the first non-null cached fix is taken, and only while nothing is held, so an
            // older cached fix never replaces a live update.
            if (known != null && lastLocation == null) {
                lastLocation = known;
            }
            // Asks each provider for updates at a 10-second interval with no distance threshold,
            // delivered on the main thread.
            manager.requestLocationUpdates(provider, 10000, 0, this, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        if (manager != null) {
            manager.removeUpdates(this);
            manager = null;
        }
    }

    public boolean isGpsEnabled(Context context) {
        return AppUtils.isGpsEnabled(context);
    }

    public boolean isNetworkEnabled(Context context) {
        return AppUtils.isNetworkProviderEnabled(context);
    }

    public void openLocationSettings(Activity activity, int requestCode) {
        AppUtils.openLocationSettings(activity, requestCode);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        lastLocation = location;
    }
}

// Stands in for Google Play services' location entry point (com.google.android.gms.location.LocationServices),
// which needs Google Play services: the fused client here reads the platform's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}

// Stands in for Google Maps' ready callback (com.google.android.gms.maps.OnMapReadyCallback): Google Maps
// needs Google Play services, which no machine here has.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

// Stand-in for LatLng of play-services-maps (com.google.android.gms.maps.model). The served class
// extends play-services-basement's safe-parcelable base, and basement pulls androidx AARs that clash
// with the support library 25.3.1 this app is built on; the app only builds a LatLng from a GPS fix
// and reads its two fields back.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Stored as given, whereas the real LatLng clamps latitude to ±90 and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

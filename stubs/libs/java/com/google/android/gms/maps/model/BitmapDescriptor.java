// Stand-in for Google Maps (play-services-maps is served only for androidx), written from the
// app's calls. A renderer is not rebuilt: the stand-in draws nothing and keeps what it is given.
package com.google.android.gms.maps.model;

/** A marker icon: the drawable resource it was made from. */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}

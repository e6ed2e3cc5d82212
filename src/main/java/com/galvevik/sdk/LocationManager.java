/*
 * A single shared instance holds the last known location as an immutable latitude and longitude
 * pair.
 */
package com.galvevik.sdk;

/** The device's last known location, sent with each request where there is one. */
class LocationManager {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final LocationManager instance = new LocationManager();
    /**
     * Null until a location is stored, so callers of getCurrentLocation must handle null.
     */
    private Location currentLocation;

    static LocationManager getInstance() {
        return instance;
    }

    Location getCurrentLocation() {
        return currentLocation;
    }

    static class Location {
        private final double latitude;
        private final double longitude;

        Location(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        double getLatitude() {
            return latitude;
        }

        double getLongitude() {
            return longitude;
        }
    }
}

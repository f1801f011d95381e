package com.google.android.gms.location.places;

/** Stand-in for Google Places' AutocompletePrediction: a place named by its text. */
public class AutocompletePrediction {
    private final String description;

    AutocompletePrediction(String description) {
        this.description = description;
    }

    public String getPlaceId() {
        return description;
    }

    public String getDescription() {
        return description;
    }
}

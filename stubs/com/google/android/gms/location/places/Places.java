package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Places, a Google service not rebuilt here. Autocomplete offers the text
 * typed as the one prediction, so a place can still be entered by hand.
 */
public final class Places {
    public static final Object GEO_DATA_API = new Object();
    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    public static final class GeoDataApi {
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
                GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
            return new PendingResult<AutocompletePredictionBuffer>(
                    new AutocompletePredictionBuffer(new AutocompletePrediction(query.trim())));
        }
    }
}

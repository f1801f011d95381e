/*
 * Holds fixed predictions; getStatus always reports success and release frees nothing.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** Stand-in for Google Places' AutocompletePredictionBuffer. */
public class AutocompletePredictionBuffer implements Iterable<AutocompletePrediction> {
    private final List<AutocompletePrediction> predictions;

    AutocompletePredictionBuffer(AutocompletePrediction... predictions) {
        this.predictions = Arrays.asList(predictions);
    }

    public Status getStatus() {
        return new Status();
    }

    public int getCount() {
        return predictions.size();
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }

    public void release() {
    }
}

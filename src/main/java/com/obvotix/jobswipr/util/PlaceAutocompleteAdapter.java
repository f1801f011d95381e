package com.obvotix.jobswipr.util;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Adapter that handles Autocomplete requests from the Places Geo Data API.
 * Results are returned as {@link Prediction} objects to store the place ID and description.
 * <p/>
 * Note that this adapter requires a valid {@link GoogleApiClient}.
 * The API client must be maintained in the encompassing {@link android.app.Activity}, including
 * all lifecycle and connection states.
 */
public class PlaceAutocompleteAdapter
		extends ArrayAdapter implements Filterable {

	/**
	 * The {@link AutocompleteFilter} that will be used as a filter for the PlaceAutocomplete API.
	 */
	private AutocompleteFilter filter;

	/**
	 * The {@link GoogleApiClient}.
	 */
	private GoogleApiClient client;

	/**
	 * The {@link LatLngBounds} within which to bias predictions.
	 */
	private LatLngBounds bounds;

	/**
	 * Null until a query succeeds. Sizes getCount and backs getItem.
	 */
	ArrayList<Prediction> predictions;

	/**
	 * @param context         is the current context
	 * @param resource        is the resource ID for the layout of each item in the list
	 * @param client          is the API client
	 * @param bounds          is the {@link LatLngBounds} defining the area within witch to
	 *                        search
	 * @param filter          is the  {@link AutocompleteFilter} used to restrict the search
	 */
	public PlaceAutocompleteAdapter(Context context, int resource, GoogleApiClient client,
									LatLngBounds bounds, AutocompleteFilter filter) {
		super(context, resource);
		this.client = client;
		this.bounds = bounds;
		this.filter = filter;
	}

	/**
	 * Builds bounds around a point by searching the degree offsets that match half of the given spans.
	 */
	public static LatLngBounds boundsAround(LatLng middle, float latitudeSpanMeters, float longitudeSpanMeters) {
		double lngFactor, lngStep, lngPrevious;
		double latFactor, latStep, latPrevious;
		boolean increaseLngFactor, increaseLatFactor;
		float[] results = new float[1];
		// Each side reaches half the span from the middle. For example, a 10000 m span searches
		// 5000 m each way.
		latitudeSpanMeters = latitudeSpanMeters/2;
		longitudeSpanMeters = longitudeSpanMeters/2;

		LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

		// Widen the east offset by doubling while it is too short. Once it overshoots, move by
		// half the gap to the last short offset. The loop has no iteration limit and ends only
		// when a distance lands within 1% of the target.
		lngStep = 1;
		lngPrevious = 0;
		increaseLngFactor = true;
		while(true) {
			double lng2 = middle.longitude+lngStep;
			Location.distanceBetween(middle.latitude,middle.longitude,middle.latitude,lng2,results);
			if(results[0]-longitudeSpanMeters < 0.0f) {
				if(increaseLngFactor) {
					lngFactor = 2*lngStep;
				} else {
					lngFactor = (lngStep-lngPrevious)/2+lngStep;
				}
				lngPrevious = lngStep;
			} else {
				lngFactor = lngStep-(lngStep-lngPrevious)/2;
				increaseLngFactor = false;
			}
			// Tolerance is 1% of the half span, e.g. 4950 to 5050 m for a 5000 m target.
			if(Math.abs(results[0]-longitudeSpanMeters)>0.01f*longitudeSpanMeters) {
				lngStep = lngFactor;
			} else {
				double lng1 = middle.longitude+lngStep;
				boundsBuilder.include(new LatLng(middle.latitude, lng1));
				// The same offset is mirrored west, since east-west distance along one latitude is
				// symmetric.
				boundsBuilder.include(new LatLng(middle.latitude, middle.longitude-lngStep));
				break;
			}
		}
		latStep = 1;
		latPrevious = 0;
		increaseLatFactor = true;
		while(true) {
			double lat2 = middle.latitude+latStep;
			Location.distanceBetween(middle.latitude,middle.longitude,lat2,middle.longitude,results);
			if(results[0]-latitudeSpanMeters < 0.0f) {
				if(increaseLatFactor) {
					latFactor = 2*latStep;
				} else {
					latFactor = (latStep-latPrevious)/2+latStep;
				}
				latPrevious = latStep;
			} else {
				latFactor = latStep-(latStep-latPrevious)/2;
				increaseLatFactor = false;
			}
			if(Math.abs(results[0]-latitudeSpanMeters)>0.01f*latitudeSpanMeters) {
				latStep = latFactor;
			} else {
				double lat1 = middle.latitude+latStep;
				boundsBuilder.include(new LatLng(lat1,middle.longitude));
				break;
			}
		}
		// South is searched on its own because Location.distanceBetween uses an ellipsoid, and
		// degree length along a meridian can differ north and south.
		latStep = 1;
		latPrevious = 0;
		increaseLatFactor = true;
		while(true) {
			double lat2 = middle.latitude-latStep;
			Location.distanceBetween(middle.latitude,middle.longitude,lat2,middle.longitude,results);
			if(results[0]-latitudeSpanMeters < 0.0f) {
				if(increaseLatFactor) {
					latFactor = 2*latStep;
				} else {
					latFactor = (latStep-latPrevious)/2+latStep;
				}
				latPrevious = latStep;
			} else {
				latFactor = latStep-(latStep-latPrevious)/2;
				increaseLatFactor = false;
			}
			if(Math.abs(results[0]-latitudeSpanMeters)>0.01f*latitudeSpanMeters) {
				latStep = latFactor;
			} else {
				double lat1 = middle.latitude-latStep;
				boundsBuilder.include(new LatLng(lat1,middle.longitude));
				break;
			}
		}

		// The bounds cover the four included points: east, west, north and south of the middle.
		return boundsBuilder.build();
	}

	/**
	 * Queries the Places Geo Data API for predictions matching the given text.
	 */
	private ArrayList<Prediction> fetchPredictions(CharSequence constraint) {
		// Returns null for empty text, a disconnected client or a failed call. Callers treat null
		// as no new results.
		ArrayList<Prediction> filtered = null;
		if (constraint != null && !constraint.toString().isEmpty()) {
			// Query the autocomplete API for the (constraint) search string.
			if (client != null && client.isConnected()) {
				String qry = constraint.toString();
				Log.i("PlaceAutocompleteAdapte", "Starting autocomplete query for: " + qry);
					PendingResult<AutocompletePredictionBuffer> results =
							Places.GeoDataApi
									.getAutocompletePredictions(
									client, qry, bounds, filter);
					// Wait for predictions, set the timeout.
					AutocompletePredictionBuffer autocompletePredictions = results
							.await(60, TimeUnit.SECONDS);
					// await blocks for up to 60 seconds. performFiltering already runs on the
					// filter's worker thread.
					final Status status = autocompletePredictions.getStatus();
					if (!status.isSuccess()) {
						Log.d("a", autocompletePredictions.getStatus().getStatusMessage());
						Log.e("PlaceAutocompleteAdapte", "Error getting autocomplete prediction API call: " + status.toString());
						autocompletePredictions.release();
					} else {
						Log.i("PlaceAutocompleteAdapte", "Query completed. Received " + autocompletePredictions.getCount()
								+ " predictions.");
						// Predictions are copied out before the buffer is released, because buffer
						// entries cannot be used after release.
						Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
						filtered = new ArrayList<>(autocompletePredictions.getCount());
						while (iterator.hasNext()) {
							AutocompletePrediction prediction = iterator.next();
							filtered.add(new Prediction(this,
									prediction.getPlaceId(),
									prediction.getDescription()));
						}
						autocompletePredictions.release();
					}
			} else {
				Log.e("PlaceAutocompleteAdapte", "Google API client is not connected for autocomplete query.");
			}
		}
		return filtered;
	}

	/**
	 * Returns the {@link Prediction} at the specified position in the result set.
	 */
	public Prediction getPrediction(int index) {
		return predictions.get(index);
	}

	/**
	 * Null becomes an empty string, which fetches nothing, so the current list is kept.
	 */
	public void updatePredictions(String criteria) {
		if(criteria == null) {
			criteria = "";
		}

		ArrayList<Prediction> results = fetchPredictions(criteria);

		if (results != null) {
			this.predictions = results;
		}
	}

	@Override
	public int getCount() {
		return predictions == null ? 0 : predictions.size();
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				// Skip the autocomplete query if no constraints are given.
				if (constraint != null) {
					// Unlike updatePredictions, a failed query here replaces the list with null,
					// so getCount drops to 0. publishResults sets the list on the UI thread.
					ArrayList<Prediction> found = fetchPredictions(constraint);
					if (found != null) {
						// The API successfully returned results.
						results.values = found;
						results.count = found.size();
					}
				}
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				if (constraint != null) {
					predictions = (ArrayList<Prediction>) results.values;
				}
				// With no results the view is invalidated rather than refreshed, so old rows are
				// not shown.
				if (results != null && results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
	}

	@Override
	public Object getItem(int position) {
		// Position must be below getCount().
		return getPrediction(position);
	}
}

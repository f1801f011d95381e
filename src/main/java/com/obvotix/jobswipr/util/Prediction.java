package com.obvotix.jobswipr.util;

/**
 * An object representing a Autocomplete query prediction.
 * Holds the place ID, and the full text prediction.
 */
public class Prediction {

	/**
	 * The place ID.
	 */
	public CharSequence placeId;

	/**
	 * The description of the place.
	 */
	public CharSequence description;

	/**
	 * The adapter whose query produced this prediction.
	 */
	final PlaceAutocompleteAdapter adapter;

	Prediction(PlaceAutocompleteAdapter adapter, CharSequence placeId, CharSequence description) {
		this.adapter = adapter;
		this.placeId = placeId;
		this.description = description;
	}

	@Override
	public String toString() {
		// ArrayAdapter rows show this text, so description must not be null.
		return description.toString();
	}
}

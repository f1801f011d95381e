/*
 * Turns one GPS location into an address in the background and offers it as a place suggestion.
 * doInBackground calls geocode, which asks Geocoder for a single result. It sends "postal code
 * admin area, country" to the activity's placeAdapter, or null when nothing is found.
 * onPostExecute then runs showAddress on the UI thread, which refreshes the adapter, fills the
 * empty place field and hides the progress view.
 */
package com.obvotix.jobswipr;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AutoCompleteTextView;

import java.util.List;

class ReverseGeocodeTask extends AsyncTask<Location, Integer, Address> {

    /**
     * Supplies the context, the placeAdapter and the views the task updates, and is held for the
     * task's lifetime.
     */
    final ExplainMainActivity activity;

    ReverseGeocodeTask(ExplainMainActivity activity) {
        this.activity = activity;
    }

    // Takes GPS location information and finds the matching address if it exists.
    protected Address geocode(Location... gpsLocation) {
        Geocoder coder = new Geocoder(activity.getApplicationContext());
        try {
            // Only the first location passed to execute is used, and at most one address is asked
            // for.
            List<Address> locations = coder.getFromLocation(gpsLocation[0].getLatitude(),
                    gpsLocation[0].getLongitude(), 1);
            if (locations.size() > 0) {
                activity.placeAdapter.updatePredictions(locations.get(0).getPostalCode()+" "+locations.get(0).getAdminArea()+", "+locations.get(0).getCountryName());

                return locations.get(0);
            }
        } catch (Exception e) {
        }
        // Reached on an empty result or on any exception from the lookup; the predictions are then
        // cleared and null is returned.
        activity.placeAdapter.updatePredictions(null);
        return null;
    }

    // Displays a human-readable location based on the address
    protected void showAddress(Address address) {
        // the predictions changed in the background: the list is told on this UI thread
        activity.placeAdapter.notifyDataSetChanged();
        if(address != null) {
            AutoCompleteTextView city = (AutoCompleteTextView) activity.findViewById(R.id.autocomplete_places);
            // Text the user has already typed is never overwritten by the looked-up address.
            if (city.getText().length() == 0) {
                city.setText(address.getPostalCode() + " " + address.getAdminArea() + ", " + address.getCountryName());
            }
        }
        // The progress view is hidden whether or not an address was found.
        activity.findViewById(R.id.filter_location_view_progress).setVisibility(View.GONE);
    }

    protected void updateProgress(Integer... progress) {
        // no progress is shown
    }
    @Override
    protected Address doInBackground(Location... gpsLocation) {
        return geocode(gpsLocation);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }

    @Override
    protected void onPostExecute(Address address) {
        showAddress(address);
    }
}

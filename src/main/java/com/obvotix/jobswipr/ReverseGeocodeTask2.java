package com.obvotix.jobswipr;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.view.View;

import java.util.List;

/**
 * Looks up one address for the device position and offers "postal code admin area, country" as the
 * only prediction. The adapter is told of it on the UI thread.
 */
class ReverseGeocodeTask2 extends AsyncTask<Location, Integer, Address> {
    final FilterDialogFragment fragment;

    ReverseGeocodeTask2(FilterDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    protected Address doInBackground(Location... params) {

        // A detached fragment has no context for the Geocoder, so nothing is looked up.
        if (fragment.getActivity() == null) {
            return null;
        }

        Geocoder geocoder = new Geocoder(fragment.getActivity().getApplicationContext());
        try {
            // Any exception and an empty result both fall through to clearing the predictions.
            List<Address> addresses = geocoder.getFromLocation(params[0].getLatitude(), params[0].getLongitude(), 1);
            if (addresses.size() > 0) {
                fragment.placesAdapter.updatePredictions(addresses.get(0).getPostalCode() + " " + addresses.get(0).getAdminArea() + ", " + addresses.get(0).getCountryName());
                return addresses.get(0);
            }
        } catch (Exception e) {

        }
        //deletes previous predictions
        fragment.placesAdapter.updatePredictions(null);

        return null;
    }


    @Override
    protected void onProgressUpdate(Integer... progress) {

    }

    @Override
    protected void onPostExecute(Address result) {
        // Hides the location progress view whatever the result, even null.
        fragment.placesAdapter.notifyDataSetChanged();
        fragment.dialogView.findViewById(R.id.loclpr).setVisibility(View.GONE);
    }
}

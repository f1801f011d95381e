/*
 * Gives a best-guess device location: requestLocation asks the GPS and network providers for one
 * update each and at once returns the newer of their last known fixes, while the shared listener
 * keeps lastLocation as the best fix that arrives later. startTime marks when requests began. The
 * listener calls stopLocationUpdates when a fix arrives with no start recorded or more than two
 * minutes after it, which unregisters the listener and clears startTime. All state is static and
 * shared across callers.
 */
package com.obvotix.jobswipr.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.obvotix.jobswipr.JobSwipeApplication;

import java.util.Date;

public class LocationHelper {
	
	/**
	 * Time of the first request in the current round; null when no round is active.
	 */
	static Date startTime = null;

	static private LocationManager locationManager;
	/**
	 * Best fix received by the listener; replaced only when isBetterLocation prefers the new one.
	 */
	static Location lastLocation;
	
	public static void stopLocationUpdates() {
		Log.d("Location", "Stop location updates");
		if (locationManager != null) {
			try {
				// removeUpdates can throw SecurityException without location permission; it is
				// printed, and startTime is still cleared.
				locationManager.removeUpdates(locationListener);
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		startTime = null;
	}

	final static LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			Log.i("new location", location.getLatitude()
					+ ", " + location.getLongitude());
			if (lastLocation == null)
				lastLocation = location;
			else if (isBetterLocation(location, lastLocation))
				lastLocation = location;
			// Updates end on the first fix arriving more than two minutes after startTime; earlier
			// fixes leave the registration in place.
			if (startTime == null
					|| startTime.getTime() < (new Date().getTime() - (2 * 60 * 1000))) {
				Log.d("time start", "" + (startTime != null ? startTime.getTime() : null));
				Log.d("time now - 2 min", "" + ((new Date().getTime()
						- (2 * 60 * 1000))));
				Log.d("location",
						"stopping location updates after two minutes");
				stopLocationUpdates();
			}

		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	/**
	 * A fix over two minutes newer always wins and one over two minutes older always loses. Within
	 * that window a more accurate fix wins, and a newer one wins if it is not less accurate, or if
	 * it is at most 200 less accurate and comes from the same provider.
	 */
	protected static boolean isBetterLocation(Location location, Location lastLocation) {
		final int TWO_MINUTES = 1000 * 60 * 2;
		if (lastLocation == null) {
			return true;
		}
		long timeDelta = location.getTime() - lastLocation.getTime();
		boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
		boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
		boolean isNewer = timeDelta > 0;
		if (isSignificantlyNewer)
			return true;
		else if (isSignificantlyOlder) {
			return false;
		}

		// Accuracy is a radius, so a positive delta means the new fix is less accurate; the cast
		// drops the fraction, e.g. 10.7 against 10.2 gives 0 and counts as equal.
		int accuracyDelta = (int) (location.getAccuracy() - lastLocation.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;
		boolean isFromSameProvider = isSameProvider(location.getProvider(),
				lastLocation.getProvider());

		if (isMoreAccurate
				|| (isNewer && !isLessAccurate)
				|| (isNewer && !isSignificantlyLessAccurate && isFromSameProvider))
			return true;
		return false;
	}

	/**
	 * Null-aware comparison: two null providers count as the same.
	 */
	private static boolean isSameProvider(String provider1, String provider2) {
		if (provider1 == null)
			return provider2 == null;
		return provider1.equals(provider2);
	}

	/**
	 * Returns the newer of the GPS and network last known fixes, or null if neither has one; the
	 * single updates requested here reach the listener later and do not change this return value.
	 */
	public static Location requestLocation() {
		Log.d("Location", "start location updates");

		Location bestLastLocation = null;
		Location gpsLocation = null;
		Location networkLocation = null;

		// The manager is fetched once from the application context and reused.
		if (locationManager == null)
			locationManager = (LocationManager) JobSwipeApplication
					.getAppContext().getSystemService(
							Context.LOCATION_SERVICE);

		try {
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				// startTime is set only when no round is active, so repeated calls do not restart
				// the two-minute window.
				if (startTime == null)
					startTime = new Date();
				try {
					locationManager.requestSingleUpdate(
							LocationManager.GPS_PROVIDER, locationListener, null);
					gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				} catch (SecurityException e) {
					e.printStackTrace();
				}
			}
			// the network provider is only asked when the GPS check did not fail
			try {
				if (locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					if (startTime == null)
						startTime = new Date();
					try {
						locationManager
								.requestSingleUpdate(
										LocationManager.NETWORK_PROVIDER, locationListener, null);
						networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					} catch (SecurityException e) {
						e.printStackTrace();
					}
				}
			} catch (IllegalArgumentException ex) {
			}
		} catch (IllegalArgumentException ex) {
		}

		if (gpsLocation != null || networkLocation != null) {
			if (gpsLocation != null && networkLocation != null) {
				// With both fixes present, the later timestamp wins; on a tie GPS is chosen.
				if (gpsLocation.getTime() < networkLocation.getTime())
					bestLastLocation = networkLocation;
				else
					bestLastLocation = gpsLocation;
			} else if (gpsLocation != null) {
				try {
					bestLastLocation = gpsLocation;
				} catch (SecurityException e) {
					e.printStackTrace();
				}
			} else if (networkLocation != null) {
				bestLastLocation = networkLocation;
			} else {
				try {
					bestLastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
				} catch (SecurityException e) {
					e.printStackTrace();
				}
			}

		}
		return bestLastLocation;
	}
	
}

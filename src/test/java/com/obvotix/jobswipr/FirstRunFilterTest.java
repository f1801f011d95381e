/*
 * Checks two parts of the first-run filter: a new guest's main screen starts ExplainMainActivity,
 * whose choices are saved to the current user's job filter, and
 * PlaceAutocompleteAdapter.boundsAround builds a box around a point. The first test runs against
 * the local server; the second is pure geometry.
 */
package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;
import com.obvotix.jobswipr.util.PlaceAutocompleteAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * On the first start the main screen explains the filter, and the chosen filter is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunFilterTest {

    @Test
    public void theFirstStartAsksForAFilterAndSavesIt() throws Exception {
        JobSwipeApplication app = Backend.guest(false);
        // guest(false) leaves the first-start hints unseen, which is why the explanation opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent explain = Backend.started(main, ExplainMainActivity.class);
        assertNotNull("the filter explanation opens", explain);

        final ExplainMainActivity screen = Robolectric.buildActivity(ExplainMainActivity.class, explain).setup().get();
        final ViewGroup types = (ViewGroup) screen.findViewById(R.id.filter_types_container);
        // The job type checkboxes are added after the server answers; the stub data gives three.
        assertTrue("the job types come from the server", Backend.waitFor(() -> types.getChildCount() == 3));
        for (int i = 0; i < types.getChildCount(); i++) {
            CheckBox type = (CheckBox) types.getChildAt(i);
            // Only Internship is ticked, so the saved filter must hold exactly that one type.
            if (type.getText().toString().equals("Internship")) {
                type.performClick();
            }
        }
        ((AutoCompleteTextView) screen.findViewById(R.id.autocomplete_places)).setText("Vienna");
        screen.findViewById(R.id.applyBtn).performClick();
        screen.findViewById(R.id.applyBtn).performClick();
        assertTrue("saved and closed", Backend.waitFor(screen::isFinishing));
        assertEquals(Arrays.asList("Internship"), app.getCurrentUser().getJobFilter().getTypes());
        assertEquals("Vienna", app.getCurrentUser().getJobFilter().getLocation().getName());
        // Saving the filter also marks the swipe hint as seen.
        assertTrue(HintSeenStore.hasSeen(app, HintKey.EXPLAIN_SWIPE));
    }

    @Test
    public void thePlacesAroundThePhoneReachHalfTheSpanEachWay() {
        LatLng graz = new LatLng(47.07, 15.44);
        // A span of 10000 m each way must reach half of it, 5000 m, from the centre to each edge.
        LatLngBounds box = PlaceAutocompleteAdapter.boundsAround(graz, 10000F, 10000F);
        float[] east = new float[1], north = new float[1], south = new float[1];
        // Each distance moves along one axis only: east keeps the latitude, while north and south
        // keep the longitude.
        Location.distanceBetween(graz.latitude, graz.longitude, graz.latitude, box.northeast.longitude, east);
        Location.distanceBetween(graz.latitude, graz.longitude, box.northeast.latitude, graz.longitude, north);
        Location.distanceBetween(graz.latitude, graz.longitude, box.southwest.latitude, graz.longitude, south);
        // The tolerance is 50 m, 1% of the expected 5000.
        assertEquals(5000, east[0], 50);
        assertEquals(5000, north[0], 50);
        assertEquals(5000, south[0], 50);
    }
}

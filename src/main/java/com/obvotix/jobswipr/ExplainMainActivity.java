/*
 * Lets the user edit the current user's job filter: job types as checkboxes, job fields chosen
 * group by group from a selection list, and a location through place autocomplete, then saves it
 * through a RetryTask. onCreate builds the JobFilter the screen edits and starts a worker thread
 * that loads the shared type and field lists and connects the places client, then messages
 * uiHandler so populateViews builds the views on the main thread. A field-group button swaps the
 * main scroll view for a list backed by FilterFieldAdapter, and applyFieldSelection merges that
 * list's selection back into the filter and its chips. The apply button first reveals a second
 * tutorial step; a later tap, or back outside field selection, runs saveFilter, which hands the
 * saved filter to the user and finishes.
 */
package com.obvotix.jobswipr;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.obvotix.jobswipr.exception.ApiException;
import com.obvotix.jobswipr.pojo.JobFilter;
import com.obvotix.jobswipr.pojo.Location;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.HintKey;
import com.obvotix.jobswipr.util.HintSeenStore;
import com.obvotix.jobswipr.util.LocationHelper;
import com.obvotix.jobswipr.util.PlaceAutocompleteAdapter;
import com.obvotix.jobswipr.viewHelper.RetryTask;
import com.obvotix.jobswipr.viewHelper.layouts.FlowLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ExplainMainActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Shared by every instance of this activity and filled once by loadFilterData; null means not
     * loaded yet or the last load threw, so the next load tries again.
     */
    static List<String> jobTypes = null;
    /**
     * Maps a field group name to its field names: each key becomes a button in addFieldButton, and
     * the value list feeds the selection list opened by that button.
     */
    static Map<String, List<String>>  jobFields = null;
    /**
     * The filter the screen edits; checkboxes, chips and the location write into it, and the user
     * receives it in saveFilter.
     */
    JobFilter jobFilter;
    private GoogleApiClient apiClient;
    /**
     * Fallback rectangle that biases place predictions when populateViews has no device location
     * to build bounds from.
     */
    private static final LatLngBounds DEFAULT_BOUNDS = new LatLngBounds(
            new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));
    FilterFieldAdapter fieldAdapter;
    PlaceAutocompleteAdapter placeAdapter;
    /**
     * Set by loadFilterData right after connect() is requested, not when onConnected arrives;
     * populateViews only logs and returns while it is false.
     */
    boolean apiConnected = false;

    /**
     * Built while the activity is constructed on the main thread, so it runs there; any message,
     * including the worker's empty message 0, triggers populateViews.
     */
    Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            populateViews();
        }
    };

    /**
     * Adds a button for one field group; tapping it opens that group's selection list in place of
     * the main content and hides the apply button until applyFieldSelection reverses the swap.
     */
    private void addFieldButton(final String fieldName) {
        Button fieldButton = new Button(ExplainMainActivity.this);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        fieldButton.setText("+ " + fieldName);
        fieldButton.setLayoutParams(lp);
        fieldButton.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                ListView fieldListView = (ListView) findViewById(R.id.fieldListView);
                // A new adapter is made on every tap, so applyFieldSelection and the select-all
                // button act only on the group opened most recently.
                fieldAdapter = new FilterFieldAdapter(ExplainMainActivity.this, R.layout.edit_field_list_item, jobFields.get(fieldName), jobFilter);
                fieldListView.setAdapter(fieldAdapter);
                findViewById(R.id.filter_content_wrapper_scrollview).setVisibility(View.GONE);
                findViewById(R.id.field_selection_wrapper).setVisibility(View.VISIBLE);
                findViewById(R.id.select_field_button).setVisibility(View.VISIBLE);
                findViewById(R.id.applyBtn).setVisibility(View.GONE); //hide the apply button.
            }
        });

        ViewGroup container = (ViewGroup) findViewById(R.id.filter_fields_container);
        container.addView(fieldButton);
    }

    /**
     * Adds one job type checkbox, checked when the filter's type list already holds that name, and
     * keeps the list in step with later clicks.
     */
    private void addTypeCheckBox(final String type) {
        CheckBox typeBox = new CheckBox(ExplainMainActivity.this);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        typeBox.setText(type);
        typeBox.setLayoutParams(lp);
        if (jobFilter != null && jobFilter.getTypes().contains(type)) {
            typeBox.setChecked(true);
        } else {
            typeBox.setChecked(false);
        }
        typeBox.setCompoundDrawablePadding(5);
        typeBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onClick runs the box has already toggled, so isChecked is the new state:
                // unchecked removes the name, checked adds it.
                if(!((CheckBox) v).isChecked()){
                    jobFilter.getTypes().remove(((CheckBox) v).getText().toString());
                }else{
                    jobFilter.getTypes().add(((CheckBox) v).getText().toString());
                }
            }
        });

        ViewGroup container = (ViewGroup) findViewById(R.id.filter_types_container);

        container.addView(typeBox);
    }

    /**
     * Finds a chip by the "field_" plus name tag set in addFieldView; when no such chip exists
     * nothing happens.
     */
    final void removeFieldView(String field) {
        View fieldContainer = ((ViewGroup) findViewById(R.id.selected_fields_container)).findViewWithTag("field_" + field);
        if (fieldContainer != null) {
            ((ViewGroup) findViewById(R.id.selected_fields_container)).removeView(fieldContainer);
        }
    }

    /**
     * Adds a chip for a selected field, styled by the filter_selected_field attribute; tapping it
     * removes the field from the filter and removes the chip itself.
     */
    private void addFieldView(final String field) {
        TextView fieldView = new TextView(ExplainMainActivity.this, null, R.attr.filter_selected_field);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        fieldView.setText(field);
        lp.setMargins(5, 2, 5, 2);
        fieldView.setLayoutParams(lp);
        fieldView.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                jobFilter.getFields().remove(field);
                removeFieldView(field);
            }

        });

        // This tag format must match the lookup in removeFieldView, or chips could not be removed
        // by name.
        fieldView.setTag("field_" + field);
        ViewGroup container = (ViewGroup) findViewById(R.id.selected_fields_container);
        container.addView(fieldView);

    }

    /**
     * Runs on the worker thread from onCreate, since the provider calls block. If they throw, the
     * lists stay null and populateViews skips those sections; the places client is still connected
     * and apiConnected still set.
     */
    final void loadFilterData() {
        try {
            // Because the lists are static, later instances of this activity skip the provider
            // calls once a load succeeded.
            if (jobFields == null) {  //load only once
                jobFields = UserProvider.getInstance().getJobFields();
            }
            if (jobTypes == null) {
                jobTypes = UserProvider.getInstance().getJobTypes();
            }
        } catch (ApiException e) {
            Log.d("filterdialog", "something went wrong");
            e.printStackTrace();
        }
        Log.d("google", "api client...");
        if (apiClient != null) {
            apiClient.connect();
            Log.d("google", "api client done.");
            apiConnected = true;
        } else {
            Log.d("google", "api client error.");
        }
    }
    /**
     * Merges the open group's selection into the filter. Example: group lists A, B, C; filter
     * fields are A, B, X; user selected B and C. The loop removes A and B, leaving X, with removed
     * A, B. B is found in removed, so it keeps its chip and is re-added; C gets a new chip and is
     * added; A is left in removed and its chip is dropped. Result: X, B, C.
     */
    final void applyFieldSelection(){
        // Finished with entering filter, leave setup mode:

        findViewById(R.id.field_selection_wrapper).setVisibility(View.GONE);
        findViewById(R.id.filter_content_wrapper_scrollview).setVisibility(View.VISIBLE);
        findViewById(R.id.select_field_button).setVisibility(View.GONE);
        findViewById(R.id.applyBtn).setVisibility(View.VISIBLE); //show the apply button.
        List<String> removed = new ArrayList<>();
        if (jobFilter != null && jobFilter.getFields() != null) {
            // Takes every field of this group out of the filter first, remembering which were
            // present, so fields from other groups stay untouched.
            for(int i = 0; i < fieldAdapter.getCount(); i++){
                if (jobFilter.getFields().remove(fieldAdapter.getItem(i))) {
                    removed.add(fieldAdapter.getItem(i));
                }
            }
        } else {
            jobFilter.setFields(new ArrayList<String>());
        }

        // A selected field found in removed already has a chip, so only fields that were not in
        // the filter get a new one.
        for (String selected : fieldAdapter.getSelectedItems()) {
            if (!removed.remove(selected)) {
                addFieldView(selected);
            }
            jobFilter.getFields().add(selected);
        }
        // Whatever is left was in the filter but is now deselected, so only its chip still has to
        // go.
        for (String undo : removed) {
            removeFieldView(undo);
        }
    }
    /**
     * Disables apply, disconnects the places client, writes the typed location into the filter,
     * gives the filter to the user and shows progress, then runs the provider's saveJobFilter
     * through a RetryTask; the callback takes the result from msg.obj, sets it on the user and
     * finishes.
     */
    final void saveFilter() {

        findViewById(R.id.applyBtn).setEnabled(false); //! prohibit tapping the button twice
        if (apiClient != null) {
            apiClient.disconnect();
        }
        final User user = ((JobSwipeApplication) getApplication())
                .getCurrentUser();

        Location location = new Location();
        location.setName(((AutoCompleteTextView) findViewById(R.id.autocomplete_places))
                .getText().toString());
        // Before the form is filled (the place adapter is made right after the stored location is
        // shown), the stored location stays.
        if (placeAdapter != null)
            jobFilter.setLocation(location);

        // The user gets the edited filter right away, before the save task has run.
        user.setJobFilter(jobFilter);

        findViewById(R.id.filter_setup_progress).setVisibility(View.VISIBLE);
        findViewById(R.id.filter_content_wrapper_scrollview).setVisibility(
                View.GONE);
        findViewById(R.id.field_selection_wrapper).setVisibility(View.GONE);

        // Receives the save result as msg.obj, cast to JobFilter, and replaces the user's filter
        // with it before closing the screen.
        Handler.Callback handlerSetFilter = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                user.setJobFilter((JobFilter) msg.obj);
                finish();
                return true;
            }
        };
        Method method = null;
        try {
            // Looked up by name and parameter type, so renaming or changing saveJobFilter shows up
            // only at run time as NoSuchMethodException, which is printed and no task runs.
            method = UserProvider.class.getDeclaredMethod(
                    "saveJobFilter", JobFilter.class);

            RetryTask<JobFilter> task = new RetryTask<JobFilter>(
                    ExplainMainActivity.this, UserProvider.getInstance(), method,
                    handlerSetFilter, getApplication());

            task.execute(jobFilter);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the whole form once loading is done: default types, checkboxes, group buttons, chips
     * for fields already chosen, then location permission, place adapter and listeners, and
     * finally swaps the progress view for the content.
     */
    public void populateViews() {
        if (!apiConnected) {
            Log.d("Filter", "waiting, not initlaized yet");
        } else {

            // A filter with no type list gets every known type, so all checkboxes start checked.
            if(jobFilter != null && jobFilter.getTypes() == null && jobTypes != null){
                //manage - no job types?
                jobFilter.setTypes(new ArrayList<String>());
                if (jobTypes != null) {
                    for (String type : jobTypes) {
                        jobFilter.getTypes().add(type);
                    }
                }
            }
            // add job types from list
            if (jobTypes != null) {
                for (String type : jobTypes) {
                    addTypeCheckBox(type);
                }
            }

            // add job fields
            if (jobFields != null) {
                for (Map.Entry<String, List<String>> field : jobFields
                        .entrySet()) {
                    addFieldButton(field.getKey());
                }
            }
            // add alreay selected fields:
            if (jobFilter != null && jobFilter.getFields() != null) {
                for (String field : jobFilter.getFields()) {
                    addFieldView(field);
                }
            }

            AutoCompleteTextView mAutocompleteTextView = (AutoCompleteTextView) findViewById(R.id.autocomplete_places);
            final View clearButton = findViewById(R.id.autocomplete_reset);
            android.location.Location current = null;
            Log.d("explainmainactivity", "check permissions");
            // Request code 1 is matched in onRequestPermissionsResult. Without the permission,
            // current stays null, so the default bounds are used and no reverse geocoding runs
            // here.
            if (ContextCompat.checkSelfPermission(ExplainMainActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.d("explainmainactivity", "check permissions failed");
                // Permission is not granted
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(ExplainMainActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Show an explanation to the user; the permission is requested
                    // again once the user confirms it.
                    Snackbar
                            .make(findViewById(R.id.filterRootWrapper), getString(R.string.permission_rationale_location),
                                    Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.ok), new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityCompat.requestPermissions(ExplainMainActivity.this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            1);
                                }
                            }).show();

                } else {
                    Log.d("explainmainactivity", "request permission");
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(ExplainMainActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);


                }
            } else {
                // Permission has already been granted
                // We can proceed with location specific tasks...
                Log.d("swipefragment", "Location Permission granted");
                current = LocationHelper
                        .requestLocation();
            }
            // A stored location is shown as text and its progress view hidden at once; otherwise
            // that view waits for the task below or the permission result.
            if (jobFilter.getLocation() != null) {
                findViewById(R.id.filter_location_view_progress).setVisibility(View.GONE);
                mAutocompleteTextView.setText(jobFilter.getLocation().getName());
            }
            Log.d("google", "api client good");

            // The single integer narrows predictions to one place type through
            // AutocompleteFilter.create.
            Collection<Integer> filterTypes = new ArrayList<Integer>();

            // place type used to filter the predictions
            filterTypes.add(1007);
            AutocompleteFilter TYPE_FILTER = AutocompleteFilter.create(filterTypes);
            LatLngBounds bounds = DEFAULT_BOUNDS;
            if (current != null) {
                // With a device location, predictions are biased to a 10000f by 10000f box around
                // it instead of DEFAULT_BOUNDS.
                bounds = PlaceAutocompleteAdapter.boundsAround(
                        new LatLng(current.getLatitude(), current.getLongitude()), 10000f,
                        10000f);
            }
            placeAdapter = new PlaceAutocompleteAdapter(ExplainMainActivity.this,
                    android.R.layout.simple_spinner_dropdown_item, apiClient, bounds,
                    TYPE_FILTER);
            // Reverse geocoding fills the location only when the filter has none and a device
            // location exists; in every other case the predictions are refreshed in the
            // background.
            if (jobFilter.getLocation() == null && current != null) {
                new ReverseGeocodeTask(ExplainMainActivity.this).execute(current);
            } else {
                // otherwise just reload the places.
                new AsyncTask<Void, Void, Void>() {

                    // Called from doInBackground; any exception from the update is swallowed so
                    // the task still reaches onPostExecute and hides the progress view.
                    protected Void loadInBackground(Void... params) {
                        try {
                            if (placeAdapter != null) {
                                placeAdapter.updatePredictions(null);
                            }
                        } catch (Exception ex) {
                            // ignored
                        }
                        return null;
                    }

                    // Runs through onPostExecute on the main thread, so touching the adapter and
                    // views here is allowed.
                    protected void onLoadFinished(Void data) {
                        if (placeAdapter != null) {
                            placeAdapter.notifyDataSetChanged();
                        }
                        findViewById(R.id.filter_location_view_progress).setVisibility(View.GONE);
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        return loadInBackground(params);
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        onLoadFinished(aVoid);
                    }
                }.execute();
            }

            // Attached only after the adapter exists; saveFilter reads placeAdapter being non-null
            // as the sign that the form is filled.
            mAutocompleteTextView.setAdapter(placeAdapter);
            clearButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAutocompleteTextView.showDropDown();
                }
            });

            mAutocompleteTextView.setDropDownBackgroundResource(R.color.white);
            // Opens the suggestions on any touch; returning false lets the text view still handle
            // the touch for focus and cursor.
            mAutocompleteTextView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mAutocompleteTextView.showDropDown();
                    return false;
                }
            });
            mAutocompleteTextView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view, int position, long id) {

                    Log.d("location", "onclick");
                    // Hides the keyboard after a suggestion is picked, using the content view's
                    // window token.
                    if (findViewById(android.R.id.content) != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
                    }
                }
            });

            // Same view state that onCreate sets when no loading is needed: content shown,
            // progress and field list hidden.
            findViewById(R.id.filter_setup_progress).setVisibility(View.GONE);
            findViewById(R.id.filter_content_wrapper_scrollview).setVisibility(
                    View.VISIBLE);
            findViewById(R.id.field_selection_wrapper).setVisibility(View.GONE);
        }
    }

    /**
     * Back while a field list is open applies that selection and stays; otherwise it saves, and
     * the activity closes only when the save callback runs.
     */
    @Override
    public void onBackPressed() {
        if(findViewById(R.id.field_selection_wrapper).getVisibility() == View.VISIBLE) {
            //if field selection wrapper is open
            applyFieldSelection();
        } else {
            saveFilter();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    /**
     * Logs and shows the connection error code; no reconnect is tried here.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("CodeActivigy", "onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());

        // Display a simple toast message to the user
        Toast.makeText(this, "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the client to reconnect as soon as the connection is suspended.
     */
    @Override
    public void onConnectionSuspended(int i) {
        apiClient.connect();
    }

    /**
     * The client is built before the worker starts, because loadFilterData connects it and skips
     * that step when it is null.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_filter_explain);
        apiClient = new GoogleApiClient
                .Builder(ExplainMainActivity.this)
                .addApi(Places.GEO_DATA_API)
                .build(); //init apiClient directly
        User user = ((JobSwipeApplication) getApplication()).getCurrentUser();
        // The screen edits this new JobFilter built from the user's current one; saveFilter hands
        // it back to the user.
        jobFilter = new JobFilter(user.getJobFilter());

        // apiConnected starts false and is set only by loadFilterData, which runs on the thread
        // started below, so on creation the progress view is shown while loading runs.
        if (!apiConnected) {
            findViewById(R.id.filter_setup_progress).setVisibility(View.VISIBLE);
            findViewById(R.id.filter_content_wrapper_scrollview).setVisibility(
                    View.GONE);
            findViewById(R.id.field_selection_wrapper).setVisibility(View.GONE);

            // Loading runs off the main thread; the empty message then hands control back to the
            // main thread for populateViews.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    loadFilterData();
                    uiHandler.sendEmptyMessage(0);
                }
            }).start();
        } else {
            findViewById(R.id.filter_setup_progress).setVisibility(View.GONE);
            findViewById(R.id.filter_content_wrapper_scrollview).setVisibility(
                    View.VISIBLE);
            findViewById(R.id.field_selection_wrapper).setVisibility(View.GONE);
        }
// On click apply in  field list button
        findViewById(R.id.select_field_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                applyFieldSelection();
            }

            });

        // select all / deselect all fields of the list
        findViewById(R.id.selectAllBtn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the open group as a whole: when every item is selected all are cleared,
                // otherwise all are selected, then the list redraws.
                if (fieldAdapter.allSelected()) {
                    for (int i = 0; i < fieldAdapter.getCount(); i++) {
                        fieldAdapter.deselect(i);
                    }
                } else {
                    for (int i = 0; i < fieldAdapter.getCount(); i++) {
                        fieldAdapter.select(i);
                    }
                }
                fieldAdapter.notifyDataSetChanged();
            }

        });
// show the first part of tutorial for filters
        findViewById(R.id.tutorialFirstStep).setVisibility(View.VISIBLE);
        findViewById(R.id.tutorialSecondStep).setVisibility(View.GONE);
        // Two-step tutorial: the first tap sets RESULT_OK and shows the second step, and a later
        // tap saves. The swipe hint is marked seen on every tap.
        findViewById(R.id.applyBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //if second part is not shown yet
                if (findViewById(R.id.tutorialSecondStep).getVisibility() == View.GONE) {
                    ExplainMainActivity.this.setResult(RESULT_OK);
                    findViewById(R.id.tutorialFirstStep).setVisibility(View.GONE);
                    findViewById(R.id.tutorialSecondStep).setVisibility(View.VISIBLE);

                } else {
                    //set user filter. etc.
                    saveFilter();
                }
                HintSeenStore.markSeen(getApplicationContext(), HintKey.EXPLAIN_SWIPE);
            }
        });
    }

    /**
     * Does not read grantResults; for request code 1 it asks LocationHelper for a location either
     * way and reverse geocodes only when the filter has no location and one was returned.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("SwipeFragment", "onRequestPermissionsResult");
        switch (requestCode) {
            case 1: {
                android.location.Location current = LocationHelper
                        .requestLocation();
                if (jobFilter.getLocation() == null && current != null) {
                    new ReverseGeocodeTask(ExplainMainActivity.this).execute(current);
                } else {
                    // When no reverse geocoding starts, the location progress view is hidden here
                    // so it does not stay visible.
                    findViewById(R.id.filter_location_view_progress)
                            .setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects on every start and disconnects in onStop, in addition to the connect in
        // loadFilterData and the disconnect in saveFilter.
        apiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        apiClient.disconnect();
    }
}

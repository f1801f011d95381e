/*
 * Edits the current user's job filter in an alert dialog with three panels: a loader, the main
 * form (type checkboxes, field category buttons, chosen field chips and a location autocomplete)
 * and a field checklist. onCreateDialog builds a working JobFilter from the user's filter. Until
 * the shared job types and fields are loaded, it fetches them on a worker thread, whose message to
 * the handler triggers populateViews. Category buttons open the checklist through JobFieldAdapter,
 * and applyFieldSelection merges the result back into the working filter. The positive button or
 * Back either applies a checklist or saves through RetryTask, after which the parent SwipeFragment
 * updates its filter icon and reloads jobs; the negative button resets the form.
 */
package com.obvotix.jobswipr;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.obvotix.jobswipr.exception.ApiException;
import com.obvotix.jobswipr.pojo.JobFilter;
import com.obvotix.jobswipr.pojo.Location;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.LocationHelper;
import com.obvotix.jobswipr.util.PlaceAutocompleteAdapter;
import com.obvotix.jobswipr.viewHelper.RetryTask;
import com.obvotix.jobswipr.viewHelper.layouts.FlowLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class FilterDialogFragment extends DialogFragment {
    /**
     * Static caches shared by every instance; each is fetched only while still null, so once
     * loaded, later instances reuse it without another provider call.
     */
    static List<String> jobTypes = null;
    static Map<String, List<String>> jobFields = null;
    /**
     * Fallback search area for place autocomplete, used when LocationHelper gives no device
     * location.
     */
    private static final LatLngBounds DEFAULT_BOUNDS = new LatLngBounds(
            new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));

    /**
     * Inflated once in onCreateDialog and kept, so a recreated dialog reuses the same view tree
     * and the widgets already added to it.
     */
    View dialogView;
    Button positiveButton, negativeButton;
    /**
     * Working copy edited by all the controls; it is put on the user object only in saveFilter.
     */
    JobFilter jobFilter;
    /**
     * Set only when a field category button is clicked; applyFieldSelection and the field apply
     * button read it, so a category must have been opened first.
     */
    JobFieldAdapter fieldAdapter;
    PlaceAutocompleteAdapter placesAdapter;
    /**
     * Set once loadJobOptions has loaded the options. When true, onCreateDialog skips the
     * background load.
     */
    boolean dataLoaded = false;
    /**
     * Runs on the looper of the thread that created the fragment, so the message sent by the
     * loader thread in onCreateDialog moves populateViews off the worker thread; it is skipped
     * once the dialog is no longer showing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (showing) {
                populateViews();
            }
        }
    };
    /**
     * Set in show and cleared in onDismiss; it blocks repeated show calls and stale populateViews
     * calls.
     */
    boolean showing = false;

    public static FilterDialogFragment newInstance() {
        return new FilterDialogFragment();
    }

    /**
     * Clicking the button builds a fresh JobFieldAdapter for that category's field list, with
     * boxes pre-checked from jobFilter, and swaps the main panel for the checklist panel; the
     * reset button is hidden while the checklist is shown.
     */
    private void addFieldButton(final String field) {

        ViewGroup layout = (ViewGroup) dialogView.findViewById(R.id.fieldButtons);
        final Button button = new Button(dialogView.getContext());
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT
        );
        button.setText("+ " + field);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ListView checkBoxes = (ListView) dialogView.findViewById(R.id.checkBoxLayout);

                fieldAdapter = new JobFieldAdapter(dialogView.getContext(), R.layout.checkbox, jobFields.get(field), jobFilter);
                checkBoxes.setAdapter(fieldAdapter);
                negativeButton.setVisibility(View.GONE);
                dialogView.findViewById(R.id.filtermain).setVisibility(View.GONE);
                dialogView.findViewById(R.id.fieldform).setVisibility(View.VISIBLE);
            }
        });
        layout.addView(button);

    }

    /**
     * Relies on jobFilter.getTypes() being non-null, which populateViews ensures before creating
     * checkboxes. The initial checked state mirrors the list, so each click adds or removes the
     * label and keeps list and box in step.
     */
    private void addTypeCheckBox(String type) {

        ViewGroup layout = (ViewGroup) dialogView.findViewById(R.id.typeCheckBoxes);
        CheckBox checkBox = new CheckBox(dialogView.getContext());
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT
        );
        checkBox.setText(type);
        checkBox.setLayoutParams(layoutParams);
        if (jobFilter.getTypes().contains(type)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setCompoundDrawablePadding(5);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((CheckBox) v).isChecked()) {

                    jobFilter.getTypes().remove(((CheckBox) v).getText().toString());

                } else {
                    jobFilter.getTypes().add(((CheckBox) v).getText().toString());
                }
            }
        });

        layout.addView(checkBox);


    }

    /**
     * Runs on the worker thread started in onCreateDialog. dataLoaded becomes true only when
     * neither call throws. After an ApiException it stays false, populateViews does nothing and
     * the loader panel stays visible, while a list fetched before the failure stays cached.
     */
    final void loadJobOptions() {

        try {
            if (jobFields == null) {

                jobFields = UserProvider.getInstance().getJobFields();
            }
            if (jobTypes == null) {

                jobTypes = UserProvider.getInstance().getJobTypes();

            }
            dataLoaded = true;


        } catch (ApiException e1) {
            Log.d("filterdialog", "something went wrong");
            e1.printStackTrace();
        }


    }

    /**
     * Chips are found by the "field_" + name tag set in addFieldView; a missing chip is ignored,
     * and with duplicate tags only the first match is removed.
     */
    final void removeFieldView(String field) {
        View theView = ((ViewGroup) dialogView.findViewById(R.id.chosenFields)).findViewWithTag("field_" + field);
        if (theView != null) {
            ((ViewGroup) dialogView.findViewById(R.id.chosenFields)).removeView(theView);

        }


    }

    /**
     * Merges the open checklist into jobFilter. Example: category [A, B, C], filter fields [A, X],
     * only B checked. The loop removes A and remembers it as already shown, leaving [X]. B is new,
     * so it gets a chip and fields become [X, B]. A is left over in alreadyExisting, so its chip
     * is removed. Fields outside the category, like X, are untouched.
     */
    final void applyFieldSelection() {
        dialogView.findViewById(R.id.fieldform).setVisibility(View.GONE);
        dialogView.findViewById(R.id.filtermain).setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        List<String> alreadyExisting = new ArrayList<>();

        if (jobFilter != null && jobFilter.getFields() != null) {
            for (int i = 0; i < fieldAdapter.getCount(); i++) {
                boolean exists = jobFilter.getFields().remove(fieldAdapter.getItem(i));
                if (exists) {
                    alreadyExisting.add(fieldAdapter.getItem(i));
                }


            }
        } else {

            // When the filter has no field list yet, a new one is made and every checked field
            // gets a chip.
            jobFilter.setFields(new ArrayList<String>());
        }
        for (String field : fieldAdapter.getSelectedItems()) {
            // Removing the match consumes it, so whatever remains after this loop was shown before
            // but is now unchecked.
            boolean exists = alreadyExisting.remove(field);
            if (!exists) {
                addFieldView(field);

            }
            jobFilter.getFields().add(field);

        }
        for (String field : alreadyExisting) {
            removeFieldView(field);
        }
    }

    /**
     * The tag lets removeFieldView find this chip later; tapping the chip drops the field from the
     * filter and removes the chip at once.
     */
    private void addFieldView(final String field) {

        ViewGroup layout = (ViewGroup) dialogView.findViewById(R.id.chosenFields);
        final TextView view = new TextView(dialogView.getContext(), null, R.attr.selectedField);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT
        );
        view.setText(field);
        layoutParams.setMargins(5, 2, 5, 2);

        view.setLayoutParams(layoutParams);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                jobFilter.getFields().remove(field);
                removeFieldView(field);
            }
        });
        view.setTag("field_" + field);
        layout.addView(view);

    }

    /**
     * Does nothing once the fragment is detached. The location is rebuilt from the typed text
     * alone, the working filter is put on the user before the server answers, and the form is
     * replaced by the loader while the save runs.
     */
    final void saveFilter() {
        if (getActivity() != null) {
            positiveButton.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            final User user = ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser();
            final Location location = new Location();
            location.setName(((AutoCompleteTextView) dialogView.findViewById(R.id.autoCompleteTextView1)).getText().toString());
            jobFilter.setLocation(location);
            user.setJobFilter(jobFilter);
            dialogView.findViewById(R.id.filterloader).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.filtermain).setVisibility(View.GONE);
            dialogView.findViewById(R.id.fieldform).setVisibility(View.GONE);


            try {

                // saveJobFilter(JobFilter) is looked up by reflection and handed to RetryTask
                // together with the provider, a callback and the application; execute supplies
                // jobFilter as the argument.
                RetryTask<JobFilter> saveFilterTask = new RetryTask<>(
                        getActivity(),
                        UserProvider.getInstance(),
                        UserProvider.class.getDeclaredMethod(
                                "saveJobFilter",
                                JobFilter.class
                        ),
                        new Handler.Callback() {

                            @Override
                            public boolean handleMessage(Message msg) {

                                // Acts only while the dialog still has a parent fragment and a
                                // user, and returns true only in that case. msg.obj is taken as
                                // the JobFilter returned by the save and replaces the one set on
                                // the user earlier.
                                if (getParentFragment() != null && user != null) {
                                    if (getDialog() != null) {
                                        getDialog().dismiss();
                                    }
                                    user.setJobFilter((JobFilter) msg.obj);
                                    if (getActivity() != null) {
                                        Snackbar.make(getActivity().findViewById(R.id.main_content), getString(R.string.filter_saved_snackbar_text), Snackbar.LENGTH_SHORT).show();
                                    }
                                    // The icon shows the checked state when the saved filter has
                                    // at least one type or any location; an empty type list with
                                    // no location shows the plain icon.
                                    if (user.getJobFilter() != null && (
                                            (user.getJobFilter().getTypes() != null && user.getJobFilter().getTypes().size() > 0)
                                                    || user.getJobFilter().getLocation() != null)) {
                                        ((SwipeFragment) getParentFragment()).filterButton.setImageResource(R.drawable.ic_action_filter_checked);
                                    } else {
                                        ((SwipeFragment) getParentFragment()).filterButton.setImageResource(R.drawable.ic_action_filter);

                                    }
                                    ((SwipeFragment) getParentFragment()).reloadJobs();
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        },
                        getActivity().getApplication()
                );

                saveFilterTask.execute(jobFilter);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs dataLoaded and a parent fragment, which must be a SwipeFragment because of the casts
     * below. Nothing is cleared first, so each call adds another set of checkboxes, buttons and
     * chips.
     */
    public void populateViews() {
        if (dataLoaded && getParentFragment() != null) {
            // A filter with no type list is treated as all types chosen: every known type is
            // copied in, so every checkbox starts checked. An empty list, as set by reset, leaves
            // all boxes unchecked.
            if (jobFilter.getTypes() == null) {
                jobFilter.setTypes(new ArrayList<String>());
                for (String type : jobTypes) {
                    jobFilter.getTypes().add(type);
                }
            }


            for (String type : jobTypes) {
                addTypeCheckBox(type);
            }
            // One button per category key; a category's fields are shown only after its button
            // opens the checklist.
            for (Map.Entry<String, List<String>> entry : jobFields.entrySet()) {
                addFieldButton(entry.getKey());
            }
            if (jobFilter != null && jobFilter.getFields() != null) {
                for (String field : jobFilter.getFields()) {
                    addFieldView(field);

                }
            }
            final AutoCompleteTextView locationInput = (AutoCompleteTextView) dialogView.findViewById(R.id.autoCompleteTextView1);

            View imageButton = dialogView.findViewById(R.id.locbutton);

            // May be null, in which case DEFAULT_BOUNDS is used and old predictions are cleared
            // below.
            final android.location.Location location = LocationHelper.requestLocation();

            dialogView.findViewById(R.id.loclpr).setVisibility(View.GONE);
            if (jobFilter.getLocation()!=null){
                locationInput.setText(jobFilter.getLocation().getName());
            }

            Log.d("google", "api client good");
            Collection<Integer> filterTypes = new ArrayList<>();
            filterTypes.add(1007);


            AutocompleteFilter filter = AutocompleteFilter.create(filterTypes);
            LatLngBounds bounds = DEFAULT_BOUNDS;
            // With a device location, the search area becomes a 10000.0 by 10000.0 box built by
            // PlaceAutocompleteAdapter.boundsAround around that point instead of the fallback.
            if (location != null) {
                bounds = PlaceAutocompleteAdapter.boundsAround(new LatLng(location.getLatitude(), location.getLongitude()), 10000.0F, 10000.0F);
            }
            placesAdapter = new PlaceAutocompleteAdapter(dialogView.getContext(), android.R.layout.simple_list_item_1,
                    ((SwipeFragment) getParentFragment()).getGoogleApiClient(), bounds, filter
            );
            // Without a saved location but with a device location, ReverseGeocodeTask2 looks up
            // one address in the background and offers "postal code admin area, country" as the
            // only prediction; otherwise old predictions are cleared.
            if (jobFilter.getLocation()==null &&  location!= null) {

                ReverseGeocodeTask2 reverse = new ReverseGeocodeTask2(this);
                reverse.execute(location);
            }else{
                //deletes previous predictions and update adapter
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        if (placesAdapter != null) {
                            placesAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        // updatePredictions runs on the background thread and notifyDataSetChanged
                        // runs in onPostExecute on the UI thread, so the list view is only touched
                        // from the UI thread.
                        if (placesAdapter != null) {
                            placesAdapter.updatePredictions(null);
                        }
                        return null;

                    }
                }.execute();

            }

            locationInput.setAdapter(placesAdapter);


            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationInput.showDropDown();
                }
            });
            // Returning false leaves the touch to the text field's normal handling, so focus and
            // cursor still work while the dropdown opens.
            locationInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    locationInput.showDropDown();
                    return false;
                }
            });
            locationInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Log.d("location", "onclick");

                    // Choosing a prediction hides the soft keyboard; the chosen text stays in the
                    // field and is read only in saveFilter.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
                }

            });
            // The loader gives way to the main form only after all widgets are built.
            dialogView.findViewById(R.id.filterloader).setVisibility(View.GONE);
            dialogView.findViewById(R.id.filtermain).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.fieldform).setVisibility(View.GONE);
        } else {
            Log.d("Filter", "getParentFragment is null");
        }


    }

    /**
     * Each call rebuilds jobFilter from the user's current filter; getActivity() and the current
     * user must be non-null here.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final User user = ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser();
        jobFilter = new JobFilter(user.getJobFilter());


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (dialogView == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialogView = inflater.inflate(R.layout.filter_dialog_layout, null);

        }
        // While loading, only the loader panel shows. The worker sends its message whether or not
        // loading succeeded, and populateViews checks dataLoaded itself. When data is already
        // loaded, the main form is shown directly and populateViews is not run again, so the
        // widgets already in the kept dialogView are reused.
        if (!dataLoaded) {
            dialogView.findViewById(R.id.filterloader).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.filtermain).setVisibility(View.GONE);
            dialogView.findViewById(R.id.fieldform).setVisibility(View.GONE);

            new Thread(
                    new Runnable() {

                        @Override
                        public void run() {
                            loadJobOptions();
                            handler.sendEmptyMessage(0);

                        }
                    }
            ).start();
        } else {
            dialogView.findViewById(R.id.filterloader).setVisibility(View.GONE);
            dialogView.findViewById(R.id.filtermain).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.fieldform).setVisibility(View.GONE);

        }
        // Back is handled on key release unless canceled, mirroring the positive button; returning
        // true consumes it, so Back does not dismiss the dialog.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                      @Override
                      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                          boolean handled = false;
                          if (keyCode == KeyEvent.KEYCODE_BACK &&
                                  event.getAction() == KeyEvent.ACTION_UP &&
                                  !event.isCanceled()) {
                              handled = true;
                              if (dialogView.findViewById(R.id.fieldform).getVisibility() == View.VISIBLE) {
                                  applyFieldSelection();
                              } else {
                                  saveFilter();
                              }
                          }
                          return handled;
                      }

                  }
        );

        // Toggles the whole checklist: if every box is checked all are cleared, otherwise all are
        // checked. With three fields and two checked, one press checks all three and a second
        // press clears them. notifyDataSetChanged redraws the rows from selections.
        dialogView.findViewById(R.id.fieldApplyButton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                }
        );

        // The no-op button handlers only make AlertDialog create the buttons. The listeners set in
        // onShow replace the default ones, which would dismiss the dialog on every click, so the
        // dialog can stay open to apply a checklist or show the loader.
        final AlertDialog dialog = builder
                .setView(dialogView, 16, 16, 16, 16)
                .setPositiveButton(getString(R.string.action_apply_filter), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // handled by the listener set in onShow
                    }
                })
                .setNegativeButton(getString(R.string.action_reset_filter), new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // handled by the listener set in onShow
                    }
                })
                .create();
        // Button views are only available once the dialog is shown, so they are fetched and wired
        // here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Log.d("filter", "onShow");
                positiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.d("filter", "positive button");
                        if (dialogView.findViewById(R.id.fieldform).getVisibility() == View.VISIBLE) {
                            applyFieldSelection();
                        } else {
                            saveFilter();
                        }

                    }
                });
                // Clears the working filter to no location, no types and no fields, and clears the
                // matching widgets; nothing is sent until the filter is applied. The empty type
                // list leaves all types unchecked instead of triggering the all-types default in
                // populateViews.
                negativeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.d("filter", "reset button");

                        jobFilter.setLocation(null);
                        jobFilter.setTypes(new ArrayList<String>());
                        jobFilter.setFields(new ArrayList<String>());
                        ((AutoCompleteTextView) dialogView.findViewById(R.id.autoCompleteTextView1)).setText("");

                        for (int i = 0; i < ((ViewGroup) dialogView.findViewById(R.id.typeCheckBoxes)).getChildCount(); i++) {
                            if (((ViewGroup) dialogView.findViewById(R.id.typeCheckBoxes)).getChildAt(i) instanceof CheckBox) {
                                ((CheckBox) ((ViewGroup) dialogView.findViewById(R.id.typeCheckBoxes)).getChildAt(i)).setChecked(false);
                            }

                        }
                        ((ViewGroup) dialogView.findViewById(R.id.chosenFields)).removeAllViews();

                    }
                });


            }
        });
        // Copies the window attributes and widens the dialog to match its parent's width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);


        return dialog;
    }

    /**
     * Clearing showing lets show open the dialog again and makes the handler ignore a late load
     * message.
     */
    @Override

    public void onDismiss(DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }

    /**
     * Ignores a second show call while the dialog is already showing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!showing) {

            super.show(manager, tag);
            showing = true;
        }
    }
}

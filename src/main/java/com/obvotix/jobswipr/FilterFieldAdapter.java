/*
 * Shows a list of field names as checkboxes and keeps a parallel list of checked flags, seeded
 * from the fields already in the given filter. Each checkbox carries its row position in its tag,
 * so a click writes its new state into the matching flag. getSelectedItems turns the flags back
 * into the chosen names, while select and deselect set single flags from outside.
 */
package com.obvotix.jobswipr;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.obvotix.jobswipr.pojo.JobFilter;

import java.util.ArrayList;
import java.util.List;

public class FilterFieldAdapter extends ArrayAdapter<String> {
    /**
     * One flag per item, at the same index as the adapter's item list; every read and write
     * indexes by row position.
     */
    ArrayList<Boolean> checkedStates;

    public FilterFieldAdapter(Context context, int resource, List<String> objects, JobFilter filter) {
        super(context, resource, objects);
        checkedStates = new ArrayList<>(objects.size());

        // mark the items already in the filter as checked
        for (int i = 0; i < objects.size(); i++) {
            // When the filter has no field list, every item starts unchecked; a name listed twice
            // in objects gets its own flag at each position.
            if(filter.getFields()!=null && filter.getFields().contains(objects.get(i)))checkedStates.add(true);
            else checkedStates.add(false);
        }
    }


    public List<String> getSelectedItems() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < checkedStates.size(); i++) {
            // getItem(i) lines up with flag i because the constructor added the flags in item
            // order.
            if (checkedStates.get(i)) items.add(getItem(i));
        }
        return items;
    }

    public void select(int pos) {
        checkedStates.set(pos, true);
    }
    public void deselect(int pos) {
        checkedStates.set(pos, false);
    }

    /**
     * An empty list counts as all selected and returns true.
     */
    public boolean allSelected() {
        for (int i = 0; i < checkedStates.size(); i++) {
            if (!checkedStates.get(i)) return false;
        }
        return true;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        try {
            v = convertView;
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.filter_field_list_item, null);
            }

            // set up our checkbox like you would in a regular adapter
            CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkbox);
            // Views are recycled, so the tag is reset on every bind and the click listener reads
            // the row it now shows, not the row it was inflated for.
            checkBox.setTag(position); // This line is important.

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    Log.d("size of sel", "" + checkedStates.size());
                    Log.d("current one", "" + (int) cb.getTag());
                    // isChecked already holds the toggled state when onClick runs, so the flag
                    // takes the value the user sees.
                    checkedStates.set((int) cb.getTag(), cb.isChecked());

                }
            });
            checkBox.setText(getItem(position));
            // A null flag is shown as unchecked.
            checkBox.setChecked((checkedStates.get(position) != null ? checkedStates.get(position) : false));
        } catch (Exception ex) {
            Log.d("exception", ex.getMessage());
            v = null;
        }

        return v;
    }

}

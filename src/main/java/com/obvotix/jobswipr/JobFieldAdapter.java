/*
 * Lists one category's field names as checkboxes and tracks which are checked in a boolean list
 * aligned by index with the items. Entries start checked when the filter's field list contains
 * them. Row clicks write back into that list, select, deselect and allSelected act on it directly,
 * and getSelectedItems returns the checked names in list order.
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

public class JobFieldAdapter extends ArrayAdapter<String> {
    /**
     * Same length and order as the adapter's items; the item list must not change size after
     * construction, or the indexes stop lining up.
     */
    ArrayList<Boolean> selections;

    public JobFieldAdapter(Context context, int resourceId, List<String> jobFields, JobFilter jobFilter) {
        super(context, resourceId, jobFields);
        selections = new ArrayList<>(jobFields.size());
        for (int i = 0; i < jobFields.size(); i++) {
            if (jobFilter.getFields() != null &&
                    jobFilter.getFields().contains(jobFields.get(i))) {
                selections.add(true);
            } else {
                selections.add(false);

            }
        }
    }

    public List<String> getSelectedItems() {
        List<String> selected = new ArrayList<String>();
        for (int i = 0; i < selections.size(); i++) {
            if (selections.get(i)) {
                selected.add(this.getItem(i));
            }


        }
        return selected;
    }

    public void select(int position) {
        selections.set(position, true);


    }

    public void deselect(int position) {
        selections.set(position, false);


    }

    /**
     * Returns true for an empty list, since no entry is unchecked.
     */
    public boolean allSelected() {
        for (int i = 0; i < selections.size(); i++) {
            if (!selections.get(i)) {
                return false;
            }

        }
        return true;
    }

    /**
     * Rows are recycled, so the tag is reset to the current position and the listener is replaced
     * on every bind; a click then writes the box's new state to the right index. Any exception is
     * logged and yields a null row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        try {

            if (null == convertView) {
                final LayoutInflater inflater = LayoutInflater.from(this.getContext());
                row = inflater.inflate(R.layout.checkbox, null);
            } else {
                row = convertView;
            }
            CheckBox checkBox = (CheckBox) row.findViewById(R.id.job_field_check_box);
            checkBox.setTag(position);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    Log.d("size of sel", "" + selections.size());
                    Log.d("current one", "" + (Integer) checkBox.getTag());
                    selections.set((Integer) checkBox.getTag(), checkBox.isChecked());
                }
            });
            checkBox.setText(this.getItem(position));
            checkBox.setChecked((selections.get(position)!=null)?selections.get(position):false);
        } catch (Exception x) {
            Log.d("exception", x.getMessage());
            row = null;
        }


        return row;
    }
}

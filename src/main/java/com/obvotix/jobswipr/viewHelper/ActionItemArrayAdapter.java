/*
 * Renders one list row per action item and pairs each item with its recorded result to show it as
 * to do, in progress or done. getView reuses a recycled row or inflates the layout given to the
 * constructor. It then looks up the first result for the item's action and, from that, picks the
 * text colors, the status and remaining texts, and an icon for the item's type. The results list
 * is only read here, and when it is null every item shows as to do.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.pojo.ActionItem;
import com.obvotix.jobswipr.pojo.ActionItemResult;
import com.obvotix.jobswipr.util.ActionItemHelper;

import java.util.List;

public class ActionItemArrayAdapter extends ArrayAdapter<ActionItem> {
    List<ActionItemResult> results;
    private int layoutRes;
    private Activity activity;


    public ActionItemArrayAdapter(Activity act, int layoutRes, List<ActionItem> items, List<ActionItemResult> results) {
        super(act, layoutRes, items);
        this.results = results;
        this.activity = act;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row comes back with whatever its last item set, so every view touched below
        // has to be set again on each call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        ActionItem ai = getItem(position);
        if (ai != null) {
            ActionItemResult res = null;
            boolean dismissed = false;
            if (results != null) {
                // Only the first result with the same action counts. A result with an end time
                // marks the item dismissed, one without an end time marks it in progress, and no
                // match leaves res null for the to-do state.
                for (ActionItemResult result : results) {
                    if (result.getAction() == ai.getAction()) {
                        if (result.getEndTime() != null) {
                            dismissed = true;
                        }
                        res = result;
                        break;
                    }
                }
            }
            TextView title = ((TextView) convertView.findViewById(R.id.title));
            title.setText(ai.getTitle());
            TextView remaining = (TextView) convertView.findViewById(R.id.remaining);
            TextView status = (TextView) convertView.findViewById(R.id.status);
            ImageView icon_add = (ImageView) convertView.findViewById(R.id.icon_add);

            if (!dismissed) {
                // Both views are made visible again because the dismissed branch hides status, and
                // this row may be a recycled one from that branch.
                status.setVisibility(View.VISIBLE);
                remaining.setVisibility(View.VISIBLE);
                //status
                remaining.setText(ActionItemHelper.formatRemaining(ai, res));
                // Grey marks an item that has no result yet, while black marks one whose result
                // has started but has not ended.
                if (res == null) {
                    remaining.setTextColor(Color.GRAY);
                    status.setTextColor(Color.GRAY);
                    title.setTextColor(Color.GRAY);
                    status.setText(activity.getString(R.string.status_todo));
                } else {
                    remaining.setTextColor(Color.BLACK);
                    status.setTextColor(Color.BLACK);
                    title.setTextColor(Color.BLACK);
                    status.setText(activity.getString(R.string.status_doing));
                }

                // Each type gets its own FontAwesome icon in dark grey at 20dp, and any type other
                // than photo, video or file falls back to an asterisk.
                switch (ai.getType()) {
                    case PHOTO:
                        icon_add.setImageDrawable(
                                new IconicsDrawable(convertView.getContext(), FontAwesome.Icon.faw_camera)
                                        .color(Color.DKGRAY)
                                        .sizeDp(20));
                        break;
                    case VIDEO:
                        icon_add.setImageDrawable(
                                new IconicsDrawable(convertView.getContext(), FontAwesome.Icon.faw_video_camera)
                                        .color(Color.DKGRAY)
                                        .sizeDp(20));
                        break;
                    case FILE:
                        icon_add.setImageDrawable(
                                new IconicsDrawable(convertView.getContext(), FontAwesome.Icon.faw_file)
                                        .color(Color.DKGRAY)
                                        .sizeDp(20));
                        break;
                    default:
                        icon_add.setImageDrawable(new IconicsDrawable(convertView.getContext(), FontAwesome.Icon.faw_asterisk).color(Color.DKGRAY).sizeDp(20));
                }
            } else {
                //remove all entries not needed when done
                icon_add.setImageDrawable(new IconicsDrawable(convertView.getContext(), FontAwesome.Icon.faw_check_square_o).color(Color.DKGRAY).sizeDp(20));
                // Done rows drop the status line and show a check icon, and the remaining text is
                // reused for the done label.
                status.setVisibility(View.GONE);
                //verschoenern
                remaining.setTextColor(Color.parseColor("#006400"));//darkgreen
                remaining.setText(getContext().getString(R.string.done));
                title.setTextColor(Color.BLACK);
            }


        }
        return convertView;
    }
}

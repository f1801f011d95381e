/*
 * Shows a user's extra profile fields (photos, PDFs, links and so on) as list rows with a type
 * icon, a title, a URL preview for website and portfolio entries, and a visibility switch.
 * Toggling the switch sends a UserExtra that holds only the id and the new visibility to
 * UserProvider.updateUserExtra, called by reflection through a RetryTask, and then updates the
 * item's visibility. A field can only be toggled when it has a URL or file; otherwise a toast is
 * shown and the switch is turned off. getView and bindView fill rows the same way, except that
 * bindView hides the switch.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.ProfileFragment;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.pojo.UserExtra;
import com.obvotix.jobswipr.pojo.UserExtra.TYPE;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.LongPairCallback;

import java.util.List;

public class UserExtraAdapter extends ArrayAdapter<UserExtra> {
    private int layoutResId;
    final int unsetPosition = -1;
    ProfileFragment profileFragment;
    Activity activity;

    /**
     * activity supplies the RetryTask's context and the Application passed to updateUserExtra.
     */
    public UserExtraAdapter(Activity activity, int layoutResourceId, List<UserExtra> field_list, ProfileFragment profileFragment ) {
        super(activity, layoutResourceId, field_list);
        this.profileFragment = profileFragment;
        this.layoutResId = layoutResourceId;
        this.activity = activity;
    }

    /**
     * Returns a black 20dp icon for each listed type, and null for a null type or any type without
     * a case; callers pass the result straight to setImageDrawable.
     */
    public static Drawable iconFor(Context _context, TYPE type) {
        IconicsDrawable icon = null;
        if (type != null) {
            switch (type) {
                case PHOTO:
                    icon = new IconicsDrawable(_context, FontAwesome.Icon.faw_picture_o).color(Color.BLACK).sizeDp(20);
                    break;
                case PDF:
                    icon = new IconicsDrawable(_context, FontAwesome.Icon.faw_file_pdf_o).color(Color.BLACK).sizeDp(20);
                    break;
                case PORTFOLIO:
                    icon = new IconicsDrawable(_context, FontAwesome.Icon.faw_file_text_o).color(Color.BLACK).sizeDp(20);
                    break;
                case LINKEDIN:
                    icon = new IconicsDrawable(_context, FontAwesome.Icon.faw_linkedin).color(Color.BLACK).sizeDp(20);
                    break;
                case GOOGLE:
                    icon = new IconicsDrawable(_context, FontAwesome.Icon.faw_google).color(Color.BLACK).sizeDp(20);
                    break;
                case FACEBOOK:
                    icon = new IconicsDrawable(_context, FontAwesome.Icon.faw_facebook).color(Color.BLACK).sizeDp(20);
                    break;
                case XING:
                    icon = new IconicsDrawable(_context, FontAwesome.Icon.faw_xing).color(Color.BLACK).sizeDp(20);
                    break;
                case WEBSITE:
                    icon = new IconicsDrawable(_context, GoogleMaterial.Icon.gmd_web).color(Color.BLACK).sizeDp(20);
                    break;
                case OTHER:
                    icon = new IconicsDrawable(_context, FontAwesome.Icon.faw_bookmark_o).color(Color.BLACK).sizeDp(20);
                    break;
            }
        }
        return icon;
    }

    /**
     * Fills a row like getView, but first hides the visibility switch, whose checked state and
     * listener are still set below.
     */
    public View bindView(int position, View row, ViewGroup parent) {
        final UserExtra item = getItem(position);

        // Reuses a recycled row when one is given, and inflates layoutResId only for a new row,
        // without attaching it to parent.
        if (row == null) {
            LayoutInflater mInflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = mInflater.inflate(layoutResId, parent, false);
        }
        View visibilitySwitch = row.findViewById(R.id.switch_visible);
        visibilitySwitch.setVisibility(View.GONE);
        // For an item with no type, the row's title, icon, URL and switch are not touched.
        if (item.getType() != null) {
            TextView title = (TextView) row.findViewById(R.id.title);
            final TextView url = (TextView) row.findViewById(R.id.preview_url);
            ImageView imageview = (ImageView) row.findViewById(R.id.photo);
            Drawable drawable = iconFor(row.getContext(), item.getType());
            imageview.setImageDrawable(drawable);
            if (url != null) {
                // Only website and portfolio entries show their URL; every other type hides the
                // preview view, so a recycled row does not keep an earlier URL.
                switch (item.getType()) {
                    case WEBSITE:
                    case PORTFOLIO: {
                        url.setVisibility(View.VISIBLE);
                        url.setText(item.getUrl());
                        break;
                    }
                    default: {
                        url.setVisibility(View.GONE);
                        break;
                    }
                }
            }

            title.setText(item.getTitle());
            final Switch s = (Switch) row.findViewById(R.id.switch_visible);
            if (s != null) {
                // A null visibility counts as hidden.
                s.setChecked(item.isVisible()==null ? false : item.isVisible());

                // Set on every bind, so a recycled row's switch acts on the item now shown, which
                // is captured as the final item.
                s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh object is sent instead of item, so only its id and visibility
                        // are set.
                        UserExtra e = new UserExtra();


                        // Precondition: the field has a URL or file; null, empty and the
                        // "[NO_FILE_YET]" marker are refused.
                        if (item.getUrl()!=null && !item.getUrl().equals("[NO_FILE_YET]") && !item.getUrl().isEmpty()) {
                            e.setId(item.getId());
                            // By the time onClick runs, the Switch has already toggled, so
                            // isChecked gives the state the user chose.
                            if (s.isChecked()) {
                                e.setVisible(true);
                            } else {
                                e.setVisible(false);
                            }
                            // These types must match updateUserExtra's declared parameters
                            // exactly, or getDeclaredMethod throws NoSuchMethodException. The five
                            // execute arguments follow the same order, with the descriptor,
                            // callback and string passed as null.
                            final Class<?>[] parameterTypes = { Application.class, UserExtra.class, AssetFileDescriptor.class, LongPairCallback.class, String.class};
                            try {
                                new RetryTask<>(activity, UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("updateUserExtra", parameterTypes), null/*callback*/, activity.getApplication()).execute(activity.getApplication(), e, null, null, null);
                                // Applied as soon as execute returns, without waiting for the
                                // update's outcome.
                                item.setVisible(e.isVisible());


                            } catch (NoSuchMethodException e1) {
                                e1.printStackTrace();
                            }

                        }else{
                            Toast.makeText(getContext(), R.string.precondition_failed_field_has_not_file_or_url, Toast.LENGTH_SHORT).show();
                            // Reverts the toggle, since a field without a file or URL stays
                            // hidden.
                            s.setChecked(false);
                        }
                    }
                });

            }
        }
        return row;
    }

    /**
     * Binds a row the same way as bindView but leaves the switch's visibility unchanged; the list
     * calls this for each row it shows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserExtra item = getItem(position);

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflater.inflate(layoutResId, parent, false);
        }
        Log.d("field is ", item.getId());

        if (item.getType() != null) {
            TextView title = (TextView) convertView.findViewById(R.id.title);
            final TextView url = (TextView) convertView.findViewById(R.id.preview_url);

            ImageView imageview = (ImageView) convertView.findViewById(R.id.photo);
            Drawable drawable = iconFor(convertView.getContext(), item.getType());
            imageview.setImageDrawable(drawable);
            if (url != null) {
                switch (item.getType()) {
                    case WEBSITE:
                    case PORTFOLIO: {
                        url.setVisibility(View.VISIBLE);
                        url.setText(item.getUrl());
                        break;
                    }
                    default: {
                        url.setVisibility(View.GONE);
                        break;
                    }
                }
            }

            title.setText(item.getTitle());
            final Switch s = (Switch) convertView.findViewById(R.id.switch_visible);
            if (s != null) {
                s.setChecked(item.isVisible()==null ? false : item.isVisible());

                // Same toggle handling as bindView's listener: it checks for a URL or file, then
                // either sends the id and visibility through RetryTask or reverts with a toast.
                s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserExtra e = new UserExtra();


                        if (item.getUrl()!=null && !item.getUrl().equals("[NO_FILE_YET]") && !item.getUrl().isEmpty()) {
                            e.setId(item.getId());
                            if (s.isChecked()) {
                                e.setVisible(true);
                            } else {
                                e.setVisible(false);
                            }
                            final Class<?>[] parameterTypes = { Application.class, UserExtra.class, AssetFileDescriptor.class, LongPairCallback.class, String.class};
                            try {
                                new RetryTask<>(activity, UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("updateUserExtra", parameterTypes), null/*callback*/, activity.getApplication()).execute(activity.getApplication(), e, null, null, null);
                                item.setVisible(e.isVisible());


                            } catch (NoSuchMethodException e1) {
                                e1.printStackTrace();
                            }

                        }else{
                            Toast.makeText(getContext(), R.string.precondition_failed_field_has_not_file_or_url, Toast.LENGTH_SHORT).show();
                            s.setChecked(false);
                        }
                    }
                });

            }
        }
        return convertView;
    }


}

/*
 * Shows the current user's profile extras as a tappable list, plus an edit form for one extra that
 * adds, updates or deletes it through UserProvider methods called by reflection inside RetryTask.
 * The fields selectedExtra, photoUri, rootView and extrasAdapter are shared state: selectedExtra
 * decides whether the form is in add mode (null id) or edit mode, and photoUri holds the file
 * chosen or captured for the next upload. onCreateView must run first, because it inflates
 * rootView, builds extrasAdapter and sets selectedExtra before calling bindData. A file attachment
 * goes from a picker or the camera through onActivityResult into photoUri, then through saveExtra,
 * whose callback merges the extra returned by the server into the application's current user.
 * Facebook and Google extras are added by handing off to LoginActivity.
 */
package com.obvotix.jobswipr;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iangclifton.android.floatlabel.FloatLabel;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.mikepenz.iconics.view.IconicsImageView;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.pojo.UserExtra;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.LongPairCallback;
import com.obvotix.jobswipr.viewHelper.ChoiceDialogs;
import com.obvotix.jobswipr.viewHelper.RetryTask;
import com.obvotix.jobswipr.viewHelper.UserExtraAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements SaveableSection, but each change is sent to the server when the user saves or deletes
 * an extra, not through saveData.
 */
public class ProfileExtrasFragment  extends Fragment implements SaveableSection {

    /**
     * Extra bound to the edit form. A UserExtra with a null id puts the form in add mode.
     * onCreateView replaces the initial null unless it returns early.
     */
    UserExtra selectedExtra = null;
    View rootView;
    /**
     * Content or file URI of the attachment waiting to go out with the next save. The pickers and
     * the camera set it, a save that returns an extra clears it, and onSaveInstanceState keeps it
     * across recreation.
     */
    Uri photoUri;
    /**
     * Built in onCreateView over the current user's extras list. bindData renders its rows and
     * deleteExtra removes from it.
     */
    UserExtraAdapter extrasAdapter;

    /**
     * Copies the title and URL from the form into extra, or into a new UserExtra when extra is
     * null, and attaches photoUri's content if it is set. It then calls UserProvider's
     * addUserExtra when the extra has no id, or updateUserExtra otherwise. singleCallback runs
     * only after a non-null extra comes back and the current user's list has been updated.
     */
    private void saveExtra(final UserExtra extra, final Handler.Callback singleCallback) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);

        final UserExtra originalExtra = extra;
        Handler.Callback callback = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // The result can arrive after the fragment is detached. Without an activity there
                // is no application to update, so the message is left unhandled.
                if (getActivity() == null) {
                    return false;
                }

                // Only a returned extra counts as success. With a null obj this callback changes
                // nothing.
                if (msg.obj != null) {
                    // The attachment has been sent, so it is cleared and the next save does not
                    // upload it again.
                    photoUri = null;
                    if (originalExtra != null) {
                        int idx = -1;
                        List<UserExtra> extras = ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().getExtras();
                        // Matches by id rather than by object identity, because the server returns
                        // its own object. Every extra in the list needs a non-null id here, or
                        // equals is called on null.
                        for (int i = 0; i < extras.size(); i++) {
                            if (extras.get(i).getId().equals((((UserExtra) msg.obj).getId()))) {
                                idx = i;
                                break;
                            }
                        }

                        // An existing entry is replaced in place, so the list keeps its order. An
                        // extra not found (idx stays -1), such as one just created hidden before
                        // an upload, is appended.
                        if (idx != -1) {
                            ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().getExtras().set(idx, (UserExtra) msg.obj);
                        } else {
                            ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().getExtras().add((UserExtra) msg.obj);
                        }
                    } else {
                        ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().getExtras().add((UserExtra) msg.obj);
                    }

                    dialog.dismiss();
                    if (singleCallback != null) {
                        singleCallback.handleMessage(msg);
                    }

                }
                return true;
            }
        };

        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(getActivity().getResources().getString(R.string.main_saving_progress));
        dialog.show();

        final LongPairCallback callbackF = new LongPairCallback() {
            @Override
            public void onPair(long current, long total) {
                // Turns byte counts into a percentage for the horizontal bar. The float division
                // avoids integer truncation: current 512 of total 2048 gives 0.25 * 100 = 25.
                dialog.setProgress((int)(((float)current / total) * 100));
            }
        };



        try {
            // A passed extra is modified in place, so a caller holding selectedExtra sees the new
            // title and URL too.
            UserExtra userExtra = (extra == null ? new UserExtra() : extra);

            String mime = null;
            // Both stay null when there is no attachment and are passed to the provider that way.
            AssetFileDescriptor data = null;
            try {
                // The MIME type is taken from the content resolver first, then from FileUtils.getMimeType. It
                // falls back to image/jpeg if both give null.
                if (photoUri != null) {
                    mime = getActivity().getContentResolver().getType(photoUri);
                    if (mime == null) {
                        mime = FileUtils.getMimeType(getActivity(), photoUri);
                        if (mime == null) {
                            mime = "image/jpeg";
                        }
                    }
                    // Opened read-only. A missing file throws FileNotFoundException, which the
                    // handler below catches: it dismisses the dialog and sends nothing.
                    data = getActivity().getContentResolver().openAssetFileDescriptor(photoUri, "r");

                }
            } catch(SecurityException se){
                // After this permission alert, execution continues and the extra is still saved,
                // with data left null so no file is sent.
                new AlertDialog.Builder(getActivity()).setMessage(getActivity().getString(R.string.fromcamera_permissions)).
                        setPositiveButton(getActivity().getResources().getString(R.string.close),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                }).show();
            }

            EditText vTitle = ((FloatLabel) rootView.findViewById(R.id.profile_extras_title)).getEditText();
            EditText vUrl = ((FloatLabel) rootView.findViewById(R.id.profile_extras_url)).getEditText();
            userExtra.setTitle(vTitle.getText().toString());
            userExtra.setUrl(vUrl.getText().toString());


            if (userExtra.getId() == null) {
                // Reflection finds the method by its exact name and parameter types, so this array
                // must match UserProvider's declaration and the order of the arguments passed to
                // execute.
                Class[] parameterTypes = {Application.class, UserExtra.class, AssetFileDescriptor.class, LongPairCallback.class, String.class};
                java.lang.reflect.Method m = UserProvider.class.getDeclaredMethod("addUserExtra", parameterTypes);
                // The arguments line up one to one with parameterTypes: application, extra, file
                // descriptor, progress callback, MIME type.
                new RetryTask<>(getActivity(), UserProvider.getInstance(), m, callback, getActivity().getApplication()).execute(getActivity().getApplication(), (UserExtra) userExtra, data, callbackF, mime);

            } else {
                Class[] parameterTypes = {Application.class, UserExtra.class, AssetFileDescriptor.class, LongPairCallback.class, String.class};
                // Same signature as addUserExtra; only the method name differs, for an extra that
                // already has a server id.
                java.lang.reflect.Method m = UserProvider.class.getDeclaredMethod("updateUserExtra", parameterTypes);
                new RetryTask<>(getActivity(), UserProvider.getInstance(), m, callback, getActivity().getApplication()).execute(getActivity().getApplication(), (UserExtra) userExtra, data, callbackF, mime);

            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            dialog.dismiss();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes selectedExtra. It is removed from the current user's list at once, and from the
     * adapter only when the request returns a non-null result, after which the form resets to add
     * mode.
     */
    final void deleteExtra() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);

        Handler.Callback callback = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (getActivity() == null) {
                    return false;
                }
                if (msg.obj != null) {
                    extrasAdapter.remove(selectedExtra);
                    dialog.dismiss();
                    Snackbar.make(getActivity().findViewById(R.id.mainScrollView), R.string.extra_deleted, Snackbar.LENGTH_SHORT).show();
                    // The deleted extra no longer exists, so a fresh one is bound and bindData
                    // puts the form back into add mode.
                    selectedExtra = new UserExtra();
                    bindData();

                }
                return true;
            }
        };

        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(getString(R.string.main_saving_progress));
        dialog.show();

        // Must match deleteUserExtra's declared parameters, or getDeclaredMethod throws
        // NoSuchMethodException.
        Class[] parameterTypes = {Application.class, UserExtra.class};
        ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().getExtras().remove(selectedExtra);

        try {
            java.lang.reflect.Method m = UserProvider.class.getDeclaredMethod("deleteUserExtra", parameterTypes);
            new RetryTask<>(getActivity(), UserProvider.getInstance(), m, callback, getActivity().getApplication()).execute(getActivity().getApplication(), selectedExtra);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty .jpg in the shared Pictures directory for the camera to write into.
     * createTempFile inserts a random number between the prefix and the suffix, so two captures in
     * the same second still get distinct names. Throws IOException if the file cannot be created
     * there.
     */
    final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * Refreshes the edit form first, then redraws the list of extras and the Facebook and Google
     * add buttons from the adapter. Relies on onCreateView having set rootView, extrasAdapter and
     * selectedExtra.
     */
    @Override
    public void bindData() {
        if (getActivity() == null || ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser() == null) {
            return;
        }
        bindEditForm();

        UserExtra facebook = null, google = null;

        // render buttons with help of adapter
        ViewGroup vGroup = (ViewGroup) rootView.findViewById(R.id.profile_extras_container);
        // Rows are rebuilt from scratch each time, so repeated calls do not duplicate them.
        vGroup.removeAllViews();
        if (extrasAdapter.getCount() > 0) {
            for (int idx = 0; idx < extrasAdapter.getCount(); idx++) {
                UserExtra extra = extrasAdapter.getItem(idx);
                // This null check must come before the switch below, since switching on a null
                // enum throws NullPointerException.
                if (extra == null || extra.getType() == null) {
                    continue;
                }
                if (extra.getType().equals(UserExtra.TYPE.PDF) || extra.getType().equals(UserExtra.TYPE.LINKEDIN) || extra.getType().equals(UserExtra.TYPE.XING)) {
                    continue;
                }

                switch (extra.getType()) {
                    case FACEBOOK:
                        facebook = extra;
                        break;
                    case GOOGLE:
                        google = extra;
                        break;
                    default: break;
                }

                // A null convertView makes the adapter build a new row, because the rows go into a
                // plain ViewGroup rather than a recycling list.
                View view = extrasAdapter.getView(idx, null, vGroup);
                vGroup.addView(view);

                // Stores the adapter position on the view so the listener can look the extra up
                // again on click.
                view.setTag(Integer.valueOf(idx));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserExtra extra = extrasAdapter.getItem(((Integer) view.getTag()).intValue());
                        // Non-editable extras only show a message; the form keeps its current
                        // extra.
                        if (!extra.isEditable()) {
                            Snackbar.make(getActivity().findViewById(R.id.mainScrollView), R.string.extra_not_editable, Snackbar.LENGTH_LONG).show();
                        } else {
                            selectedExtra = extra;
                            bindEditForm();
                            ((ScrollView) rootView.findViewById(R.id.profile_extras_edit_scrollview)).fullScroll(View.FOCUS_UP);
                        }
                    }
                });
            }
        }

        // With no Facebook extra yet, the add button is styled as active; once one exists the
        // button is hidden. The Google block below follows the same rule.
        if (facebook == null) {
            TextView text = (TextView) rootView.findViewById(R.id.profile_extras_add_facebook_txt);
            text.setText(getString(R.string.profile_extras_add_facebook));
            text.setTextColor(getResources().getColor(R.color.profile_normal_blue));

            ((IconicsImageView)rootView.findViewById(R.id.profile_extras_facebook_icon)).setColorRes(R.color.profile_normal_blue);
            rootView.findViewById(R.id.profile_extras_add_facebook).setBackgroundResource(R.drawable.profile_extras_bottom_button);
        } else {
            rootView.findViewById(R.id.profile_extras_facebook_button).setVisibility(View.GONE);
        }

        if (google == null) {
            TextView text = (TextView) rootView.findViewById(R.id.profile_extras_add_google_txt);
            text.setText(getString(R.string.profile_extras_add_google));
            text.setTextColor(getResources().getColor(R.color.profile_normal_blue));

            ((IconicsImageView)rootView.findViewById(R.id.profile_extras_google_icon)).setColorRes(R.color.profile_normal_blue);
            rootView.findViewById(R.id.profile_extras_add_google).setBackgroundResource(R.drawable.profile_extras_bottom_button);
        } else {
            rootView.findViewById(R.id.profile_extras_google_button).setVisibility(View.GONE);
        }

        // google or facebook added ?
        if (facebook != null && google != null) {
            // The separator between the two add buttons is hidden only when both providers are
            // present.
            rootView.findViewById(R.id.profile_extras_or).setVisibility(View.GONE);
        }
    }

    /**
     * Calls saveCallback at once with a null message. Extras are already persisted one by one by
     * saveExtra and deleteExtra.
     */
    @Override
    public void saveData(Handler.Callback saveCallback, Handler.Callback errorCallback) {
        Log.d("ProfileFragmentExtras", "saveData");
        if (saveCallback != null) {
            saveCallback.handleMessage(null);
        }
    }

    /**
     * Resets the form to match selectedExtra: add mode when its id is null, edit mode otherwise.
     * It also reattaches the listeners for the camera, the type radio group and the upload tools.
     * The radio group's first three children are read as OTHER, PHOTO and WEBSITE, in that order,
     * both here and in the change listener.
     */
    public void bindEditForm() {
        EditText vTitle = ((FloatLabel) rootView.findViewById(R.id.profile_extras_title)).getEditText();
        EditText vUrl = ((FloatLabel) rootView.findViewById(R.id.profile_extras_url)).getEditText();
        final View vPhotoTools = rootView.findViewById(R.id.profile_extras_edit_fotoextra);
        final View vPhotoFromCamera = rootView.findViewById(R.id.profile_extras_edit_fromcamera);


        final RadioGroup optionGroup = (RadioGroup) rootView.findViewById(R.id.profile_extras_type);
        final ImageView vPhoto = ((ImageView) rootView.findViewById(R.id.profile_extras_photo));

        vPhotoFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    // The camera writes into the file passed as EXTRA_OUTPUT. photoUri is set
                    // before launch so that the request 2 branch of onActivityResult knows where
                    // the picture is.
                    File photoFile = createImageFile();
                    photoUri = Uri.fromFile(photoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(cameraIntent, 2);


                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Every optional control is hidden first, and each branch below shows only the ones its
        // type needs.
        vPhoto.setVisibility(View.GONE);
        ((FloatLabel) rootView.findViewById(R.id.profile_extras_url)).setVisibility(View.GONE);
        vPhotoTools.setVisibility(View.GONE);
        vPhotoFromCamera.setVisibility(View.GONE);

        if (selectedExtra.getId() == null) {
            rootView.findViewById(R.id.profile_extras_edit_add_new_forced).setVisibility(View.GONE);
            rootView.findViewById(R.id.profile_extras_edit_delete).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.profile_extras_edit_label)).setText(getString(R.string.profile_extras_edit_label_new));
            ((Button) rootView.findViewById(R.id.profile_extras_edit_save)).setText(getString(R.string.profile_extras_edit_save_new));

            // A new extra starts as OTHER, matching the first radio button checked below.
            selectedExtra.setTypeByEnum(UserExtra.TYPE.OTHER);
            optionGroup.setEnabled(true);
            for (int i = 0; i < optionGroup.getChildCount(); i++)
                optionGroup.getChildAt(i).setEnabled(true);
            // On a repeat call the previous call's change listener is still attached, so check may
            // also run it and set selectedExtra's type. A fresh listener replaces it further down.
            optionGroup.check(((RadioButton) optionGroup.getChildAt(0)).getId());
            vPhotoTools.setVisibility(View.VISIBLE);
            vTitle.setText("");
            vTitle.setEnabled(true);

            vUrl.setText("");
            vUrl.setEnabled(true);


        } else {
            rootView.findViewById(R.id.profile_extras_edit_add_new_forced).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.profile_extras_edit_delete).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.profile_extras_edit_label)).setText(getString(R.string.profile_extras_edit_label_edit));
            ((Button) rootView.findViewById(R.id.profile_extras_edit_save)).setText(getString(R.string.profile_extras_edit_save_update));

            // An existing extra's type cannot change, so the radio buttons only show it, disabled.
            optionGroup.setEnabled(false);
            for (int i = 0; i < optionGroup.getChildCount(); i++)
                optionGroup.getChildAt(i).setEnabled(false);
            optionGroup.setVisibility(View.VISIBLE);
            TextView vText = (TextView) rootView.findViewById(R.id.profile_extras_edit_type_text);
            vText.setVisibility(View.GONE);

            switch (selectedExtra.getType()) {
                case OTHER:
                    optionGroup.check(((RadioButton) optionGroup.getChildAt(0)).getId());
                    vPhotoTools.setVisibility(View.VISIBLE);
                    break;
                case PHOTO:
                    optionGroup.check(((RadioButton) optionGroup.getChildAt(1)).getId());
                    ((ImageView) rootView.findViewById(R.id.profile_extras_photo)).setVisibility(View.VISIBLE);
                    // Loads the stored image from the extra's URL into the preview.
                    Glide.with(getActivity()).load(selectedExtra.getUrl()).fitCenter().into(vPhoto);
                    vPhotoFromCamera.setVisibility(View.VISIBLE);
                    vPhotoTools.setVisibility(View.VISIBLE);
                    break;
                case PORTFOLIO:
                // PORTFOLIO shares the WEBSITE button, the third child, and reveals the URL field.
                case WEBSITE:
                    optionGroup.check(((RadioButton) optionGroup.getChildAt(2)).getId());
                    ((FloatLabel) rootView.findViewById(R.id.profile_extras_url)).setVisibility(View.VISIBLE);
                    if (selectedExtra.getUrl() != null) {
                        vUrl.setText(selectedExtra.getUrl());
                    }
                    break;
                case FACEBOOK :
                case GOOGLE :
                case PDF:
                case LINKEDIN:
                case XING:
                // Types without a radio button show their name as text instead.
                default:
                    optionGroup.setVisibility(View.GONE);
                    vText.setVisibility(View.VISIBLE);
                    if (selectedExtra.getType() != null) {
                        vText.setText(selectedExtra.getTypeAsString());
                    }
                    break;

            }

            vTitle.setText(selectedExtra.getTitle());

            // Non-editable extras keep their values, but the title and URL fields are locked.
            if (selectedExtra.isEditable() == false) {
                vTitle.setEnabled(false);
                vUrl.setEnabled(false);

            } else {
                vTitle.setEnabled(true);
                vUrl.setEnabled(true);
            }
        }

        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                ((FloatLabel) rootView.findViewById(R.id.profile_extras_url)).setVisibility(View.GONE);
                vPhotoFromCamera.setVisibility(View.GONE);
                vPhotoTools.setVisibility(View.GONE);

                UserExtra.TYPE type = null;

                // If the checked id matches none of the first three children, such as -1 after the
                // check is cleared, type stays null and is stored as null.
                if (id == optionGroup.getChildAt(0).getId()) {
                    type = UserExtra.TYPE.OTHER;
                    vPhotoTools.setVisibility(View.VISIBLE);
                }
                if (id == optionGroup.getChildAt(1).getId()) {
                    type = UserExtra.TYPE.PHOTO;
                    vPhotoFromCamera.setVisibility(View.VISIBLE);
                    vPhotoTools.setVisibility(View.VISIBLE);
                }
                if (id == optionGroup.getChildAt(2).getId()) {
                    type = UserExtra.TYPE.WEBSITE;
                    ((FloatLabel) rootView.findViewById(R.id.profile_extras_url)).setVisibility(View.VISIBLE);
                }

                selectedExtra.setTypeByEnum(type);


            }
        });



        // Attaching a file needs a server id. A new extra is therefore saved first, with visible
        // set to false, and the file is chosen afterwards.
        vPhotoTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handler.Callback callback = new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (getActivity() == null) {
                            return false;
                        }
                        // In the new-extra path this is the saved extra returned by the server. It
                        // now carries an id and replaces the unsaved object.
                        selectedExtra = (UserExtra) msg.obj;

                        final Handler.Callback uploadCallback = new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                Handler.Callback singleCallback = new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        return true;
                                    }
                                };
                                // Uploads whatever photoUri holds at that moment, together with
                                // the form's title and URL.
                                saveExtra(selectedExtra, singleCallback);
                                return true;
                            }
                        }; // what to do after storing the extra type

                        final Handler.Callback selectCallback = new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                // The MIME filter comes from msg.obj and the request code from
                                // msg.arg1.
                                intent.setType((String)msg.obj);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                Intent chooser = Intent.createChooser(intent, getString(R.string.main_choose_file));

                                try {
                                    // The request code decides how onActivityResult stores the
                                    // chosen file.
                                    startActivityForResult(chooser, msg.arg1);
                                } catch (ActivityNotFoundException ex) {
                                    ex.printStackTrace();
                                }
                                return true;
                            }
                        };

                        // show dialog,
                        switch (selectedExtra.getType()) {
                            // Photos use request code 3 with an image filter and OTHER uses 5 with
                            // any type. Other types show no dialog.
                            case PHOTO:
                                ChoiceDialogs.showTwoOptionDialog(getActivity(), selectCallback, uploadCallback, "extra", selectedExtra.getId(), 3, "image/*", getString(R.string.profile_extras_edit_label_new) + ": " + getString(R.string.main_jpg) + " - " + vTitle.getText().toString());
                                break;
                            case OTHER:
                                ChoiceDialogs.showTwoOptionDialog(getActivity(), selectCallback, uploadCallback, "extra", selectedExtra.getId(), 5, "*/*", getString(R.string.profile_extras_edit_label_new) + ": " + getString(R.string.main_choose_file) + " - " + vTitle.getText().toString());
                                break;
                        }

                        return true;
                    }
                };

                // With no id yet, the extra is saved first and callback continues once the server
                // returns it. With an id, callback runs at once on a Message built here that
                // carries selectedExtra.
                if (selectedExtra.getId() == null) {
                    selectedExtra.setVisible(false);
                    saveExtra(selectedExtra, callback);
                    // the callback function will be called to deal with selectedextra
                } else {
                    Message m = new Message();
                    m.obj = selectedExtra;
                    callback.handleMessage(m);

                }
            }
        });


    }


    /**
     * Puts the result of the pickers and the camera into photoUri and shows it in the form;
     * results other than RESULT_OK are ignored. Request 5 is any file, 3 a gallery image and 2 a
     * camera capture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ProfileFragmentExtras","onActivityResult");

        if (resultCode == Activity.RESULT_OK) {

            final EditText vUrl = ((FloatLabel) rootView.findViewById(R.id.profile_extras_url)).getEditText();

            switch (requestCode) {
                case 5: // Select any file

                    // The file is uploaded on the next save; the URL field only shows its content
                    // URI.
                    photoUri = data.getData();
                    vUrl.setText(data.getDataString());
                    break;
                case 2: // Take a pic

                    // add to gallery
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Asks the media scanner to index the new capture so it appears in the
                    // gallery.
                    mediaScanIntent.setData(photoUri);
                    getActivity().sendBroadcast(mediaScanIntent);
                    getActivity().getContentResolver().notifyChange(photoUri, null);

                // Case 2 has no break, so a camera capture falls through into this preview code.
                case 3: // Select a photo from gallery

                    // The camera wrote to the photoUri set before launch, and its result intent
                    // may carry no data. Only gallery picks take the URI from data.
                    if (requestCode != 2) {
                        photoUri = data.getData();
                    }
                    // display selected image
                    ImageView vPhoto = ((ImageView) rootView.findViewById(R.id.profile_extras_photo));

                    if (vPhoto != null) {

                        rootView.findViewById(R.id.profile_extras_photo).setVisibility(View.VISIBLE);
                        vPhoto.setVisibility(View.VISIBLE);
                        // Glide is bound to the fragment, so the load follows the fragment's
                        // lifecycle.
                        Glide.with(this).load(photoUri).fitCenter().into(vPhoto);
                    }
                    vUrl.setText(photoUri.toString());
                    break;
                default:
                    return;
            }

        }
    }

    /**
     * The fragment may be recreated while the camera app runs. The pending URI is saved here and
     * restored in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    /**
     * Inflates the layout and makes sure the current user has an extras list. It then picks the
     * extra to edit from the activity's selExtra intent extra, wires the form buttons and builds
     * extrasAdapter before the first bindData. Without an activity or a current user it returns
     * the bare layout and leaves the adapter unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (savedInstanceState != null)
            photoUri = savedInstanceState.getParcelable("photoUri");

        inflater.getContext();

        rootView = inflater.inflate(R.layout.frag_profile_extras, container, false);

        if (getActivity() == null) {
            return rootView;
        }

        User user = ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser();

        if (user == null) {
            return rootView;
        }

        // The list must exist before the lookup below and the adapter use it.
        if (user.getExtras() == null) {
            user.setExtras(new ArrayList<UserExtra>());
        }

        Bundle extras = getActivity().getIntent().getExtras();

        if (extras != null) {
            String extraId = extras.getString("selExtra");
            if (extraId != null) {
                for (UserExtra extra : user.getExtras()) {
                    if (extra.getId().equals(extraId)) {
                        // also check for allowed type
                        if (extra.getType() == null || extra.getType() == UserExtra.TYPE.FACEBOOK || extra.getType() == UserExtra.TYPE.GOOGLE) {
                            // Facebook, Google and typeless extras are refused. selectedExtra then
                            // stays null and a new extra is created below.
                            break;
                        }
                        selectedExtra = extra;
                        break;
                    }
                }
            }
        }

        if (selectedExtra == null) {
            selectedExtra = new UserExtra();
        }

        rootView.findViewById(R.id.profile_extras_edit_add_new_forced).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Switches the form to add mode without touching the list.
                selectedExtra = new UserExtra();
                bindEditForm();
            }
        });



        rootView.findViewById(R.id.profile_extras_edit_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteExtra();
            }
        });

        rootView.findViewById(R.id.profile_extras_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Handler.Callback singleCallback = new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {

                        // After a successful save the form returns to add mode and the list is
                        // redrawn.
                        selectedExtra = new UserExtra();
                        bindData();

                        return true;
                    }
                };

                EditText vTitle = ((FloatLabel) rootView.findViewById(R.id.profile_extras_title)).getEditText();
                // An empty title blocks the save and marks the field with an error.
                if (vTitle.getText().toString().isEmpty()) {
                    ((FloatLabel) rootView.findViewById(R.id.profile_extras_title)).getEditText().setError(getString(R.string.main_field_not_empty));
                } else {
                    saveExtra(selectedExtra, singleCallback);
                }
            }
        });

        rootView.findViewById(R.id.profile_extras_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        rootView.findViewById(R.id.profile_extras_facebook_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LoginActivity adds the provider named by addProvider, and this activity is
                // finished. The Google button below works the same way.
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.putExtra("addProvider", "facebook");
                startActivity(i);
                getActivity().finish();

            }
        });

        rootView.findViewById(R.id.profile_extras_google_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.putExtra("addProvider", "google");
                startActivity(i);
                getActivity().finish();

            }
        });

        // The adapter wraps the user's extras list, and bindData renders it right away.
        extrasAdapter = new UserExtraAdapter(getActivity(), R.layout.profile_extra_line, user.getExtras(), null);
        bindData();

        return rootView;
    }

}

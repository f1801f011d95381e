/*
 * Shows and edits the general section of the signed-in user's profile: display name, phone, email,
 * birthday, gender, interests and profile picture. bindData copies the application's current user
 * into the inflated views. saveData reads the views back into a new UserProfil, sends it through a
 * RetryTask that calls UserProvider.saveProfilGeneral by reflection, and mirrors the values into
 * the in-memory user. Pictures arrive through onActivityResult, which records imageUri, uploads
 * the picture alone with uploadProfilePic and rebinds. rootView, birthdayField, calendar and
 * imageUri are shared between these methods, so onCreateView must run before bindData or saveData.
 */
package com.obvotix.jobswipr;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.iangclifton.android.floatlabel.FloatLabel;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.pojo.UserProfil;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.LongPairCallback;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ProfileDetailActivity$ProfileFragmentGeneral extends Fragment implements SaveableSection {
    /**
     * Inflated layout set in onCreateView; bindData and saveData find every field through it, so
     * calling them before it exists throws NullPointerException.
     */
    View rootView;
    User user;
    /**
     * Holds the chosen birthday. It starts at the current time, so saveData only uses it when the
     * birthday field has text, and bindData overwrites it with the stored birthday.
     */
    Calendar calendar = Calendar.getInstance();
    FloatLabel birthdayField;

    /**
     * Renders whatever calendar holds into the birthday field, in the locale's short date style;
     * call it after each change to calendar so the shown text matches what saveData will store.
     */
    final void updateBirthdayField() {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        birthdayField.getEditText().setText(dateFormat.format(calendar.getTime()));
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new ProfileDetailActivity$ProfileFragmentGeneral$1(this);
    /**
     * Picture waiting to be uploaded: null until a gallery pick or a camera target sets it, reset
     * to null when an activity result is not RESULT_OK, and kept across recreation by
     * onSaveInstanceState.
     */
    Uri imageUri = null;

    /**
     * Creates an empty file in the shared Pictures directory, named JPEG_yyyyMMdd_HHmmss_ plus the
     * random characters File.createTempFile inserts, with a .jpg suffix; an IOException from
     * createTempFile goes to the caller.
     */
    final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }
    @Override
    public void bindData() {
        // Guards against a detached fragment and against having no signed-in user; in either case
        // the views are left untouched.
        if(getActivity() != null && ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser() != null){
            FloatLabel displayName = (FloatLabel) rootView.findViewById(R.id.display_label);
            FloatLabel phone = (FloatLabel) rootView.findViewById(R.id.phone_label);
            FloatLabel email = (FloatLabel) rootView.findViewById(R.id.email_label);
            RadioButton female = (RadioButton) rootView.findViewById(R.id.female);
            RadioButton male = (RadioButton) rootView.findViewById(R.id.male);
            FloatLabel interests = (FloatLabel) rootView.findViewById(R.id.interests_label);



            ImageView profileImage = (ImageView) rootView.findViewById(R.id.profile_image);
            // Cached in the user field; every later read in this method goes through it.
            user = ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser();
            // A stored image loads center-cropped, with the avatar shown if loading fails; with no
            // stored image the bundled avatar is loaded and fitted instead.
            if(user.getImage() != null) {
                Glide.with(this)
                        .load(user.getImage())
                        .centerCrop()
                        .error(R.drawable.avatar)
                        .into(profileImage);
            }else {
                Glide.with(this)
                        .load(R.drawable.avatar)
                        .fitCenter()
                        .into(profileImage);
            }
            if(user.getDisplayName() != null)
                displayName.getEditText().setText(user.getDisplayName());
            if(user.getGeneral() != null) {
                // Null or empty values are skipped rather than written, so any text the views
                // already hold stays in place.
                if(user.getGeneral().getPhone() != null && !user.getGeneral().getPhone().isEmpty())
                    phone.getEditText().setText(user.getGeneral().getPhone());
                if(user.getGeneral().getEmail() != null && !user.getGeneral().getEmail().isEmpty())
                    email.getEditText().setText(user.getGeneral().getEmail());
                // calendar must be set before updateBirthdayField, which formats whatever calendar
                // holds at that moment.
                if(user.getGeneral().getBirthday() != null) {
                    calendar.setTime(user.getGeneral().getBirthday());
                    updateBirthdayField();
                }
                if (user.getGeneral().getGender() != null)
                {
                    // Only the exact lowercase strings match; any other value leaves both buttons
                    // as they are.
                    if(user.getGeneral().getGender().equals("male"))
                        male.setChecked(true);
                    else if(user.getGeneral().getGender().equals("female"))
                        female.setChecked(true);
                }
                if(user.getGeneral().getInterests() != null && !user.getGeneral().getInterests().isEmpty())
                    interests.getEditText().setText(user.getGeneral().getInterests());

            }
        }

    }

    @Override
    public void saveData(final Handler.Callback doneCallback,final Handler.Callback listener ) {
        Log.d("ProfileFragmentGeneral","saveData");

        FloatLabel displayName = (FloatLabel) rootView.findViewById(R.id.display_label);
        FloatLabel phone = (FloatLabel) rootView.findViewById(R.id.phone_label);
        FloatLabel email = (FloatLabel) rootView.findViewById(R.id.email_label);
        RadioButton female = (RadioButton) rootView.findViewById(R.id.female);
        RadioButton male = (RadioButton) rootView.findViewById(R.id.male);
        FloatLabel interests = (FloatLabel) rootView.findViewById(R.id.interests_label);
        AssetFileDescriptor assetFileDescriptor = null;
        ProfileDetailActivity$ProfileFragmentGeneral$9 savedListener = new ProfileDetailActivity$ProfileFragmentGeneral$9(this);
        ProfileDetailActivity$ProfileFragmentGeneral$10 imageListener = new ProfileDetailActivity$ProfileFragmentGeneral$10(this);
        // Must match saveProfilGeneral's parameter list exactly for getDeclaredMethod to find it;
        // the arguments passed to execute below follow the same order.
        Class<?> paramTypes[] = new Class[] { Application.class, String.class, UserProfil.class, AssetFileDescriptor.class, LongPairCallback.class,String.class};

        UserProfil general = new UserProfil();
        general.setEmail(email.getEditText().getText().toString());
        general.setInterests(interests.getEditText().getText().toString());
        // An empty field means no birthday was chosen, so the profile keeps a null birthday
        // instead of calendar's default of the current time.
        if(!birthdayField.getEditText().getText().toString().isEmpty())
            general.setBirthday(calendar.getTime());
        String gender = null;
        // Neither button checked gives null; if both were checked, female wins because it is
        // tested last.
        if(male.isChecked())
            gender = "male";
        if(female.isChecked())
            gender = "female";
        general.setGender(gender);
        general.setPhone(phone.getEditText().getText().toString());

        try {
            String type = null;
            try{
                // With no picture picked, type and assetFileDescriptor both stay null and only the
                // text fields are sent.
                if(imageUri != null){
                    type = getActivity().getContentResolver().getType(imageUri);
                    // The content resolver may not know the MIME type, in which case JPEG is
                    // assumed.
                    if(type == null)
                        type = "image/jpeg";

                    assetFileDescriptor = getActivity().getContentResolver().openAssetFileDescriptor(imageUri, "r");
                }

            }catch (SecurityException s){

                // If read access to the URI is refused, an alert is shown and the save still goes
                // ahead below with the descriptor left null.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setMessage(getActivity().getString(R.string.security_error))
                        .setPositiveButton(getActivity().getResources().getString(R.string.accept), new ProfileDetailActivity$ProfileFragmentGeneral$2(this))
                ;
                alertDialog.show();
            }


            // The task calls saveProfilGeneral on the UserProvider singleton with the execute
            // arguments and reports to savedListener; imageListener goes in as the
            // LongPairCallback argument.
            RetryTask task = new RetryTask(getActivity(),UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("saveProfilGeneral",paramTypes),savedListener,getActivity().getApplication());
            task.execute(getActivity().getApplication(),displayName.getEditText().getText().toString(),general,assetFileDescriptor,imageListener,type);
        } catch (FileNotFoundException e) {

            // A FileNotFoundException from opening the descriptor skips the task entirely, but the
            // in-memory user below is still updated.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().setDisplayName(displayName.getEditText().getText().toString());
        // The in-memory user is updated right after the task is started, without waiting for its
        // result; a missing general section is created first so the setters below have a target.
        if(((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getGeneral() == null){
            ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().setGeneral(new UserProfil());
        }
        ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getGeneral().setEmail(general.getEmail());
        ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getGeneral().setInterests(general.getInterests());
        ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getGeneral().setBirthday(general.getBirthday());
        ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getGeneral().setGender(general.getGender());
        ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getGeneral().setPhone(general.getPhone());

        // doneCallback runs at the end of this method with a null message, not from savedListener.
        if(doneCallback != null){
            doneCallback.handleMessage(null);
        }
    }

    public void uploadProfilePic(){
        Log.d("ProfileFragmentGeneral","uploadProfilePic");
        // The dialog is not cancelled by outside touches and is handed to both listeners; this
        // method dismisses it only on FileNotFoundException.
        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCanceledOnTouchOutside(false);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setTitle(getActivity().getResources().getString(R.string.saving));
        progress.show();

        ProfileDetailActivity$ProfileFragmentGeneral$6 imageListener = new ProfileDetailActivity$ProfileFragmentGeneral$6(this, progress);

        ProfileDetailActivity$ProfileFragmentGeneral$7 savedListener = new ProfileDetailActivity$ProfileFragmentGeneral$7(this, progress);
        Class<?> paramTypes[] = new Class[] { Application.class, String.class, UserProfil.class, AssetFileDescriptor.class, LongPairCallback.class,String.class};
        AssetFileDescriptor assetFileDescriptor = null;

            String type = null;
            try {
                try{
                    if(imageUri != null){
                        type = getActivity().getContentResolver().getType(imageUri);
                        if (type == null)
                            type = "image/jpeg";
                        assetFileDescriptor = getActivity().getContentResolver().openAssetFileDescriptor(imageUri, "r");
                    }

                }catch (SecurityException s){

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setMessage(getActivity().getString(R.string.security_error))
                            .setPositiveButton(getActivity().getResources().getString(R.string.accept), new ProfileDetailActivity$ProfileFragmentGeneral$8(this));
                    alertDialog.show();
                }
                RetryTask task = new RetryTask(getActivity(),UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("saveProfilGeneral", paramTypes), savedListener, getActivity().getApplication());
                // Name and profile are passed as null, so only the picture descriptor and its MIME
                // type go to saveProfilGeneral.
                task.execute(getActivity().getApplication(),null,null,assetFileDescriptor,imageListener,type);

            } catch (FileNotFoundException e) {

                e.printStackTrace();
                progress.dismiss();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        Log.d("ProfileFragmentGeneral", "onActivityResult");
        // Any non-OK result, such as a cancelled camera or picker, drops the pending picture.
        if (resultCode != Activity.RESULT_OK) {
            imageUri = null;
        } else {
            switch (requestCode) {
                // photo taken with the camera
                case 6:
                    // imageUri must already point at the camera's output file here. The scan
                    // broadcast and the change notification make the new photo visible to media
                    // queries.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(imageUri);
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(mediaScanIntent);
                        getActivity().getContentResolver().notifyChange(imageUri, null);
                        ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().setImage(imageUri.toString());
                    }
                        // The upload runs first, and bindData then redraws the picture from the
                        // user's image, which was just set to imageUri.
                        uploadProfilePic();
                        bindData();
                    break;
                // picture picked from the gallery
                case 1:
                    // The picked content URI replaces imageUri so that uploadProfilePic reads from
                    // it.
                    imageUri = imageReturnedIntent.getData();
                    if (getActivity() != null) {
                        ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().setImage(imageUri.toString());
                    }
                        uploadProfilePic();
                        bindData();
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending picture URI so that a result delivered after the fragment is recreated
        // still finds it.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restored before bindData runs and before any activity result can arrive.
        if (savedInstanceState != null)
            imageUri = savedInstanceState.getParcelable("imageUri");

        final Context context = inflater.getContext();
        rootView = inflater.inflate(R.layout.activity_profile_detail_general, container, false);
        ImageView profileImage = (ImageView) rootView.findViewById(R.id.profile_image);


        birthdayField = (FloatLabel) rootView.findViewById(R.id.birthday_label);
        // Not focusable by touch, so a tap goes to the click listener instead of opening the
        // keyboard.
        birthdayField.getEditText().setFocusableInTouchMode(false);
        birthdayField.getEditText().setOnClickListener(new ProfileDetailActivity$ProfileFragmentGeneral$3(this, context));

        // When the static advanceOnNext flag is false, the button is relabeled with the save
        // string; otherwise it keeps its layout text.
        if (!ProfileDetailActivity.advanceOnNext)
        {
            Button saveButton = (Button) rootView.findViewById(R.id.save);
            saveButton.setText(getString(R.string.save));
        }


        rootView.findViewById(R.id.save).setOnClickListener(new ProfileDetailActivity$ProfileFragmentGeneral$4(this));

        // Runs after rootView and birthdayField are assigned, since bindData reads both.
        bindData();
        rootView.findViewById(R.id.add_profile_pic).setOnClickListener(new ProfileDetailActivity$ProfileFragmentGeneral$5(this));

        return rootView;
    }
}

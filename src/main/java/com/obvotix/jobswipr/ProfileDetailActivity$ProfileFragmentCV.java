/*
 * Fragment for the CV section of the profile screen, with one row each for an uploaded PDF, a
 * LinkedIn import and a Xing import. onCreateView inflates the layout, stores it in rootView and
 * then calls bindData. bindData reads the current user's extras from the application and paints
 * each row red when the matching extra is missing or green when it exists. When a file comes back
 * with request code 4, onActivityResult records its URI in cvUri and passes the PDF extra to
 * saveExtra, which uploads it on a RetryTask behind a progress dialog. saveData reports success
 * without storing anything itself.
 */
package com.obvotix.jobswipr;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ipaulpro.afilechooser.utils.FileUtils;
import com.mikepenz.iconics.view.IconicsImageView;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.pojo.UserExtra;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.LongPairCallback;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.text.DateFormat;

public class ProfileDetailActivity$ProfileFragmentCV extends Fragment implements SaveableSection{

    /**
     * URI of the file picked in onActivityResult; saveExtra reads it for the MIME type and the
     * file descriptor, and while it is null the upload runs with no descriptor.
     */
    Uri cvUri = null;

    /**
     * Extras found by bindData, one per type; null means the user has no extra of that type, and
     * for the PDF one also that no PDF extra had a URL. When several extras share a type, the last
     * one in the user's list is kept.
     */
    UserExtra pdfExtra = null;
    UserExtra linkedinExtra = null;
    UserExtra xingExtra = null;

    /**
     * Set in onCreateView; bindData finds every row through it, so onCreateView must run before
     * bindData.
     */
    View rootView;

    public ProfileDetailActivity$ProfileFragmentCV() {
   }



    /**
     * Uploads one extra with the file at cvUri, if any. It shows a horizontal progress dialog,
     * resolves the MIME type and a read-only descriptor, then runs UserProvider's addUserExtra for
     * an extra without an id, or updateUserExtra for one with an id. The caller's callback reaches
     * the $6 completion handler together with the extra and the dialog.
     */
    @SuppressWarnings("ResourceType")
    void saveExtra(UserExtra e, final Handler.Callback callback){

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        // called when the upload task has finished: the reply goes into the user's extras
        final Handler.Callback doneCallback = new ProfileDetailActivity$ProfileFragmentCV$6(this, e, dialog, callback);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(this.getActivity().getResources().getString(R.string.saving_info_with_progress));
        dialog.show();

        LongPairCallback progressCallback = new LongPairCallback() {
            @Override
            public void onPair(long a, long b) {
                // a is taken as the part and b as the whole: a=512, b=2048 gives 25.0 and a
                // progress of 25. With b equal to 0 the float division gives NaN, cast to 0, or
                // Infinity, cast to Integer.MAX_VALUE.
                float percentage = (float) a / (float) b * 100;
                dialog.setProgress((int) percentage);
            }
        };

        try {
            if(e == null){ // MEANING A NEW ONE SHOULD BE CREATED..
                // A new extra has no id, which makes the branch below choose addUserExtra.
                e = new UserExtra();
            }

            AssetFileDescriptor fd = null;

            String mimeType = null;


            try{
                // The MIME type comes from the content resolver first, then from FileUtils, and
                // falls back to image/jpeg when both return null. With no cvUri, mimeType and fd
                // both stay null and are still passed to the upload.
                if(cvUri != null) {
                    mimeType = this.getActivity().getContentResolver().getType(cvUri);
                    if(mimeType == null){
                        mimeType = FileUtils.getMimeType(this.getActivity(), cvUri);
                        if(mimeType == null) {
                            mimeType = "image/jpeg";
                        }
                    }
                    // If the file cannot be found, the FileNotFoundException handler below closes
                    // the progress dialog and no upload starts.
                    fd =this.getActivity().getContentResolver().openAssetFileDescriptor(cvUri, "r");
                }
            }catch(SecurityException ex){
                // Without permission to read the URI the user sees an alert whose close button
                // does nothing more, and the upload still goes ahead with a null descriptor.
                new AlertDialog.Builder(this.getActivity()).setMessage(this.getActivity().getString(R.string.image_cannot_be_saved))
                        .setPositiveButton(this.getActivity().getResources().getString(R.string.app_close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {

                            }
                        }).show();
                fd = null;
            }
            if(e.getId() == null){
                // Both provider methods are found by reflection with the same five parameter
                // types, and execute passes the arguments in that order: application, extra,
                // descriptor, progress callback, MIME type. If either signature changes,
                // getDeclaredMethod throws NoSuchMethodException, which is only printed, and no
                // task runs.
                Method action = UserProvider.class.getDeclaredMethod("addUserExtra", Application.class, UserExtra.class,
                        AssetFileDescriptor.class, LongPairCallback.class, String.class);
                RetryTask t = new RetryTask(this.getActivity(), UserProvider.getInstance(), action, doneCallback, this.getActivity().getApplication());
                t.execute(this.getActivity().getApplication(), e, fd, progressCallback, mimeType);
            }else{
                Method action = UserProvider.class.getDeclaredMethod("updateUserExtra", Application.class, UserExtra.class,
                        AssetFileDescriptor.class, LongPairCallback.class, String.class);
                RetryTask t = new RetryTask(this.getActivity(), UserProvider.getInstance(), action, doneCallback, this.getActivity().getApplication());
                t.execute(this.getActivity().getApplication(), e, fd, progressCallback, mimeType);
            }
        }catch (FileNotFoundException e1) {
            e1.printStackTrace();
            dialog.dismiss();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void bindData(){
        if(this.getActivity() != null){
            if(((JobSwipeApplication) this.getActivity().getApplication()).getCurrentUser() != null){
                User user = ((JobSwipeApplication) this.getActivity().getApplication()).getCurrentUser();
                for(UserExtra e : user.getExtras()){
                    // Extras without a type are skipped; a PDF extra counts only if it has a URL,
                    // so a PDF without one leaves the row red.
                    if(e.getType() != null) {
                        switch(e.getType()){
                            case XING:
                                xingExtra = e;
                                break;
                            case LINKEDIN:
                                linkedinExtra = e;
                                break;
                            case PDF:
                                if(e.getUrl() != null) {
                                    pdfExtra = e;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                if(pdfExtra == null){
                    ((TextView)rootView.findViewById(R.id.pdfItemSurName)).setText(this.getString(R.string.not_uploaded_yet_please_upload));
                    ((TextView)rootView.findViewById(R.id.pdfItemSurName)).setTextColor(this.getResources().getColor(R.color.material_red_500));
                    ((TextView)rootView.findViewById(R.id.pdfItemName)).setVisibility(View.GONE);
                    ((IconicsImageView)rootView.findViewById(R.id.pdfItemIcon)).setColorRes(R.color.material_red_500);
                    rootView.findViewById(R.id.pdfItem).setBackgroundResource(R.drawable.rectangle_bordered_red);

                }else{
                    // The URL [NO_FILE_YET] marks a PDF extra that has no file yet: the row turns
                    // green but asks for the latest file and hides the second line.
                    if(pdfExtra.getUrl().equals("[NO_FILE_YET]")){
                        ((TextView)rootView.findViewById(R.id.pdfItemSurName)).setText(this.getString(R.string.please_upload_latest_file));
                        ((TextView)rootView.findViewById(R.id.pdfItemName)).setVisibility(View.GONE);

                    }else {
                        ((TextView)rootView.findViewById(R.id.pdfItemSurName)).setText(this.getString(R.string.uploaded_on)
                                .replace("[date]", pdfExtra.getDate() != null? DateFormat.getDateInstance(DateFormat.SHORT).format(pdfExtra.getDate()) : "-"));
                        ((TextView)rootView.findViewById(R.id.pdfItemName)).setVisibility(View.VISIBLE);
                        ((TextView)rootView.findViewById(R.id.pdfItemName)).setText(this.getString(R.string.last_updated)
                                .replace("[date]", pdfExtra.getDate() != null? DateFormat.getDateInstance(DateFormat.SHORT).format(pdfExtra.getDate()) : "-"));
                    }
                    ((TextView)rootView.findViewById(R.id.pdfItemSurName)).setTextColor(this.getResources().getColor(R.color.material_green_500));

                    ((IconicsImageView)rootView.findViewById(R.id.pdfItemIcon)).setColorRes(R.color.material_green_500);
                    rootView.findViewById(R.id.pdfItem).setBackgroundResource(R.drawable.rectangle_not_bordered_green);
                }

                // The LinkedIn row takes its date and name from user.getLinkedin(), not from the
                // extra, so that object must be non-null whenever a LINKEDIN extra exists; null
                // fields show as -.
                if(linkedinExtra == null){
                    ((TextView)rootView.findViewById(R.id.linkedinLabel)).setText(this.getString(R.string.not_imported));
                    ((TextView)rootView.findViewById(R.id.linkedinLabel)).setTextColor(this.getResources().getColor(R.color.material_red_500));
                    ((TextView)rootView.findViewById(R.id.linkedinName)).setVisibility(View.GONE);
                    ((IconicsImageView)rootView.findViewById(R.id.linkedinIcon)).setColorRes(R.color.material_red_500);
                    rootView.findViewById(R.id.linkedin).setBackgroundResource(R.drawable.rectangle_bordered_red);
                }else{

                    ((TextView)rootView.findViewById(R.id.linkedinLabel)).setText(this.getString(R.string.linkedin_cv));
                    ((TextView)rootView.findViewById(R.id.linkedinLabel)).setTextColor(this.getResources().getColor(R.color.material_green_500));

                    ((TextView)rootView.findViewById(R.id.linkedinName)).setVisibility(View.VISIBLE);


                    ((TextView)rootView.findViewById(R.id.linkedinName)).setText(this.getString(R.string.linkedin_last_update)
                            .replace("[date]", user.getLinkedin().getLastUpdate() != null? DateFormat.getDateInstance(DateFormat.SHORT).format(user.getLinkedin().getLastUpdate()) : "-")
                            .replace("[name]", user.getLinkedin().getName() != null? user.getLinkedin().getName() : "-"));
                    ((IconicsImageView)rootView.findViewById(R.id.linkedinIcon)).setColorRes(R.color.material_green_500);
                    rootView.findViewById(R.id.linkedin).setBackgroundResource(R.drawable.rectangle_not_bordered_green);
                }


                if(xingExtra == null){
                    ((TextView)rootView.findViewById(R.id.xingLabel)).setText(this.getString(R.string.xing_not_imported));
                    ((TextView)rootView.findViewById(R.id.xingLabel)).setTextColor(this.getResources().getColor(R.color.material_red_500));
                    ((TextView)rootView.findViewById(R.id.xingName)).setVisibility(View.GONE);
                    ((IconicsImageView)rootView.findViewById(R.id.xingIcon)).setColorRes(R.color.material_red_500);
                    rootView.findViewById(R.id.xing).setBackgroundResource(R.drawable.rectangle_bordered_red);
                }else{
                    ((TextView)rootView.findViewById(R.id.xingLabel)).setText(this.getString(R.string.xing_cv));
                    ((TextView)rootView.findViewById(R.id.xingLabel)).setTextColor(this.getResources().getColor(R.color.material_green_500));

                    ((TextView)rootView.findViewById(R.id.xingName)).setVisibility(View.VISIBLE);
                    ((TextView)rootView.findViewById(R.id.xingName)).setText(this.getString(R.string.linkedin_last_update)
                            .replace("[date]", user.getXing().getLastUpdate() != null? DateFormat.getDateInstance(DateFormat.SHORT).format(user.getXing().getLastUpdate()) : "-")
                            .replace("[name]", user.getXing().getName() != null? user.getXing().getName() : "-"));
                    ((IconicsImageView)rootView.findViewById(R.id.xingIcon)).setColorRes(R.color.material_green_500);
                    rootView.findViewById(R.id.xing).setBackgroundResource(R.drawable.rectangle_not_bordered_green);
                }
                // cvTitle is shown only when the user has none of the three extras.
                if(xingExtra == null && linkedinExtra == null && pdfExtra == null){
                    rootView.findViewById(R.id.cvTitle).setVisibility(View.VISIBLE);
                }else{
                    rootView.findViewById(R.id.cvTitle).setVisibility(View.GONE);
                }
            }
        }
    }



    @Override
    public void saveData(final Handler.Callback successCallback, final Handler.Callback errorCallback) {
        Log.d("ProfileFragmentCV","saveData");
        if(successCallback != null) successCallback.handleMessage(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d("ProfileFragmentCV","onActivityResult");
        //noinspection ResourceType
        if (resultCode == Activity.RESULT_OK)
        {
            //noinspection ResourceType
            switch (requestCode) {
                case 4: // CV file picked

                    // When bindData found no PDF extra, the picked file is only logged and then
                    // dropped.
                    if(pdfExtra == null){
                        Log.d("ProfileFragmentCV","userCV IS NULL");
                    }else{
                        // cvUri must be set before saveExtra, which opens the file from it; the
                        // extra is marked visible and its URL is set to the picked URI string
                        // before the upload.
                        cvUri = data.getData();
                        pdfExtra.setVisible(true);
                        pdfExtra.setUrl(data.getDataString());
                        // The page is bound again once the file is saved.
                        this.saveExtra(pdfExtra, new ProfileDetailActivity$ProfileFragmentCV$1(this));

                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        Context context = inflater.getContext();

        View rootView = inflater.inflate(R.layout.fragment_profile_cv,
                container, false);
        this.rootView = rootView;

        rootView.findViewById(R.id.pdfRow).setOnClickListener(new ProfileDetailActivity$ProfileFragmentCV$2(this));
        rootView.findViewById(R.id.linkedinRow).setOnClickListener(new ProfileDetailActivity$ProfileFragmentCV$3(this));
        rootView.findViewById(R.id.xingRow).setOnClickListener(new ProfileDetailActivity$ProfileFragmentCV$4(this));


        // When the static ProfileDetailActivity.advanceOnNext is false, the done button reads
        // add_new instead of its layout text.
        if(!ProfileDetailActivity.advanceOnNext) {
            ((Button) rootView.findViewById(R.id.buttonDone)).setText(this.getString(R.string.add_new));
        }
        rootView.findViewById(R.id.buttonDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProfileDetailActivity) ProfileDetailActivity$ProfileFragmentCV.this.getActivity()).goToNextPage();
            }
        });




        bindData();

        return rootView;
    }
}

/*
 * Shows and saves the user's slogan as one page of the profile editor. onCreateView inflates the
 * layout and wires the OK button, whose click asks ProfileDetailActivity for the next page. It
 * then fills the text field from the current user through bindData. saveData hands only the slogan
 * to UserProvider.saveProfilGeneral, looked up by reflection and run through a RetryTask. It then
 * writes the same slogan into the cached current user and calls the success callback right after
 * starting the task.
 */
package com.obvotix.jobswipr;

import android.app.Application;
import android.app.Fragment;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.pojo.UserProfil;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.LongPairCallback;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.lang.reflect.Method;

public class ProfileSloganFragment extends Fragment implements SaveableSection {
    /**
     * Set in onCreateView and read by bindData and saveData, so both must run after the view is
     * inflated.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inflater.getContext();

        rootView = inflater.inflate(R.layout.fragment_profile_slogan, container, false);

        // If we are not on the advance flow turn the button into confirm
        if(!ProfileDetailActivity.advanceOnNext)
            ((Button)rootView.findViewById(R.id.slogan_ok)).setText(getString(R.string.confirm));

        rootView.findViewById(R.id.slogan_ok).setOnClickListener(new SloganButtonClickListener(this));
        bindData();

        return rootView;

    }

    public void bindData() {
        // Returns without change when the fragment is detached or no user is signed in, leaving
        // the field as inflated.
        if(getActivity() == null || ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser() == null)
            return;

        User u = ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser();
        // A user without a general profile or slogan leaves the field empty.
        if (u.getGeneral() != null && u.getGeneral().getSlogan() != null) {
            ((EditText)rootView.findViewById(R.id.slogan_text)).setText(u.getGeneral().getSlogan());
        }
    }

    @Override
    public void saveData(Handler.Callback callback, Handler.Callback errorCallback) {
        Log.d("ProfileFragmentSlogan", "saveData");

        // Parameter types of saveProfilGeneral; getDeclaredMethod needs this exact signature, so
        // it must change with that method.
        Class paramArr[] = {
                Application.class,
                String.class,
                UserProfil.class,
                AssetFileDescriptor.class,
                LongPairCallback.class,
                String.class
        };

        // We only want to update the slogan
        UserProfil general = new UserProfil();
        general.setSlogan(((EditText) rootView.findViewById(R.id.slogan_text)).getText().toString());
        Log.d("slogan", general.getSlogan());

        try {
            // If the signature does not match, NoSuchMethodException is only printed; the cached
            // user is still updated and success still reported.
            Method method = UserProvider.class.getDeclaredMethod("saveProfilGeneral", paramArr);

            // execute the task
            RetryTask retryTask =
                    new RetryTask(getActivity(),
                            UserProvider.getInstance(),
                            method,
                            null, getActivity().getApplication());
            // Arguments follow paramArr order; only the application and the UserProfil carry
            // values, the rest are null.
            retryTask.execute(getActivity().getApplication(),
                    null,
                    general,
                    null,
                    null,
                    null);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Update current user with the new slogan
        if(((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getGeneral() == null)
            ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().setGeneral(general);
        else
            ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getGeneral().setSlogan(general.getSlogan());
        // The success callback gets a null message, so its handler must not read it; errorCallback
        // is not called in this method.
        if(callback != null)
            callback.handleMessage(null);
    }
}

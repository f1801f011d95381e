/*
 * Callback for the getJob task that loadJobs starts when the intent names a job. It takes the
 * loaded Job from msg.obj and chains a saveJobFilter task for the current user's filter. It hands
 * the job on to SwipeFragment$4$1, which shows it once the save answers. A detached fragment drops
 * the result.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.JobFilter;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.viewHelper.RetryTask;

class SwipeFragment$4 implements Handler.Callback
{
    final SwipeFragment fragment;
    final View rootView;
    final User user;

    SwipeFragment$4(final SwipeFragment fragment, final View rootView, final User user) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.user = user;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        if (this.fragment.getActivity() == null) {
            return false;
        }
        final Job loadedJob = (Job)msg.obj;
        final Handler.Callback cb = new SwipeFragment$4$1(this, loadedJob);
        try {
            // saveJobFilter is found by reflection with one JobFilter parameter. If no such method
            // exists, the exception is only printed and the job is never shown.
            new RetryTask<>(this.fragment.getActivity(), UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("saveJobFilter", JobFilter.class), cb, this.fragment.getActivity().getApplication()).execute(this.user.getJobFilter());
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return true;
    }
}

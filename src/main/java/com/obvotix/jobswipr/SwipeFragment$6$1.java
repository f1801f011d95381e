package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SwipeFragment$6$1 implements Handler.Callback
{
    final SwipeFragment$6 flingListener;

    SwipeFragment$6$1(final SwipeFragment$6 flingListener) {
        this.flingListener = flingListener;
    }

    /**
     * Runs when setLike answers. It hides the view that onLeftCardExit made visible; 0 is VISIBLE and 8
     * is GONE.
     */
    @Override
    public boolean handleMessage(final Message msg) {
        if (this.flingListener.fragment.getActivity() == null) {
            return false;
        }
        this.flingListener.fragment.getActivity().findViewById(R.id.indeterminateBar).setVisibility(View.GONE);
        return true;
    }
}

/*
 * UI-thread step after a refill started by onAdapterAboutToEmpty. The adapter redraws; an empty
 * list then shows the out-of-matches state, and any jobs bring the cards back in place of the
 * loading view.
 */
package com.obvotix.jobswipr;

class SwipeFragment$6$2$1 implements Runnable
{
    final SwipeFragment$6$2 callback;

    SwipeFragment$6$2$1(final SwipeFragment$6$2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.flingListener.fragment.jobAdapter.notifyDataSetChanged();
        if (this.callback.flingListener.fragment.jobList.size() == 0) {
            this.callback.flingListener.fragment.updateEmptyState(true);
        }
        else {
            this.callback.flingListener.fragment.setCardsVisible(false);
        }
    }
}

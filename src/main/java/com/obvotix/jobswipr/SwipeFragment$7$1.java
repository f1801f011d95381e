/*
 * UI-thread step after the load started by reloadJobs. The adapter redraws, then the empty state
 * shows if nothing was loaded, and otherwise the loading view gives way to the cards.
 */
package com.obvotix.jobswipr;

class SwipeFragment$7$1 implements Runnable
{
    final SwipeFragment$7 callback;

    SwipeFragment$7$1(final SwipeFragment$7 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.jobAdapter.notifyDataSetChanged();
        if (this.callback.fragment.jobList.size() == 0) {
            this.callback.fragment.updateEmptyState(true);
        }
        else {
            this.callback.fragment.setCardsVisible(false);
        }
    }
}

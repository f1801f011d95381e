/*
 * OK handler for the complete-profile dialog. A press walks back through the listener chain to the
 * fragment and asks the host, which must be a MainActivity, to select item 0.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;

class SwipeFragment$1$1$2 implements DialogInterface.OnClickListener
{
    final SwipeFragment$1$1 filterListener;

    SwipeFragment$1$1$2(final SwipeFragment$1$1 filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        ((MainActivity)this.filterListener.navigationListener.fragment.getActivity()).selectItem(0);
    }
}

/*
 * Cancel handler for the complete-profile dialog built in SwipeFragment$1$1. Its onClick body is
 * empty, so pressing Cancel only closes the dialog.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;

class SwipeFragment$1$1$1 implements DialogInterface.OnClickListener
{
    final SwipeFragment$1$1 filterListener;

    SwipeFragment$1$1$1(final SwipeFragment$1$1 filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
    }
}

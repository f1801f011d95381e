/*
 * Keeps a match row's logo image, which ButterKnife binds from the row view in the constructor.
 */
package com.obvotix.jobswipr.viewHelper;

import android.view.View;
import android.widget.ImageView;

import com.obvotix.jobswipr.R;

import butterknife.Bind;
import butterknife.ButterKnife;

class MatchArrayAdapter$ViewHolder {
    @Bind(R.id.logo)
    ImageView logo;

    public MatchArrayAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}

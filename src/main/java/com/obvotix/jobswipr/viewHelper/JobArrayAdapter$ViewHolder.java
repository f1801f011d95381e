/*
 * Per-card state kept as the root view's tag: ButterKnife fills its three views, and the adapter
 * stores the bound job and the header-hidden flag here.
 */
package com.obvotix.jobswipr.viewHelper;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.pojo.Job;

import java.util.HashMap;
import java.util.Map;

class JobArrayAdapter$ViewHolder {
        Map<View, Fragment> fragments = new HashMap<>();
        @Bind(R.id.logo)
        ImageView logo;
        @Bind(R.id.scrollView)
        ScrollView scrollView;
        boolean headerHidden = false;

        @Bind(R.id.moreDetails)
        ViewGroup moreDetails;

        /**
         * getView compares each new item with this job and rebuilds the detail section only when
         * they differ.
         */
        Job job;

        public JobArrayAdapter$ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

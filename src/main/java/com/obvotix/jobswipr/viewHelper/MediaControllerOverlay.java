/*
 * Media controller that leaves the anchor frame above itself by pushing the frame up by the
 * controller's own height each time that height changes.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;

public class MediaControllerOverlay extends MediaController {
    private FrameLayout anchor;

    public MediaControllerOverlay(Context context, FrameLayout anchor) {
        super(context);
        this.anchor=anchor;
        setAnchorView(anchor);
    }

    /** Intentionally empty.
     */
    @Override
    public void setAnchorView(View view) {
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The anchor's parent must be a RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams myParam = (RelativeLayout.LayoutParams)anchor.getLayoutParams();
        // Bottom margin equals the new height: a controller 120 px tall gives the frame a 120 px
        // bottom margin.
        myParam.setMargins(0,0,0,h);
        anchor.setLayoutParams(myParam);
        anchor.requestLayout();
    }
}

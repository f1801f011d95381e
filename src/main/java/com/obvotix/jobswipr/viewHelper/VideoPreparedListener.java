/*
 * Finishes video setup once the player is prepared. It hides the loading indicator, enables and
 * shows the controller, and starts playback. It then resizes the texture view to fit the root view
 * while keeping the video's aspect ratio.
 */
package com.obvotix.jobswipr.viewHelper;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.obvotix.jobswipr.R;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoFragment fragment;

    VideoPreparedListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Hide the loading indicator once the video is ready
        this.fragment.getView().findViewById(R.id.loading).setVisibility(View.GONE);
        // The controller was created in VideoFragment before this listener was registered, so it
        // is set by now.
        this.fragment.controller.setEnabled(true);
        this.fragment.controller.show();
        // starting the Video
        mediaPlayer.start();
        // Width over height; for example, a 1920x1080 video gives about 1.78.
        float videoRatio = mediaPlayer.getVideoWidth() / (float) mediaPlayer.getVideoHeight();
        int screenWidth = ((ViewGroup) this.fragment.getView().getRootView()).getWidth();
        int screenHeight = ((ViewGroup) this.fragment.getView().getRootView()).getHeight();

        ViewGroup.LayoutParams params = this.fragment.getView().findViewById(R.id.texture_view).getLayoutParams();
        // A video wider than the screen's shape fills the width. On a 1080x1920 screen (ratio
        // 0.5625), that 1.78 video gets width 1080 and height 1080/1.78, which truncates to 607.
        // Otherwise, the height is filled and the width is scaled by the ratio.
        if (videoRatio > ((float) screenWidth / screenHeight))
        {
            params.width = screenWidth;
            params.height = (int) ((float) screenWidth / videoRatio);

        }
        else
        {
            params.width = (int) (videoRatio * screenHeight);
            params.height = screenHeight;
        }

        this.fragment.getView().findViewById(R.id.texture_view).setLayoutParams(params);
    }
}

/*
 * Loads YouTube thumbnails for JobArrayAdapter: once a thumbnail view initializes, its loader is
 * stored in the adapter and asked to load the video named by the view's tag. The view background
 * is black on initialization, on load errors and on initialization failure.
 */
package com.obvotix.jobswipr.viewHelper;

import android.graphics.Color;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

final class ThumbnailLoadedListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener, YouTubeThumbnailView.OnInitializedListener {
    final JobArrayAdapter adapter;

    ThumbnailLoadedListener(JobArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView view, String s) {
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason reason) {
        view.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader player) {
        player.setOnThumbnailLoadedListener(this);
        // Keyed by view, so the adapter can find each view's loader later.
        adapter.youTubePlayers.put(view, player);
        view.setBackgroundColor(Color.BLACK);
        // The view's tag must already hold the video id as a String, or this cast throws.
        player.setVideo((String) view.getTag());
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult initResult) {
        view.setBackgroundColor(Color.BLACK);
    }
}

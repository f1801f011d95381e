package com.obvotix.jobswipr.viewHelper;

import android.graphics.Color;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.android.youtube.player.b_2;
import com.google.android.youtube.player.m;
import com.google.android.youtube.player.n;
import com.google.android.youtube.player.o;
import com.google.android.youtube.player.p;

final class ThumbnailLoadedListener implements o, p {
    final JobArrayAdapter adapter;

    ThumbnailLoadedListener(JobArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(YouTubeThumbnailView view, String s) {
    }

    @Override
    public void a(YouTubeThumbnailView view, b_2 reason) {
        // Both failure callbacks and the success callback set a black background.
        view.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void a(YouTubeThumbnailView view, m player) {
        // Registers this listener on the player before loading, and keeps the player per view in
        // the adapter.
        player.a((o)this);
        adapter.youTubePlayers.put(view, player);
        view.setBackgroundColor(Color.BLACK);
        // The view's tag must be a String, or this cast throws ClassCastException.
        player.a((String) view.getTag());
    }

    @Override
    public void a(YouTubeThumbnailView view, n initResult) {
        view.setBackgroundColor(Color.BLACK);
    }
}

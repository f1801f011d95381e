package com.google.android.youtube.player;

/** Stand-in for YouTubeThumbnailView.OnInitializedListener: a(view, loader) ready, a(view, result) failed. */
public interface p {
    void a(YouTubeThumbnailView view, m loader);

    void a(YouTubeThumbnailView view, n result);
}

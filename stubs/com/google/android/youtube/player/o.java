package com.google.android.youtube.player;

/** Stand-in for YouTubeThumbnailLoader.OnThumbnailLoadedListener: a(view, videoId) loaded, a(view, reason) failed. */
public interface o {
    void a(YouTubeThumbnailView view, String videoId);

    void a(YouTubeThumbnailView view, b_2 reason);
}

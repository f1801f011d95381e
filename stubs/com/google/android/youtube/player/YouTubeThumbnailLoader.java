package com.google.android.youtube.player;

/** Stand-in for the YouTube player API's thumbnail loader (the YouTube app is the host): a() releases it, a(String) shows a video's thumbnail. */
public interface YouTubeThumbnailLoader {
    void a();

    void a(String videoId);
}

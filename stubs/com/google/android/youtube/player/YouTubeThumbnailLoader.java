package com.google.android.youtube.player;

/** Stand-in for the YouTube player API's thumbnail loader (the YouTube app is the host). */
public interface YouTubeThumbnailLoader {
    void release();

    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    enum ErrorReason {
    }
}

package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube thumbnail loader that a thumbnail view hands out. Thumbnails come from
 * the YouTube app, which isn't here: the view shows a plain dark placeholder for the video and the
 * listener hears that it loaded.
 */
public class m implements YouTubeThumbnailLoader {
    private final YouTubeThumbnailView view;
    private o listener;
    private boolean released;

    m(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void a(o listener) {
        this.listener = listener;
    }

    @Override
    public void a(String videoId) {
        if (released) throw new IllegalStateException("This YouTubeThumbnailLoader has been released");
        view.setImageDrawable(new android.graphics.drawable.ColorDrawable(0xFF212121));
        if (listener != null) listener.a(view, videoId);
    }

    @Override
    public void a() {
        released = true;
    }
}

package com.google.android.youtube.player;

/** Stand-in for YouTubeThumbnailLoader.ErrorReason. */
public class b_2 {
}

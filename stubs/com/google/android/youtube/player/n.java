package com.google.android.youtube.player;

/** Stand-in for YouTubeInitializationResult. */
public class n {
}

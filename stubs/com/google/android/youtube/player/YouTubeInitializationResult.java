package com.google.android.youtube.player;

/** Stand-in for the YouTube player API's initialization result. */
public enum YouTubeInitializationResult {
}

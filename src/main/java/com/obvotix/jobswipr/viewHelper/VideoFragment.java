/*
 * Plays a video from a URL on a TextureView and exposes its MediaPlayer through MediaController's
 * control interface. The URL arrives in the fragment arguments and is read in onCreateView.
 * Playback is set up only when the texture's surface becomes available; VideoPreparedListener then
 * starts it and sizes the view. release frees the player before each new setup and on destroy.
 */
package com.obvotix.jobswipr.viewHelper;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.viewHelper.async.LoaderTask;

import java.io.IOException;

/**
 * Plays the video at a given url; use the factory method to create it.
 */
public class VideoFragment extends Fragment implements TextureView.SurfaceTextureListener,
        MediaController.MediaPlayerControl {

    private final static String LOG_TAG = VideoFragment.class.getName();
    /**
     * Package-visible so that VideoPreparedListener can enable and show the controller once the
     * player is prepared.
     */
    MediaController controller;
    /**
     * Null until a surface is available, and null again after release.
     */
    private MediaPlayer player;
    private LoaderTask asyncTask;
    private boolean ready = true;

    String url = null;

    public VideoFragment() {
    }

    /**
     * @param url the url of the video.
     * @return A new instance of VideoFragment.
     */
    public static VideoFragment newInstance(String url) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Can be called when nothing is set up. stop throws IllegalStateException if the player never
     * reached a stoppable state; that exception is ignored so release still runs.
     */
    public void release() {
        try {
            if (this.player != null) {
                try {
                    this.player.stop();
                } catch (IllegalStateException ignored) {
                }
                this.player.release();
                // Clearing the field lets later calls see that there is nothing left to free.
                this.player = null;
            }

            if (this.asyncTask != null) {
                this.asyncTask = null;
            }
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return this.player.getAudioSessionId();
    }

    @Override
    public int getBufferPercentage() {
        // A fixed value; the player's real buffering progress is not consulted.
        return 5;
    }

    @Override
    public int getCurrentPosition() {
        // These forwarders use the player directly, so they need it to be set; it is null before
        // the surface exists and after release.
        return this.player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return this.player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return this.player.isPlaying();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);

        // The URL is read before the texture listener is registered below, so it is already set
        // when the surface callback runs.
        this.url = this.getArguments().getString("url");
        // The loading indicator stays visible until VideoPreparedListener hides it.
        view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        TextureView textureView = (TextureView) view.findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is freed after the base class has handled destruction.
        this.release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // A surface that comes back after the view was detached gets a new player: free the old one.
        this.release();
        // The Surface wraps the texture so that MediaPlayer can render into it.
        Surface surface = new Surface(surfaceTexture);

        // A failure from setDataSource or prepareAsync, including an IOException, is caught and
        // dropped, which leaves the loading indicator showing.
        try {
            // Without a URL, no player is created and the loading indicator stays up.
            if (this.url != null) {
                this.player = new MediaPlayer();
                ((ImageView) this.getView().findViewById(R.id.volume)).setImageDrawable(
                        new IconicsDrawable(this.getActivity(), GoogleMaterial.Icon.gmd_volume_off).color(Color.BLACK).sizeDp(20)
                );
                // The volume icon is given an image but then hidden.
                this.getView().findViewById(R.id.volume).setVisibility(View.GONE);
                this.player.setDataSource(this.url);
                this.player.setSurface(surface);
                this.player.setLooping(false);
                // prepareAsync returns at once; the prepared listener set below later starts
                // playback.
                this.player.prepareAsync();

                // Play video when the media source is ready for playback.
                this.controller = new MediaControllerOverlay(this.getContext(), (FrameLayout) this.getView().findViewById(R.id.container));
                // The controller calls back into this fragment's control methods, which forward to
                // the player.
                this.controller.setMediaPlayer(this);
                this.controller.setPadding(0, 0, 0, 0);
                this.player.setOnPreparedListener(new VideoPreparedListener(this));

                TextureView textureView = (TextureView) this.getView().findViewById(R.id.texture_view);

                if (textureView != null) {
                }
            }
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
        }

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets TextureView release the SurfaceTexture once this returns; the player
        // itself is not released here.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void pause() {
        // pause, seekTo and start are driven by the controller and go straight to the player.
        this.player.pause();
    }

    @Override
    public void seekTo(int i) {
        this.player.seekTo(i);
    }

    @Override
    public void start() {
        this.player.start();
    }
}

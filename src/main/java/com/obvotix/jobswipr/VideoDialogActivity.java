/*
 * Dialog-sized screen that plays the video named by the "video" extra in a VideoFragment, placed
 * into a container that first receives a freshly generated view id from newViewId.
 */
package com.obvotix.jobswipr;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.obvotix.jobswipr.viewHelper.VideoFragment;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoDialogActivity extends FragmentActivity {
    private static final AtomicInteger idGenerator = new AtomicInteger(1);
    /**
     * Below API 17 a compare-and-set loop returns the current counter value and stores its
     * successor, retrying if another thread changed it meanwhile; at 0x00FFFFFF the call returns
     * 0x00FFFFFF and stores 1.
     */
    public static int newViewId() {
        if (Build.VERSION.SDK_INT < 17) {
            for (;;) {
                final int result = idGenerator.get();
                // keep generated ids at or below 0x00FFFFFF
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (idGenerator.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_dialog);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = (int)(metrics.heightPixels*.80);
        // The width is 99% of the screen, truncated, so 1080 pixels gives 1069; the height follows
        // the content.
        int width = (int)(metrics.widthPixels*.99);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        String video = getIntent().getExtras().getString("video");

        View frameLayout = findViewById(R.id.video_container_view);
        // The fragment transaction below targets the container by this new id.
        frameLayout.setId(newViewId());
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(frameLayout.getId(), VideoFragment.newInstance(video));
        fragmentTransaction.commit();

    }


}

package tourguide.tourguide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Replacement for TourGuide: init starts a guide, with, setPointer, setToolTip and setOverlay set
 * it up, playOn highlights the view with a dimmed overlay and the tooltip's title and text,
 * cleanUp removes it. The overlay takes no touches, so the highlighted view is clicked through it.
 */
public class TourGuide {
    /** How the user moves on, here by clicking the highlighted view. */
    public enum Technique {
        Click
    }

    private final Activity activity;
    private ToolTip toolTip;
    private Overlay overlay;
    private FrameLayout shown;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        // The technique is ignored in this stub, so every guide behaves as Click, unlike
        // TourGuide, where the technique chooses the pointer's animation.
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        // The pointer is ignored in this stub, so no pointer is drawn, unlike TourGuide, which
        // draws an animated pointer on the target; here only the white frame marks the view.
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    public TourGuide playOn(View target) {
        cleanUp();
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] rootAt = new int[2];
        int[] targetAt = new int[2];
        root.getLocationInWindow(rootAt);
        target.getLocationInWindow(targetAt);
        int left = targetAt[0] - rootAt[0];
        int top = targetAt[1] - rootAt[1];

        shown = new FrameLayout(activity);
        shown.setBackgroundColor(0x99000000);

        View highlight = new View(activity);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(4, Color.WHITE);
        highlight.setBackground(frame);
        FrameLayout.LayoutParams at = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
        at.leftMargin = left;
        at.topMargin = top;
        shown.addView(highlight, at);

        if (toolTip != null) {
            TextView text = new TextView(activity);
            text.setBackgroundColor(Color.WHITE);
            text.setTextColor(Color.BLACK);
            text.setPadding(24, 24, 24, 24);
            text.setText(toolTip.description == null ? toolTip.title : toolTip.title + "\n" + toolTip.description);
            FrameLayout.LayoutParams tip = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if ((toolTip.gravity & Gravity.TOP) == Gravity.TOP) {
                tip.gravity = Gravity.BOTTOM;
                tip.bottomMargin = root.getHeight() - top;
            } else {
                tip.topMargin = top + target.getHeight();
            }
            shown.addView(text, tip);
        }
        root.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (overlay != null && overlay.enter != null) shown.startAnimation(overlay.enter);
        return this;
    }

    public void cleanUp() {
        if (shown != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
            shown = null;
        }
    }
}

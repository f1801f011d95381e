package tourguide.tourguide;

import android.view.animation.Animation;

/** TourGuide's Overlay: the animations that show and hide it. */
public class Overlay {
    Animation enter;

    public Overlay setEnterAnimation(Animation enter) {
        this.enter = enter;
        return this;
    }

    public Overlay setExitAnimation(Animation exit) {
        return this;
    }
}

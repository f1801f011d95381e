package tourguide.tourguide;

import android.view.animation.Animation;

/** TourGuide's Overlay under the name the code calls: a(Animation) shows it, b(Animation) hides it. */
public class b_2 {
    Animation enter;

    public b_2 a(Animation enter) {
        this.enter = enter;
        return this;
    }

    public b_2 b(Animation exit) {
        return this;
    }
}

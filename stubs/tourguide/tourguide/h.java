package tourguide.tourguide;

/** TourGuide's Technique under the name the code calls: how the user moves on, here by clicking the highlighted view. */
public enum h {
    Click
}

package tourguide.tourguide;

/** TourGuide's Pointer: the highlight's marker, drawn as the highlight's frame. */
public class Pointer {
}

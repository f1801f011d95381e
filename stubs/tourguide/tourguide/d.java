package tourguide.tourguide;

/** TourGuide's Pointer under the name the code calls: the highlight's marker, drawn as the highlight's frame. */
public class d {
}

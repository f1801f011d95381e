package tourguide.tourguide;

/** TourGuide's ToolTip under the name the code calls: a(String) title, b(String) description, a(int) gravity. */
public class e {
    String title;
    String description;
    int gravity;

    public e a(String title) {
        this.title = title;
        return this;
    }

    public e b(String description) {
        this.description = description;
        return this;
    }

    public e a(int gravity) {
        this.gravity = gravity;
        return this;
    }
}

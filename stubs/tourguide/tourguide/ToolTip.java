package tourguide.tourguide;

/** TourGuide's ToolTip: a title, a description and the side of the view it shows on. */
public class ToolTip {
    String title;
    String description;
    int gravity;

    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}

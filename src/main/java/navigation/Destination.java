package navigation;

/** androidx.navigation's NavDestination: parent is the graph holding it, info.id its id. */
public class Destination {
    public DestinationGraph parent;
    public Info info;

    /** The destination's id. */
    public static final class Info {
        public int id;
    }
}

package navigation;

/** androidx.navigation's NavGraph: graphInfo.startId is its start destination; findNode finds a child by id. */
public abstract class DestinationGraph extends Destination {
    public GraphInfo graphInfo;

    public abstract Destination findNode(int id);

    /** The graph's start destination id. */
    public static final class GraphInfo {
        public int startId;
    }
}

package v1;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

/** NavController's destination lookup under a shrunk name: the node itself, or the node with that id in its graph. */
public final class g_2 {
    public static NavDestination d(int destinationId, NavDestination node, NavDestination matchingDest, boolean searchChildren) {
        if (node.getId() == destinationId) {
            return node;
        }
        NavGraph graph = node instanceof NavGraph ? (NavGraph) node : node.getParent();
        return graph.findNode(destinationId);
    }
}

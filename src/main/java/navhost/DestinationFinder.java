package navhost;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

/** NavController's destination lookup (internal there): the node itself, or the node with that id in its graph. */
public final class DestinationFinder {
    public static NavDestination findDestination(int destinationId, NavDestination node, NavDestination matchingDest, boolean searchChildren) {
        if (node.getId() == destinationId) {
            return node;
        }
        NavGraph graph = node instanceof NavGraph ? (NavGraph) node : node.getParent();
        return graph.findNode(destinationId);
    }
}

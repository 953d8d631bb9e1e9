/*
 * Builds a deep-link intent for a NavController. The constructor starts from the app's launch
 * intent and the controller's graph, and callers add DeepLinkDestination objects to destinations.
 * fillInIntent copies their ids and arguments into intent extras, and createTaskStackBuilder wraps
 * a copy of that intent with its parent stack. The extras are only written by fillInIntent, so it
 * has to run before createTaskStackBuilder for the copy to carry them.
 */
package navhost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import java.util.ArrayList;

/**
 * navigation's NavDeepLinkBuilder with its state open: intent is the app's launch intent, graph the
 * graph, destinations the DeepLinkDestinations; fillInIntent writes them into intent and
 * createTaskStackBuilder builds the task stack that starts it.
 */
public final class DeepLinkBuilder {
    public final Context context;
    public final Intent intent;
    public NavGraph graph;
    public final ArrayList destinations = new ArrayList();

    public DeepLinkBuilder(NavController navController) {
        context = navController.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent for the package, an empty Intent is used so the flags and extras
        // still have a holder.
        intent = launch != null ? launch : new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        graph = navController.getGraph();
    }

    public void fillInIntent() {
        int[] ids = new int[destinations.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        // ids and args share indexes, so destination i's id and arguments stay paired.
        for (int i = 0; i < ids.length; i++) {
            DeepLinkDestination destination = (DeepLinkDestination) destinations.get(i);
            ids[i] = destination.destinationId;
            args.add(destination.arguments);
        }
        intent.putExtra("android-support-nav:controller:deepLinkIds", ids);
        intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args);
    }

    public TaskStackBuilder createTaskStackBuilder() {
        return TaskStackBuilder.create(context).addNextIntentWithParentStack(new Intent(intent));
    }
}

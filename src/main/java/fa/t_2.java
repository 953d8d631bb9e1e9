package fa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import java.util.ArrayList;

/**
 * navigation's NavDeepLinkBuilder under a shrunk name: z is the app's launch intent, A the graph, B the
 * destinations (s1.t_2); F writes them into z and k builds the task stack that starts it.
 */
public final class t_2 {
    public final Context context;
    public final Intent z;
    public NavGraph A;
    public final ArrayList B = new ArrayList();

    public t_2(NavController navController) {
        context = navController.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        z = launch != null ? launch : new Intent();
        z.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        A = navController.getGraph();
    }

    public void F() {
        int[] ids = new int[B.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            s1.t_2 destination = (s1.t_2) B.get(i);
            ids[i] = destination.destinationId;
            args.add(destination.arguments);
        }
        z.putExtra("android-support-nav:controller:deepLinkIds", ids);
        z.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args);
    }

    public TaskStackBuilder k() {
        return TaskStackBuilder.create(context).addNextIntentWithParentStack(new Intent(z));
    }
}

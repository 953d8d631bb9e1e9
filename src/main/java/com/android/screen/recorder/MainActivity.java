/*
 * Builds the navigation graph in code so that its start destination can be changed before the
 * graph is applied. After that, the bottom bar and the controller keep each other in step: a tap
 * navigates, and every navigation checks the matching tab.
 */
package com.android.screen.recorder;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.spectrem.android.screen.recorder.free.R;

/**
 * The start: hosts the app's screens (Home first, Recordings, Screenshots, Live, Whiteboard) behind a
 * bottom navigation. Started with action "settings" (the floating menu does that), it opens Settings.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        NavController controller = ((NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        NavGraph graph = controller.getNavInflater().inflate(R.navigation.nav_graph);
        // Only the start destination changes, and it must be set before setGraph, which reads it
        // when the graph is applied.
        if ("settings".equals(getIntent().getAction())) {
            graph.setStartDestination(R.id.nav_settings);
        }
        controller.setGraph(graph);

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnItemSelectedListener(item -> {
            controller.navigate(item.getItemId());
            return true;
        });
        // Keeps the checked tab right when navigation happens without a tap, such as a back press;
        // a destination with no matching item leaves the check as it was.
        controller.addOnDestinationChangedListener((navController, destination, arguments) -> {
            MenuItem item = navigation.getMenu().findItem(destination.getId());
            if (item != null) {
                item.setChecked(true);
            }
        });
    }
}

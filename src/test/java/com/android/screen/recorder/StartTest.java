/*
 * Launches MainActivity as Android would, with an optional action taken from the start.action
 * system property. It checks that the navigation host's current destination is Settings for
 * "settings" and Home otherwise, then draws the decor view to a PNG at the path in start.png and
 * prints that path.
 */
package com.android.screen.recorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.spectrem.android.screen.recorder.free.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as Android launches it: MainActivity shows Home, or Settings when started with action
 * "settings" (-Dstart.action=settings). Writes a PNG of the screen it shows (-Dstart.png, default
 * target/screen.png) and prints where.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startShowsTheFirstScreen() throws Exception {
        // An empty default means the intent keeps no action, so the launch goes to Home.
        String action = System.getProperty("start.action", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (!action.isEmpty()) {
            intent.setAction(action);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling lets the navigation host settle on its start destination before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        int destination = ((NavHostFragment) host).getNavController().getCurrentDestination().getId();
        assertEquals("settings".equals(action) ? R.id.nav_settings : R.id.nav_home, destination);

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size after setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory; the absolute form is printed so
        // the file can be found.
        File png = new File(System.getProperty("start.png", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }
}

/*
 * Resolves the launcher intent for this app's own package through the package manager and expects
 * exactly one activity. It then builds that activity with the same intent. The activity must turn
 * out to be Splash, showing its title and nine round choices.
 */
package com.eldarel.cardgames;

import static com.eldarel.cardgames.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The start: the activity the manifest's launcher intent names, built and shown as a device would. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentOpensSplash() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity in the package may answer the launcher intent.
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        launch.setClassName(RuntimeEnvironment.getApplication(), name);
        // The class name comes from the manifest rather than from Splash.class, so a change in
        // which activity launches shows up here.
        Activity splash = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();

        assertTrue(splash instanceof Splash);
        assertEquals("Choose rounds", text(splash, R.id.chooseV));
        assertEquals(9, ((LinearLayout) splash.findViewById(R.id.rounds_lin)).getChildCount());
    }
}

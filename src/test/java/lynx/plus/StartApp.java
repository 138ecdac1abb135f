/*
 * Runs the app's launcher activity under Robolectric from a main method and prints its visible
 * view tree. main runs the nested Launch test through JUnit and turns the result into the process
 * exit code. Launch creates the activity, lets the main looper finish pending work, then prints
 * the application and activity classes and the tree. print walks the tree depth first, indenting
 * each level by two spaces.
 */
package lynx.plus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lynx.plus.chat.activity.FragmentWrapperActivity;

/**
 * Starts the app under Robolectric: boots KikApplication from the manifest, opens the launcher
 * activity and prints what its screen shows. Run with the README's start command.
 */
public final class StartApp {

    public static void main(String[] args) {
        // Set before JUnit starts the Robolectric runner, which reads this property when it sets
        // up its environment.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launch.class);
        // Failures are printed here, since JUnitCore.runClasses prints nothing itself.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exit code 0 on success, 1 on any failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Must be a public static class with the Robolectric runner, so JUnit can build it and it runs
     * in an Android environment.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() {
            // Builds the activity and takes it through create, start, resume and visible.
            Activity activity = Robolectric.setupActivity(FragmentWrapperActivity.class);
            // Runs tasks posted to the main thread, so the screen is filled in before it is
            // printed.
            ShadowLooper.idleMainLooper();
            System.out.println("Started " + activity.getApplication().getClass().getName()
                    + ", showing " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "");
        }
    }

    /**
     * Prints one line per view: its simple class name, " #" and its id name when it has an id, and
     * its text in quotes for a TextView. A view that is not visible is skipped together with all
     * its children.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + name(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Uses the id's resource entry name, or the number when the lookup throws, as it does for ids
     * not defined in resources.
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }
}

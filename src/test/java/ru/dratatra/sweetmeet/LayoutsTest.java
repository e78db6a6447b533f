/*
 * Checks that each generated view-binding class can inflate its layout. The test finds the
 * compiled binding classes in the databinding package folder on the test classpath and calls each
 * class's static inflate method reflectively with a themed activity's inflater. Failures are
 * gathered, not thrown, so a single run reports every broken layout together.
 */
package ru.dratatra.sweetmeet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view-binding class in the build inflates its layout and finds its views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The check keeps a second test in the same JVM from initializing Fresco again.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            // as the app's Application does; the manifest doesn't name it yet
            com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the app theme, layouts that use theme attributes would fail to resolve them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The later conversion to a File only works when the classes sit in a directory, not
        // inside a jar.
        URL dir = getClass().getClassLoader().getResource("ru/dratatra/sweetmeet/databinding");
        assertNotNull(dir);
        // Binding.class files with a '$' in their names are inner classes and are left out.
        String[] names = new File(dir.toURI()).list((d, n) -> n.endsWith("Binding.class") && !n.contains("$"));
        // Sorting keeps the order of the failure report the same from run to run.
        Arrays.sort(names);
        assertTrue(names.length > 0);
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            Class<?> cls = Class.forName("ru.dratatra.sweetmeet.databinding." + name.replace(".class", ""));
            try {
                ViewBinding binding;
                try {
                    binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    // a layout whose root is <merge> inflates into a parent
                    binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(activity));
                }
                assertNotNull(cls.getSimpleName(), binding.getRoot());
            } catch (InvocationTargetException e) {
                // The innermost cause names the failing tag or attribute, not a reflection
                // wrapper.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(cls.getSimpleName() + ": " + cause);
            }
        }
        assertTrue("do not inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }
}

/*
 * Checks, under the plain Robolectric runner, that resources resolve by fixed numeric ids and that
 * the UI kit's resources and theme reach an AppCompat activity. The first test compares the
 * generated constants with literal ids. It then loads a string and a layout through those
 * literals, so a renumbering fails both steps. The second test needs the theme's support action
 * bar and a UI-kit string.
 */
package com.m800.liveconnect.mobile.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The manifest names MainApplication, which does not compile yet: a plain Application stands in until it does.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
  @Test
  public void loadsAStringAndALayoutByTheIdsOfTheFirstCommit() {
    // the values that the first commit's agent R.java gives
    assertEquals(2131953571, R.string.Hong_Kong);
    assertEquals(2131559112, R.layout.spinner_item);

    Application app = RuntimeEnvironment.getApplication();
    assertEquals("Hong Kong", app.getString(2131953571));
    View view = LayoutInflater.from(app).inflate(2131559112, null);
    assertTrue(view instanceof TextView);
    // This is the tag that data binding puts on a binding layout's root, in the form
    // layout/<name>_0.
    assertEquals("layout/spinner_item_0", view.getTag());
  }

  @Test
  public void anAppCompatActivityStartsWithTheAppThemeAndItsActionBar() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    assertNotNull(activity.getSupportActionBar());
    assertEquals(
        "About", activity.getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_about_title));
  }
}

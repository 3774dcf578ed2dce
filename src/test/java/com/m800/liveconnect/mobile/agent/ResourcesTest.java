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
  public void loadsAStringAndInflatesALayoutOfTheApp() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals("LiveConnect", app.getString(R.string.app_name));
    View view = LayoutInflater.from(app).inflate(R.layout.spinner_item, null);
    assertTrue(view instanceof TextView);
  }

  @Test
  public void anAppCompatActivityStartsWithTheAppTheme() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    assertNotNull(activity.getSupportActionBar());
  }
}

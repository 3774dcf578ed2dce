package com.m800.liveconnect.mobile.agent;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

// Every layout of src/main/res inflates in an AppCompat activity of the started app, and every one that a data
// binding class reads binds: the views at its tags and ids have the types that its Impl casts.
@RunWith(AppTestRunner.class)
public class LayoutsInflateTest {
  @Test
  public void everyLayoutInflates() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    LayoutInflater inflater = LayoutInflater.from(activity);
    List<String> failures = new ArrayList<>();
    int inflated = 0;
    File[] files = new File("src/main/res/layout").listFiles();
    for (File file : files) {
      String name = file.getName().replace(".xml", "");
      int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
      try {
        inflater.inflate(id, new FrameLayout(activity), true);
        DataBindingUtil.inflate(inflater, id, new FrameLayout(activity), true);
        inflated++;
      } catch (RuntimeException e) {
        Throwable cause = e;
        while (cause.getCause() != null) cause = cause.getCause();
        String why = String.valueOf(cause.getMessage());
        failures.add(name + ": " + cause);
      }
    }
    System.out.println("inflated " + inflated + " of " + files.length);
    assertTrue(String.join("\n", failures), failures.isEmpty());
  }
}

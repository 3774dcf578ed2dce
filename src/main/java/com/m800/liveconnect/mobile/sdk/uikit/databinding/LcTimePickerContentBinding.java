/*
 * Wraps the lc_time_picker_content layout, whose root view is the TimePicker itself, so getRoot
 * and the timePicker field return the same object.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public final class LcTimePickerContentBinding implements ViewBinding {
  @NonNull
  private final TimePicker rootView;

  @NonNull
  public final TimePicker timePicker;

  private LcTimePickerContentBinding(@NonNull TimePicker rootView, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public TimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static LcTimePickerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcTimePickerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the TimePicker root; attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.lc_time_picker_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcTimePickerContentBinding bind(@NonNull View rootView) {
    // The non-null annotation is not enforced at run time, so a null view is rejected here with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    TimePicker timePicker = (TimePicker) rootView;

    return new LcTimePickerContentBinding((TimePicker) rootView, timePicker);
  }
}

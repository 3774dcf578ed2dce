/*
 * Wraps the schedule-conference menu layout, a ConstraintLayout root holding a BadgeCountView, as
 * a view binding without data expressions. Both inflate overloads end in bind, which looks the
 * badge up by ID and either builds the instance or throws if the badge is absent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView;

public final class MenuScheduleConferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeCountView viewBadge;

  private MenuScheduleConferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeCountView viewBadge) {
    this.rootView = rootView;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuScheduleConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuScheduleConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so a true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.menu_schedule_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuScheduleConferenceBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block via break skips the constructor and falls through to the error
    // path with id still holding the ID that was not found.
    missingId: {
      id = R.id.view_badge;
      BadgeCountView viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      return new MenuScheduleConferenceBinding((ConstraintLayout) rootView, viewBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

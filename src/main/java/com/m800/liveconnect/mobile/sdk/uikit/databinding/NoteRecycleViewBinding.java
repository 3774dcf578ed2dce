/*
 * Provides typed access to the note list layout, whose ConstraintLayout root contains a
 * MaxHeightRecyclerView. Every inflation goes through bind, which resolves the recycler by ID once
 * and keeps both views in final fields.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.note.MaxHeightRecyclerView;

public final class NoteRecycleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rvNote;

  private NoteRecycleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxHeightRecyclerView rvNote) {
    this.rootView = rootView;
    this.rvNote = rvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards only when asked, so passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.note_recycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteRecycleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_note;
      MaxHeightRecyclerView rvNote = ViewBindings.findChildViewById(rootView, id);
      if (rvNote == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if bind is given a view
      // whose root is another type, even when the recycler is found.
      return new NoteRecycleViewBinding((ConstraintLayout) rootView, rvNote);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

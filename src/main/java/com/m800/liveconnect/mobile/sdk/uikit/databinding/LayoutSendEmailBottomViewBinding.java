/*
 * Holds the typed view references for the send-email bottom layout and the static factories that
 * create them. Each factory either inflates R.layout.layout_send_email_bottom_view or attaches to
 * a view tree that already exists. Every path ends in ViewDataBinding's inflateInternal or bind
 * with that same layout id, so callers get back a concrete subclass whose fields come from the
 * view tree. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.CustomRichEditor;

public abstract class LayoutSendEmailBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final CustomRichEditor etContentEditor;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvSubjectPrefix;

  protected LayoutSendEmailBottomViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRichEditor etContentEditor, EditText etSubject,
      Guideline guidelineLeft, Guideline guidelineRight, View line, RecyclerView rvFileList,
      TextView tvSubjectPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContentEditor = etContentEditor;
    this.etSubject = etSubject;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.line = line;
    this.rvFileList = rvFileList;
    this.tvSubjectPrefix = tvSubjectPrefix;
  }

  /**
   * With attachToRoot true, the new tree is added to root. With a non-null root and attachToRoot
   * false, root only supplies layout parameters, as LayoutInflater defines.
   */
  @NonNull
  public static LayoutSendEmailBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSendEmailBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSendEmailBottomViewBinding>inflateInternal(inflater, R.layout.layout_send_email_bottom_view, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_* attributes on the XML root are not applied, and the caller must
   * add the returned root view to a container itself.
   */
  @NonNull
  public static LayoutSendEmailBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSendEmailBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSendEmailBottomViewBinding>inflateInternal(inflater, R.layout.layout_send_email_bottom_view, null, false, component);
  }

  /**
   * The view must come from layout_send_email_bottom_view, because the result is cast to this
   * type.
   */
  public static LayoutSendEmailBottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSendEmailBottomViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutSendEmailBottomViewBinding)bind(component, view, R.layout.layout_send_email_bottom_view);
  }
}

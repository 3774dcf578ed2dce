/*
 * Holds the typed handles for the mention action settings screen and a bindable
 * MentionActionViewModel. The handles are three included rows named always, ask and never, a bar
 * container, the settings scroll view and the title text. The concrete subclass fills the final
 * fields through the protected constructor and implements setViewModel. Every static inflate and
 * bind entry point goes through ViewDataBinding with R.layout.lc_fragment_mention_action.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.MentionActionViewModel;

public abstract class LcFragmentMentionActionBinding extends ViewDataBinding {
  /**
   * always, ask and never are separate instances of the same row binding. Each one gets its own
   * title, description and checked state from the subclass.
   */
  @NonNull
  public final LayoutMentionActionBinding always;

  @NonNull
  public final LayoutMentionActionBinding ask;

  @NonNull
  public final LinearLayout barContainer;

  @NonNull
  public final LayoutMentionActionBinding never;

  @NonNull
  public final ScrollView svSettings;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds whatever setViewModel last stored. getViewModel returns it, and it is null until a model
   * is set.
   */
  @Bindable
  protected MentionActionViewModel mViewModel;

  protected LcFragmentMentionActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutMentionActionBinding always, LayoutMentionActionBinding ask,
      LinearLayout barContainer, LayoutMentionActionBinding never, ScrollView svSettings,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.always = always;
    this.ask = ask;
    this.barContainer = barContainer;
    this.never = never;
    this.svSettings = svSettings;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind, so the rows refresh on
   * the next binding pass rather than immediately.
   */
  public abstract void setViewModel(@Nullable MentionActionViewModel viewModel);

  @Nullable
  public MentionActionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LcFragmentMentionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentMentionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentMentionActionBinding>inflateInternal(inflater, R.layout.lc_fragment_mention_action, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentMentionActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentMentionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<LcFragmentMentionActionBinding>inflateInternal(inflater, R.layout.lc_fragment_mention_action, null, false, component);
  }

  public static LcFragmentMentionActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentMentionActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view. The cast holds only when view came from
    // lc_fragment_mention_action.
    return (LcFragmentMentionActionBinding)bind(component, view, R.layout.lc_fragment_mention_action);
  }
}

/*
 * Exposes one attachment panel list entry, made of a name, an icon and its container, as typed
 * fields. The entry can be inflated fresh or bound to an existing item view. Overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated overloads, which
 * pass the layout id to ViewDataBinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.attachment_panel_list_item; AttachmentPanelListItemBindingImpl maps the views onto these fields.
 */
public abstract class AttachmentPanelListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is the entry's container layout, which is held separately from the root view that the
   * base class keeps.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * The subclass must pass the views in this order: the name text, then the icon, then the
   * container.
   */
  protected AttachmentPanelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName,
      ImageView ivIcon,
      ConstraintLayout clContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.ivIcon = ivIcon;
    this.clContainer = clContainer;
  }

  @NonNull
  public static AttachmentPanelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component; with attachToRoot false, the caller attaches the view, for example a
    // list adapter returning it as an item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AttachmentPanelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the null-parent variant, and both use the
    // attachment_panel_list_item layout id.
    return ViewDataBinding.<AttachmentPanelListItemBinding>inflateInternal(inflater, R.layout.attachment_panel_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AttachmentPanelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AttachmentPanelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the item root gets no layout parameters until a container adds it.
    return ViewDataBinding.<AttachmentPanelListItemBinding>inflateInternal(inflater, R.layout.attachment_panel_list_item, null, false, component);
  }

  @NonNull
  public static AttachmentPanelListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AttachmentPanelListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from attachment_panel_list_item; the base bind picks
    // the binding class by this id.
    return (AttachmentPanelListItemBinding) bind(component, view, R.layout.attachment_panel_list_item);
  }
}

/*
 * Declares handles for a tag list row: name and description TextViews, plus avatar, call and chat
 * images. It also provides static inflate and bind factories for the tag_list_item layout. The
 * short overloads fill in DataBindingUtil's default component and forward to the deprecated ones,
 * which pass the layout id to ViewDataBinding. A subclass supplies the five views through the
 * constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.tag_list_item; TagListItemBindingImpl maps the views onto these fields.
 */
public abstract class TagListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvTagDescription;

  @NonNull
  public final AppCompatImageView ivTagAvatar;

  @NonNull
  public final AppCompatImageView ivTagCall;

  @NonNull
  public final AppCompatImageView ivTagChat;

  /**
   * Arguments are assigned by position. The two TextViews share a type and so do the three images,
   * so views passed in another order compile but fill the wrong fields.
   */
  protected TagListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTagName,
      TextView tvTagDescription,
      AppCompatImageView ivTagAvatar,
      AppCompatImageView ivTagCall,
      AppCompatImageView ivTagChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTagName = tvTagName;
    this.tvTagDescription = tvTagDescription;
    this.ivTagAvatar = ivTagAvatar;
    this.ivTagCall = ivTagCall;
    this.ivTagChat = ivTagChat;
  }

  @NonNull
  public static TagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument and four-argument inflate calls both end here, with the parent and attach
    // flag the caller chose.
    return ViewDataBinding.<TagListItemBinding>inflateInternal(inflater, R.layout.tag_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, for callers that add the root to a container themselves.
   */
  @NonNull
  public static TagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TagListItemBinding>inflateInternal(inflater, R.layout.tag_list_item, null, false, component);
  }

  /**
   * Wraps an existing view tree with the default component instead of inflating a new one.
   */
  @NonNull
  public static TagListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TagListItemBinding) bind(component, view, R.layout.tag_list_item);
  }
}

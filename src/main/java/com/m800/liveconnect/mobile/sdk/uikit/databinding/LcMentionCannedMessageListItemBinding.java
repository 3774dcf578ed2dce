/*
 * Holds the two text views of the canned-message list item,
 * R.layout.lc_mention_canned_message_list_item, and offers the usual ways to obtain them. inflate
 * creates the views and bind wraps an existing view of that layout. The overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

@SuppressWarnings("unused")
public abstract class LcMentionCannedMessageListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvShortcut;

    /**
     * The message view comes before the shortcut view. Both are TextView, so swapping them would
     * compile but bind each field to the other's widget.
     */
    protected LcMentionCannedMessageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvMessage, android.widget.TextView tvShortcut) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
        this.tvShortcut = tvShortcut;
    }

    @NonNull
    public static LcMentionCannedMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMentionCannedMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LcMentionCannedMessageListItemBinding>inflateInternal(inflater, R.layout.lc_mention_canned_message_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static LcMentionCannedMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMentionCannedMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false leave the new views unattached; the caller must add the root to
        // a container itself.
        return ViewDataBinding.<LcMentionCannedMessageListItemBinding>inflateInternal(inflater, R.layout.lc_mention_canned_message_list_item, null, false, component);
    }
    public static LcMentionCannedMessageListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcMentionCannedMessageListItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for a view inflated from this layout.
        return (LcMentionCannedMessageListItemBinding)bind(component, view, R.layout.lc_mention_canned_message_list_item);
    }
}

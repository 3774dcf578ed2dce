/*
 * Gives typed access to the single button of the chat_bubble_advanced_button_item layout, plus
 * factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which hand the layout id to
 * ViewDataBinding. A concrete subclass fills the button field from its mapped views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatBubbleAdvancedButtonItemBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAdvanced;

    protected ChatBubbleAdvancedButtonItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnAdvanced) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once here from the view array the subclass mapped. It is final, so it cannot be
        // changed after construction.
        this.btnAdvanced = btnAdvanced;
    }

    @NonNull
    public static ChatBubbleAdvancedButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent so that callers do not need to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static ChatBubbleAdvancedButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id under root and attaches the result only when
        // attachToRoot is true, then returns the binding for the new view tree.
        return ViewDataBinding.<ChatBubbleAdvancedButtonItemBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_button_item, root, attachToRoot, component);
    }

    @NonNull
    public static ChatBubbleAdvancedButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static ChatBubbleAdvancedButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is inflated detached and gets no
        // layout params from a parent.
        return ViewDataBinding.<ChatBubbleAdvancedButtonItemBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_button_item, null, false, component);
    }

    public static ChatBubbleAdvancedButtonItemBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #bind(View)} instead.
     */
    @Deprecated
    public static ChatBubbleAdvancedButtonItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on the layout id resolving to a binding of this type.
        return (ChatBubbleAdvancedButtonItemBinding)bind(component, view, R.layout.chat_bubble_advanced_button_item);
    }
}

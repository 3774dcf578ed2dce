/*
 * Gives typed access to the RecyclerView of the chat_bubble_advanced_carousel layout, plus inflate
 * and bind factories for that layout. The overloads without a component add DataBindingUtil's
 * default component and delegate to the deprecated ones, which pass the layout id to
 * ViewDataBinding.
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

public abstract class ChatBubbleAdvancedCarouselBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCarousel;

    protected ChatBubbleAdvancedCarouselBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvCarousel) {
        // Local field count is whatever the subclass passes, and it sets how many observed fields
        // are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvCarousel = rvCarousel;
    }

    @NonNull
    public static ChatBubbleAdvancedCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static ChatBubbleAdvancedCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true.
        return ViewDataBinding.<ChatBubbleAdvancedCarouselBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_carousel, root, attachToRoot, component);
    }

    @NonNull
    public static ChatBubbleAdvancedCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static ChatBubbleAdvancedCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false give a detached view without parent layout params.
        return ViewDataBinding.<ChatBubbleAdvancedCarouselBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_carousel, null, false, component);
    }

    public static ChatBubbleAdvancedCarouselBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #bind(View)} instead.
     */
    @Deprecated
    public static ChatBubbleAdvancedCarouselBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds an already inflated view. The cast relies on the layout id resolving to this
        // binding type.
        return (ChatBubbleAdvancedCarouselBinding)bind(component, view, R.layout.chat_bubble_advanced_carousel);
    }
}

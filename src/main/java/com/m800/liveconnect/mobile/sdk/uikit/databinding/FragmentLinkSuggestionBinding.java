/*
 * Gives typed access to the fragment_link_suggestion layout: three Guidelines, two TextViews, a
 * ViewPager2 and an included toolbar binding, all final and set once by the constructor. It also
 * holds a bindable name, whose setter subclasses implement. The static inflate and bind overloads
 * resolve to ViewDataBinding.inflateInternal or bind with that layout's ID. They fall back to
 * DataBindingUtil's default component and cast the result to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentLinkSuggestionBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineTop;
    /**
     * An included layout held as its own binding rather than as a view; the implementation
     * registers it as a child.
     */
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbar;
    @NonNull
    public final TextView tvBottom;
    @NonNull
    public final TextView tvTop;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Backing field for getName; the implementation reads it when it formats tvTop's text.
     */
    @Bindable
    protected String mName;

    protected FragmentLinkSuggestionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Guideline guidelineEnd, Guideline guidelineStart,
        Guideline guidelineTop,
        com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbar,
        TextView tvBottom, TextView tvTop, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.toolbar = toolbar;
        this.tvBottom = tvBottom;
        this.tvTop = tvTop;
        this.viewPager = viewPager;
    }

    /**
     * In the implementation, setting the name marks the name bit and requests a rebind.
     */
    public abstract void setName(@Nullable String Name);

    @Nullable
    public String getName() {
        return mName;
    }

    @NonNull
    public static FragmentLinkSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag; only the component is defaulted.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLinkSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((FragmentLinkSuggestionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_link_suggestion, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentLinkSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLinkSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds the returned root itself.
        return ((FragmentLinkSuggestionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_link_suggestion, null, false, component));
    }
    @NonNull
    public static FragmentLinkSuggestionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLinkSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from this layout.
        return (FragmentLinkSuggestionBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_link_suggestion);
    }
}

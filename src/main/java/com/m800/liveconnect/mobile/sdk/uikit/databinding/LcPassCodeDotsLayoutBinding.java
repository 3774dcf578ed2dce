/*
 * Base binding type for lc_pass_code_dots_layout. It holds six AppCompatImageView dots as ivDot1
 * to ivDot6 and offers inflate and bind factories that all go through ViewDataBinding with that
 * layout id. The overloads without a component argument pass the default component from
 * DataBindingUtil, while the deprecated overloads take one explicitly.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcPassCodeDotsLayoutBinding extends ViewDataBinding {
    /**
     * These fields are final and set once in the constructor, with the views supplied by the
     * concrete subclass.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDot1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDot2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDot3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDot4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDot5;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDot6;

    /**
     * Parameters are positional, so the nth dot view becomes ivDotN. A subclass that passed them
     * in a different order would swap which field refers to which dot.
     */
    protected LcPassCodeDotsLayoutBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivDot1
        , androidx.appcompat.widget.AppCompatImageView ivDot2
        , androidx.appcompat.widget.AppCompatImageView ivDot3
        , androidx.appcompat.widget.AppCompatImageView ivDot4
        , androidx.appcompat.widget.AppCompatImageView ivDot5
        , androidx.appcompat.widget.AppCompatImageView ivDot6
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivDot1 = ivDot1;
        this.ivDot2 = ivDot2;
        this.ivDot3 = ivDot3;
        this.ivDot4 = ivDot4;
        this.ivDot5 = ivDot5;
        this.ivDot6 = ivDot6;
    }
    @NonNull
    public static LcPassCodeDotsLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcPassCodeDotsLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return (LcPassCodeDotsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_pass_code_dots_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LcPassCodeDotsLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcPassCodeDotsLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and without attaching, so the caller places the returned
        // root.
        return (LcPassCodeDotsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_pass_code_dots_layout, null, false, bindingComponent);
    }
    @NonNull
    public static LcPassCodeDotsLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcPassCodeDotsLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds an existing view of this layout; the cast relies on the lc_pass_code_dots_layout
        // layout id.
        return (LcPassCodeDotsLayoutBinding)bind(bindingComponent, view, R.layout.lc_pass_code_dots_layout);
    }
}

/*
 * Base binding type for the lc_participant_list_dark_header layout. It exposes the layout's single
 * TextView and offers static factories that inflate or bind that layout and return the resulting
 * binding cast to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcParticipantListDarkHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView initialHeaderText;

    /**
     * localFieldCount is passed straight to ViewDataBinding, and the TextView is supplied by the
     * subclass from its mapped views.
     */
    protected LcParticipantListDarkHeaderBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.TextView initialHeaderText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.initialHeaderText = initialHeaderText;
    }
    @NonNull
    public static LcParticipantListDarkHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, using the default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcParticipantListDarkHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater.inflate: when attachToRoot is false,
        // root only supplies layout parameters.
        return (LcParticipantListDarkHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_participant_list_dark_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LcParticipantListDarkHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcParticipantListDarkHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (LcParticipantListDarkHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_participant_list_dark_header, null, false, bindingComponent);
    }
    @NonNull
    public static LcParticipantListDarkHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcParticipantListDarkHeaderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout; the cast relies on the layout id
        // lc_participant_list_dark_header.
        return (LcParticipantListDarkHeaderBinding)bind(bindingComponent, view, R.layout.lc_participant_list_dark_header);
    }
}

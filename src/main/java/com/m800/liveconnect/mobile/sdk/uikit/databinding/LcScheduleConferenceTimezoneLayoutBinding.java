/*
 * Declares the binding for the timezone row: the offset TextView, its hint TextView and a bindable
 * boxed isDetail flag whose setter a concrete subclass supplies. Every static inflate and bind
 * overload ends at the same layout resource. The overloads without a component argument pass the
 * default component from DataBindingUtil.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LcScheduleConferenceTimezoneLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTimeZone;
    @NonNull
    public final android.widget.TextView tvTimeZoneHint;
  /**
   * Boxed so it can be null; the concrete binding unboxes null as false.
   */
  @Bindable
    protected Boolean mIsDetail;

    /**
     * Receives views that the subclass constructor has already picked out of the mapped slot
     * array, so the public fields are set once and never change.
     */
    protected LcScheduleConferenceTimezoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTimeZone
        , android.widget.TextView tvTimeZoneHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTimeZone = tvTimeZone;
        this.tvTimeZoneHint = tvTimeZoneHint;
    }

    /**
     * Implementations store the value in mIsDetail and schedule a rebind; getIsDetail only reads
     * the field.
     */
    public abstract void setIsDetail(@Nullable Boolean IsDetail);

    @Nullable
    public Boolean getIsDetail() {
        return mIsDetail;
    }

    @NonNull
    public static LcScheduleConferenceTimezoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcScheduleConferenceTimezoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned view itself.
        return androidx.databinding.ViewDataBinding.<LcScheduleConferenceTimezoneLayoutBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_timezone_layout, root, attachToRoot, component);
    }
    @NonNull
    public static LcScheduleConferenceTimezoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcScheduleConferenceTimezoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller has to add the returned root to
        // a container.
        return androidx.databinding.ViewDataBinding.<LcScheduleConferenceTimezoneLayoutBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_timezone_layout, null, false, component);
    }
    @NonNull
    public static LcScheduleConferenceTimezoneLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcScheduleConferenceTimezoneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (LcScheduleConferenceTimezoneLayoutBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_timezone_layout);
    }
}

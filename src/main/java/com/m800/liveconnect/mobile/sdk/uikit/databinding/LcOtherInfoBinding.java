/*
 * Abstract binding for lc_other_info that exposes six included detail-row bindings (browser,
 * geolocation, local time, platform, screen size and timezone). It also exposes the container, a
 * Space and two header text views. Static inflate and bind overloads create the binding from the
 * layout or attach it to an existing view, using DataBindingUtil's default component when none is
 * given. A subclass supplies every view and sub-binding through the protected constructor.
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

public abstract class LcOtherInfoBinding extends ViewDataBinding {
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding browser;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding geoLocation;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding localTimeNow;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding platform;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding screenSize;
    @NonNull
    public final android.widget.Space spaceUtm;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding timezone;
    @NonNull
    public final android.widget.TextView tvDeviceInfoHeader;
    @NonNull
    public final android.widget.TextView tvUtmInfoHeader;

    /**
     * Arguments arrive in field-name order. Six share the LcDetailRowBinding type and the two
     * headers share TextView, so a swapped argument would compile but wire the wrong row or
     * header.
     */
    protected LcOtherInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding browser
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding geoLocation
        , android.widget.LinearLayout llContainer
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding localTimeNow
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding platform
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding screenSize
        , android.widget.Space spaceUtm
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding timezone
        , android.widget.TextView tvDeviceInfoHeader, android.widget.TextView tvUtmInfoHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browser = browser;
        this.geoLocation = geoLocation;
        this.llContainer = llContainer;
        this.localTimeNow = localTimeNow;
        this.platform = platform;
        this.screenSize = screenSize;
        this.spaceUtm = spaceUtm;
        this.timezone = timezone;
        this.tvDeviceInfoHeader = tvDeviceInfoHeader;
        this.tvUtmInfoHeader = tvUtmInfoHeader;
    }
    @NonNull
    public static LcOtherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcOtherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates lc_other_info and returns its binding; with attachToRoot false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LcOtherInfoBinding>inflateInternal(inflater, R.layout.lc_other_info, root, attachToRoot, component);
    }

    @NonNull
    public static LcOtherInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false return the view without a parent.
        return ViewDataBinding.<LcOtherInfoBinding>inflateInternal(inflater, R.layout.lc_other_info, null, false, component);
    }

    @NonNull
    public static LcOtherInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcOtherInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from lc_other_info, because the binding is
        // looked up by that layout id.
        return (LcOtherInfoBinding)bind(component, view, R.layout.lc_other_info);
    }
}

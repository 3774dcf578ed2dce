/*
 * Binds the timezone row: it shows the device's UTC offset and a fixed hint, colours the row and
 * its texts from CustomManager, and sets the hint's start padding from isDetail. Two dirty bits
 * drive executeBindings. Bit 0x1 is set by setIsDetail and recomputes only the padding. Bit 0x2 is
 * set by invalidateAll and also rewrites the offset text, hint text and colours. There are no
 * observed child fields, so onFieldChange never reports a change.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

@SuppressWarnings("unchecked")
public class LcScheduleConferenceTimezoneLayoutBindingImpl extends LcScheduleConferenceTimezoneLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only lookups; all three slots come from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcScheduleConferenceTimezoneLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 becomes tvTimeZone and slot 1 becomes tvTimeZoneHint, matching the parent
     * constructor's parameter order; slot 0 is the root LinearLayout. The local field count is 0
     * because nothing here is observed.
     */
    private LcScheduleConferenceTimezoneLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTimeZone.setTag(null);
        this.tvTimeZoneHint.setTag(null);
        setRootTag(root);
        // Runs after the views are assigned, so the first pass has every view to write to.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, but the padding check tests mask 0x3, so a full invalidation
                // still recomputes the padding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isDetail == variableId) {
            setIsDetail((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDetail(@Nullable Boolean IsDetail) {
        // There is no equality check, so setting the same value again still marks bit 0x1 and
        // triggers a pass. notifyPropertyChanged tells listeners registered on this binding that
        // isDetail changed.
        this.mIsDetail = IsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the branch and the padding both use the same value even if
        // the field changes during the pass.
        java.lang.Boolean isDetail = mIsDetail;
        java.lang.String tzString = null;
        float tzHintMarginStart = 0f;

        if ((dirtyFlags & 0x3L) != 0) {

                    // safeUnbox turns null into false, so a null isDetail also gets spacing_L. For
                    // example, setIsDetail(true) after the first pass leaves the flags at 0x1: the
                    // padding becomes spacing_XL and the texts and colours stay as they were.
                    if (androidx.databinding.ViewDataBinding.safeUnbox(isDetail)) {
                        if((dirtyFlags & 0x3L) != 0) {
                            dirtyFlags |= 0x8L;
                        }
                                tzHintMarginStart = this.tvTimeZoneHint.getResources().getDimension(com.m800.liveconnect.mobile.sdk.uikit.R.dimen.spacing_XL);
                    } else {
                        if((dirtyFlags & 0x3L) != 0) {
                            dirtyFlags |= 0x4L;
                        }
                                tzHintMarginStart = tvTimeZoneHint.getResources().getDimension(com.m800.liveconnect.mobile.sdk.uikit.R.dimen.spacing_L);
                    }
        }
        if ((dirtyFlags & 0x2L) != 0) {

                    // The offset is read only on a full invalidation, so a later change in the
                    // device offset appears only after invalidateAll.
                    tzString = com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper.INSTANCE.getUtcOffset();
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeZone, tzString);
                this.tvTimeZone.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeZoneHint, tvTimeZoneHint.getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.description_timezone_device_base));
                this.tvTimeZoneHint.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
        }
        // Applied when either bit is set: 0x1 alone after an isDetail change, or 0x2 on a full
        // pass. The 0f default is never applied, because this block runs only when one of the
        // branches above has set a value.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.tvTimeZoneHint, tzHintMarginStart);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDetail
        flag 1 (0x2L): null
        flag 2 (0x4L): !isDetail, padding start spacing_L
        flag 3 (0x8L): isDetail, padding start spacing_XL
    flag mapping end*/
}

/*
 * Implements the SMS invite contact item binding. Setting the staff name, phone number or
 * dark-mode flag stores the value, marks one dirty bit and schedules a rebind; executeBindings
 * later writes only the views tied to the bits that were set. The dark-mode flag chooses between
 * two CustomManager color sets for the background, staff name and engagement label, and sets the
 * separator's visibility, while phone number and staff name only set text. A full refresh from
 * invalidateAll also applies the fixed phone text color and divider color.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcShareLinkBySmsInviteContactItemBindingImpl extends LcShareLinkBySmsInviteContactItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The avatar and check button (slots 5 and 6) are found by id, and
        // slots 0 to 4 by their layout tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.iv_check_btn, 6);
    }

    /**
     * Bits: 0x1 dark mode, 0x2 phone number, 0x4 staff name, 0x8 full refresh; -1 sets all of them
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LcShareLinkBySmsInviteContactItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LcShareLinkBySmsInviteContactItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because the values arrive through plain setters, so onFieldChange
        // never has to respond.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.roomItem.setTag(null);
        this.tvEngagementInfo.setTag(null);
        this.tvPhoneNumber.setTag(null);
        this.tvStaffName.setTag(null);
        this.vSeparateLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x8, which every mask tested in executeBindings (0x9, 0xa, 0x8, 0xc)
                // includes, so the next pass rewrites every bound view.
                mDirtyFlags = 0x8L;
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
        // Dispatches by BR id to the typed setter. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (BR.isDarkMode == variableId) {
            setIsDarkMode((Boolean) variable);
        }
        else if (BR.phoneNumber == variableId) {
            setPhoneNumber((String) variable);
        }
        else if (BR.staffName == variableId) {
            setStaffName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkMode(@Nullable Boolean IsDarkMode) {
        // The field is stored before the dirty bit is set under the lock, so a pass that sees the
        // bit also reads the new value.
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own property, then schedules a rebind rather than
        // updating the views at once.
        notifyPropertyChanged(BR.isDarkMode);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.phoneNumber);
        super.requestRebind();
    }
    @Override
    public void setStaffName(@Nullable String StaffName) {
        this.mStaffName = StaffName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.staffName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock; a setter call made during this pass sets bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkMode = mIsDarkMode;
        java.lang.String phoneNumber = mPhoneNumber;
        java.lang.String staffName = mStaffName;

        int roomItemBackgroundColor = 0;
        int tvStaffNameTextColor = 0;
        int tvEngagementInfoTextColor = 0;
        int tvEngagementInfoBackgroundColor = 0;
        int vSeparateLineVisibility = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null flag into false, so an unset dark-mode value gives the light
            // colors.
            boolean darkMode = ViewDataBinding.safeUnbox(isDarkMode);
            if ((dirtyFlags & 0x9L) != 0) {
                // mark which branch of each isDarkMode ternary is in use
                if (darkMode) {
                    dirtyFlags |= 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L;
                }
            }
            // Example: with isDarkMode true the staff name uses the light grey color, the
            // background the title-black color, and the separator becomes INVISIBLE while keeping
            // its space; false gives black text, a white background and a VISIBLE line.
            tvStaffNameTextColor = darkMode ? com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey() : com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack();
            roomItemBackgroundColor = darkMode ? com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack() : com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite();
            tvEngagementInfoTextColor = darkMode ? com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLabelPurpleDark() : com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorPurpleDark();
            tvEngagementInfoBackgroundColor = darkMode ? com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLabelPurpleDark(0.1) : com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorPurpleDark(0.1);
            vSeparateLineVisibility = darkMode ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        // The same 0x9 mask: only a dark-mode change or a full refresh rewrites these five
        // properties, so setting a name or number leaves them untouched.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.roomItem, androidx.databinding.adapters.Converters.convertColorToDrawable(roomItemBackgroundColor));
            this.tvEngagementInfo.setTextColor(tvEngagementInfoTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvEngagementInfo, androidx.databinding.adapters.Converters.convertColorToDrawable(tvEngagementInfoBackgroundColor));
            this.tvStaffName.setTextColor(tvStaffNameTextColor);
            this.vSeparateLine.setVisibility(vSeparateLineVisibility);
        }
        // 0xa is the phone bit 0x2 plus the full refresh bit 0x8; after only setPhoneNumber the
        // flags are 0x2, and this is the only block that runs.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneNumber, phoneNumber);
        }
        // Colors that depend on no variable are applied only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvPhoneNumber.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vSeparateLine, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
        // 0xc is the staff-name bit 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStaffName, staffName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isDarkMode
        flag 1 (0x2L): phoneNumber
        flag 2 (0x4L): staffName
        flag 3 (0x8L): null
    flag mapping end*/
}

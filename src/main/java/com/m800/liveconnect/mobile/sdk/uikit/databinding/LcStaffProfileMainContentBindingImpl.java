/*
 * Binds the staff profile main content layout, whose root is a scroll view holding three
 * expandable headers and eight detail rows, each of them an included binding. The static block
 * lays out 21 view slots. The constructor unpacks those slots into the base fields, registers the
 * eleven included bindings and clears view tags. State is one long of dirty bits. Bits 0x1 to
 * 0x400 are set by onFieldChange when an included binding reports a whole-object change, and bit
 * 0x800 is set by invalidateAll. executeBindings takes and clears the bits, applies colours from
 * CustomManager when 0x800 is set, and then runs every included binding in a fixed order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcStaffProfileMainContentBindingImpl extends LcStaffProfileMainContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 21 slots are: 0 the scroll view, 1 the header container, 2 and 3 text views, 4 the
        // rows container, 5 a text view with no base field, 6 to 16 included bindings, and 17 to
        // 20 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Slots 6, 7 and 8 become headerPhoneInfo, headerEmailInfo and headerOtherInfo, as the
        // constructor below unpacks them.
        sIncludes.setIncludes(1, 
            new String[] {"lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable"},
            new int[] {6, 7, 8},
            new int[] {R.layout.lc_detail_header_expandable,
                R.layout.lc_detail_header_expandable,
                R.layout.lc_detail_header_expandable});
        // Slots 9 to 16 become department, extensionNumber, jobTitle, timeZone, supportLanguage,
        // supportLocation, thirdParty and transferEndpoint; invalidateAll and executeBindings use
        // this same order.
        sIncludes.setIncludes(4, 
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row"},
            new int[] {9, 10, 11, 12, 13, 14, 15, 16},
            new int[] {R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row});
        // The phone and email sections and their spacers carry ids but no expressions, so they are
        // looked up by id into slots 17 to 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_phone_info, 17);
        sViewsWithIds.put(R.id.space_phone_info, 18);
        sViewsWithIds.put(R.id.ll_email_info, 19);
        sViewsWithIds.put(R.id.space_email_info, 20);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView5;

    public LcStaffProfileMainContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills all 21 slots from the include and id
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LcStaffProfileMainContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // department is slot 9 and headerPhoneInfo is slot 6. The 11 is the number of observed
        // local fields, one per included binding.
        super(bindingComponent, root, 11
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.Space) bindings[20]
            , (android.widget.Space) bindings[18]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[13]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[15]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[12]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each included binding is made a child of this one, so its change reports arrive through
        // onFieldChange.
        setContainedBinding(this.department);
        setContainedBinding(this.extensionNumber);
        setContainedBinding(this.headerEmailInfo);
        setContainedBinding(this.headerOtherInfo);
        setContainedBinding(this.headerPhoneInfo);
        setContainedBinding(this.jobTitle);
        this.llContainer.setTag(null);
        this.llOtherInfo.setTag(null);
        // Slot 5 is kept only here because it receives a colour binding but has no field in the
        // base class.
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setContainedBinding(this.supportLanguage);
        setContainedBinding(this.supportLocation);
        this.svContainer.setTag(null);
        setContainedBinding(this.thirdParty);
        setContainedBinding(this.timeZone);
        setContainedBinding(this.transferEndpoint);
        this.tvDescription.setTag(null);
        this.tvHeaderDescription.setTag(null);
        // The root is tagged with this binding before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initial value, and any pending child bits, with
                // 0x800 (2048) alone; the included bindings are invalidated one by one below
                // instead.
                mDirtyFlags = 0x800L;
        }
        headerPhoneInfo.invalidateAll();
        headerEmailInfo.invalidateAll();
        headerOtherInfo.invalidateAll();
        department.invalidateAll();
        extensionNumber.invalidateAll();
        jobTitle.invalidateAll();
        timeZone.invalidateAll();
        supportLanguage.invalidateAll();
        supportLocation.invalidateAll();
        thirdParty.invalidateAll();
        transferEndpoint.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The answer is true as soon as this binding has bits set, or any included binding,
        // checked in the order below, has pending work; it is false only when all eleven are idle.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerPhoneInfo.hasPendingBindings()) {
            return true;
        }
        if (headerEmailInfo.hasPendingBindings()) {
            return true;
        }
        if (headerOtherInfo.hasPendingBindings()) {
            return true;
        }
        if (department.hasPendingBindings()) {
            return true;
        }
        if (extensionNumber.hasPendingBindings()) {
            return true;
        }
        if (jobTitle.hasPendingBindings()) {
            return true;
        }
        if (timeZone.hasPendingBindings()) {
            return true;
        }
        if (supportLanguage.hasPendingBindings()) {
            return true;
        }
        if (supportLocation.hasPendingBindings()) {
            return true;
        }
        if (thirdParty.hasPendingBindings()) {
            return true;
        }
        if (transferEndpoint.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to every included binding, so all eleven share the owner
        // given to this one.
        super.setLifecycleOwner(lifecycleOwner);
        headerPhoneInfo.setLifecycleOwner(lifecycleOwner);
        headerEmailInfo.setLifecycleOwner(lifecycleOwner);
        headerOtherInfo.setLifecycleOwner(lifecycleOwner);
        department.setLifecycleOwner(lifecycleOwner);
        extensionNumber.setLifecycleOwner(lifecycleOwner);
        jobTitle.setLifecycleOwner(lifecycleOwner);
        timeZone.setLifecycleOwner(lifecycleOwner);
        supportLanguage.setLifecycleOwner(lifecycleOwner);
        supportLocation.setLifecycleOwner(lifecycleOwner);
        thirdParty.setLifecycleOwner(lifecycleOwner);
        transferEndpoint.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow registration order, not slot order; for example, id 0 is
        // supportLanguage and id 7 is timeZone. Each case casts to the included type and sets one
        // bit from 0x1 to 0x400, as listed in the flag table at the end.
        switch (localFieldId) {
            case 0 :
                return onChangeSupportLanguage((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 1 :
                return onChangeHeaderEmailInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 2 :
                return onChangeHeaderPhoneInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 3 :
                return onChangeExtensionNumber((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 4 :
                return onChangeHeaderOtherInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 5 :
                return onChangeSupportLocation((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 6 :
                return onChangeJobTitle((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 7 :
                return onChangeTimeZone((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 8 :
                return onChangeDepartment((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 9 :
                return onChangeThirdParty((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 10 :
                return onChangeTransferEndpoint((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSupportLanguage(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding SupportLanguage, int fieldId) {
        // Only BR._all counts; any other field id returns false, leaves the flags alone, and so
        // requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderEmailInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderEmailInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderPhoneInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderPhoneInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtensionNumber(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ExtensionNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderOtherInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderOtherInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSupportLocation(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding SupportLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJobTitle(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding JobTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeZone(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding TimeZone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDepartment(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Department, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdParty(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ThirdParty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x400 (1024) is the highest child bit, just below the static bit 0x800, so the twelve flags
     * fit in the low bits of the long.
     */
    private boolean onChangeTransferEndpoint(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding TransferEndpoint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so changes raised during the view
        // updates below set new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x800 drives these four calls. For example, after timeZone reports a change the
        // flags are 0x80, and 0x80 & 0x800 = 0, so the colours are not reapplied while the
        // included bindings still run.
        if ((dirtyFlags & 0x800L) != 0) {
                this.mboundView5.setTextColor(CustomManager.getColorSecondary());
                com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.svContainer, true);
                this.tvDescription.setTextColor(CustomManager.getColorBodyBlack());
                // The background setter takes a Drawable, so the colour integer from CustomManager
                // is first wrapped by Converters.convertColorToDrawable.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderDescription, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
        }
        // Every included binding is passed to executeBindingsOn on each pass, in the same order as
        // invalidateAll, whatever bits were set.
        executeBindingsOn(headerPhoneInfo);
        executeBindingsOn(headerEmailInfo);
        executeBindingsOn(headerOtherInfo);
        executeBindingsOn(department);
        executeBindingsOn(extensionNumber);
        executeBindingsOn(jobTitle);
        executeBindingsOn(timeZone);
        executeBindingsOn(supportLanguage);
        executeBindingsOn(supportLocation);
        executeBindingsOn(thirdParty);
        executeBindingsOn(transferEndpoint);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout binds no variables; any id is accepted, the value is ignored, and true is
        // returned.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supportLanguage
        flag 1 (0x2L): headerEmailInfo
        flag 2 (0x4L): headerPhoneInfo
        flag 3 (0x8L): extensionNumber
        flag 4 (0x10L): headerOtherInfo
        flag 5 (0x20L): supportLocation
        flag 6 (0x40L): jobTitle
        flag 7 (0x80L): timeZone
        flag 8 (0x100L): department
        flag 9 (0x200L): thirdParty
        flag 10 (0x400L): transferEndpoint
        flag 11 (0x800L): static bindings
    flag mapping end*/
}

/*
 * Binds the call info layout: a root LinearLayout holding eight included detail-row bindings and
 * no bound expressions of its own. The constructor maps views into nine slots, hands them to the
 * base in parameter order, registers each row as a contained binding, and calls invalidateAll.
 * Rows report whole-object changes through onFieldChange, which sets one bit per row.
 * executeBindings clears the bits and flushes all eight rows in layout order. hasPendingBindings
 * and setLifecycleOwner walk the same rows in that order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcCallLogInfoBindingImpl extends LcCallLogInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root in slot 0 and the eight includes in slots 1 to 8, all nested in the
        // root and all using the same row layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row});
        // No view here is located by id. Every slot is filled from the layout's tags.
        sViewsWithIds = null;
    }

    public LcCallLogInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the nine-slot array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcCallLogInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order differs from slot order. Tracing it, callerId gets slot 8,
        // displayNumber 5, ipAddress 3, llCallInfo 0, phoneNumber 4, sipTrunk 7, staffAccount 1,
        // virtualNumber 6 and visitorName 2. Slot order from 1 to 8 is the order used by
        // invalidateAll and executeBindings.
        super(bindingComponent, root, 8
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[2]
            );
        setContainedBinding(this.callerId);
        setContainedBinding(this.displayNumber);
        setContainedBinding(this.ipAddress);
        // The root's mapping tag is cleared before setRootTag stores this binding on it.
        this.llCallInfo.setTag(null);
        setContainedBinding(this.phoneNumber);
        setContainedBinding(this.sipTrunk);
        setContainedBinding(this.staffAccount);
        setContainedBinding(this.virtualNumber);
        setContainedBinding(this.visitorName);
        setRootTag(root);
        // Queues the first pass. Until it runs, the rows show none of their bound values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: bit 0x100 stands for a full rebind and replaces any
                // row bits, including the all-ones starting value set by the field initializer.
                mDirtyFlags = 0x100L;
        }
        staffAccount.invalidateAll();
        visitorName.invalidateAll();
        ipAddress.invalidateAll();
        phoneNumber.invalidateAll();
        displayNumber.invalidateAll();
        virtualNumber.invalidateAll();
        sipTrunk.invalidateAll();
        callerId.invalidateAll();
        // Rows are invalidated first, so the one scheduled pass reaches each of them through
        // executeBindingsOn.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock shared with the change handlers and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any row with pending work makes this true even when this binding's own flags are zero.
        // Checking stops at the first row that reports work.
        if (staffAccount.hasPendingBindings()) {
            return true;
        }
        if (visitorName.hasPendingBindings()) {
            return true;
        }
        if (ipAddress.hasPendingBindings()) {
            return true;
        }
        if (phoneNumber.hasPendingBindings()) {
            return true;
        }
        if (displayNumber.hasPendingBindings()) {
            return true;
        }
        if (virtualNumber.hasPendingBindings()) {
            return true;
        }
        if (sipTrunk.hasPendingBindings()) {
            return true;
        }
        if (callerId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each row so observable data inside a row follows this parent's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        staffAccount.setLifecycleOwner(lifecycleOwner);
        visitorName.setLifecycleOwner(lifecycleOwner);
        ipAddress.setLifecycleOwner(lifecycleOwner);
        phoneNumber.setLifecycleOwner(lifecycleOwner);
        displayNumber.setLifecycleOwner(lifecycleOwner);
        virtualNumber.setLifecycleOwner(lifecycleOwner);
        sipTrunk.setLifecycleOwner(lifecycleOwner);
        callerId.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids use their own numbering, unrelated to slot numbers. For example, id 0 is
        // displayNumber in slot 5 and id 6 is callerId in slot 8. Each id's bit is 1 << id, so
        // callerId sets 0x40. Ids outside 0 to 7 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDisplayNumber((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 1 :
                return onChangeStaffAccount((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 2 :
                return onChangeIpAddress((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 3 :
                return onChangeVisitorName((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 4 :
                return onChangeVirtualNumber((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 5 :
                return onChangePhoneNumber((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 6 :
                return onChangeCallerId((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 7 :
                return onChangeSipTrunk((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDisplayNumber(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding DisplayNumber, int fieldId) {
        // Only BR._all, a change to the whole row object, sets the bit. Any other property id
        // returns false and leaves the flags unchanged, so the base class schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 for local field 1. The remaining handlers follow the same rule, with bits 0x4 to
     * 0x80 for ids 2 to 7.
     */
    private boolean onChangeStaffAccount(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding StaffAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIpAddress(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding IpAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisitorName(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding VisitorName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVirtualNumber(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding VirtualNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumber(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding PhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallerId(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding CallerId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSipTrunk(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding SipTrunk, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are only cleared, not read, because this layout binds no value of its own.
            // The bits serve only to keep hasPendingBindings true until this pass runs.
            mDirtyFlags = 0;
        }
        // Rows flush in the order they appear in the layout, whichever bits were set.
        executeBindingsOn(staffAccount);
        executeBindingsOn(visitorName);
        executeBindingsOn(ipAddress);
        executeBindingsOn(phoneNumber);
        executeBindingsOn(displayNumber);
        executeBindingsOn(virtualNumber);
        executeBindingsOn(sipTrunk);
        executeBindingsOn(callerId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): displayNumber
        flag 1 (0x2L): staffAccount
        flag 2 (0x4L): ipAddress
        flag 3 (0x8L): visitorName
        flag 4 (0x10L): virtualNumber
        flag 5 (0x20L): phoneNumber
        flag 6 (0x40L): callerId
        flag 7 (0x80L): sipTrunk
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}

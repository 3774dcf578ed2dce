/*
 * Acts as a container binding for the detail card. It has no variables and no bindings of its own,
 * so all of its work passes to the two included child bindings. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the profile binding and then the detail
 * binding. A whole-object change reported by a child sets bit 0x1 for cardDetailInfo or bit 0x2
 * for cardProfileInfo. mDirtyFlags is guarded by synchronized(this).
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcInquiryDetailCardContentBindingImpl extends LcInquiryDetailCardContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The table has 6 slots, one per binding slot. The includes under root slot 0 put the
        // profile binding in slot 1 and the detail binding in slot 2, in the same order as the
        // layout ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"lc_inquiry_detail_card_profile_info", "lc_inquiry_detail_card_detail_info"},
            new int[] {1, 2},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_detail_card_profile_info,
                    com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_inquiry_detail_card_detail_info});
        // The avatar container, the avatar and the name view are found by id and take slots 3 to
        // 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_avatar_container, 3);
        sViewsWithIds.put(R.id.iv_visitor_avatar, 4);
        sViewsWithIds.put(R.id.tv_visitor_name, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcInquiryDetailCardContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LcInquiryDetailCardContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the two child bindings as local fields: index 0 is cardDetailInfo and index
        // 1 is cardProfileInfo, which match the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardDetailInfoBinding) bindings[2]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardProfileInfoBinding) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        // Registers each child as contained in this binding, so that the child's rebind requests
        // go through the parent.
        setContainedBinding(this.cardDetailInfo);
        setContainedBinding(this.cardProfileInfo);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated before the parent's rebind is requested, so the next pass
        // finds work in them too.
        cardProfileInfo.invalidateAll();
        cardDetailInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The profile binding is checked first, then the detail binding; work pending in either
        // one makes the whole card pending.
        if (cardProfileInfo.hasPendingBindings()) {
            return true;
        }
        if (cardDetailInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same lifecycle owner, so any LiveData they observe follows the
        // parent's lifecycle.
        cardProfileInfo.setLifecycleOwner(lifecycleOwner);
        cardDetailInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardDetailInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardDetailInfoBinding) object, fieldId);
            case 1 :
                return onChangeCardProfileInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardProfileInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardDetailInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardDetailInfoBinding CardDetailInfo, int fieldId) {
        // Only BR._all, a change to the whole child object, marks the card dirty; a change to a
        // single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardProfileInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardProfileInfoBinding CardProfileInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because no expression in this layout depends
        // on them. executeBindingsOn then runs the profile binding's pending work and then the
        // detail binding's.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(cardProfileInfo);
        executeBindingsOn(cardDetailInfo);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardDetailInfo
        flag 1 (0x2L): cardProfileInfo
        flag 2 (0x4L): null
    flag mapping end*/
}

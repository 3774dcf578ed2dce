/*
 * Binds the personal contact tab layout, which has no binding variables. It maps 17 views, three
 * of them copies of the included expandable header layout, onto the fields of its base binding and
 * paints a few of them with CustomManager colors. It also drives the three header bindings as
 * children: invalidation, the pending check, the lifecycle owner and execution are passed on to
 * each header, so the tab and its headers refresh together. One dirty-flag word, locked on this
 * binding, links the change callbacks to executeBindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcSfContactTabPersonalBindingImpl extends LcSfContactTabPersonalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three includes sit inside view slot 0, the root container, and take slots 5, 6 and 7
        // of the 17-slot view array; each is inflated from the same expandable header layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
                new String[] {"lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable"},
                new int[] {5, 6, 7},
                new int[] {R.layout.lc_detail_header_expandable,
                        R.layout.lc_detail_header_expandable,
                        R.layout.lc_detail_header_expandable});
        // Slots 8 to 16 are found by view id; the remaining slots 0 to 4 are the tagged views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.duplicated_contact, 8);
        sViewsWithIds.put(R.id.tv_duplicated_title, 9);
        sViewsWithIds.put(R.id.tv_duplicated_description, 10);
        sViewsWithIds.put(R.id.ll_phone_info, 11);
        sViewsWithIds.put(R.id.space_phone_info, 12);
        sViewsWithIds.put(R.id.ll_email_info, 13);
        sViewsWithIds.put(R.id.space_email_info, 14);
        sViewsWithIds.put(R.id.ll_personal_info, 15);
        sViewsWithIds.put(R.id.space_personal_info, 16);
    }

    /**
     * Bits 0x1, 0x2 and 0x4 mark the email, phone and personal headers changed, and 0x8 asks for a
     * full refresh; starting at -1 sets every bit until the constructor's invalidateAll narrows it
     * to 0x8.
     */
    private long mDirtyFlags = -1L;

    public LcSfContactTabPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LcSfContactTabPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the count of locally observed fields, the three header bindings,
        // matching local ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[16]
            , (android.widget.Space) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Attaches each header binding to this one as its container, so the headers rebind as part
        // of this binding.
        setContainedBinding(this.headerEmailInfo);
        setContainedBinding(this.headerPersonalInfo);
        setContainedBinding(this.headerPhoneInfo);
        // The tagged views used to find slots 0 to 4 have those tags cleared once they are mapped.
        this.ivDuplicatedAction.setTag(null);
        this.llContainer.setTag(null);
        this.tvDuplicatedContactHeader.setTag(null);
        this.tvLinkWithContact.setTag(null);
        this.tvSaveAsContact.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: pending header bits are dropped because the headers are
                // invalidated directly below, and 0x8 alone triggers the color pass in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        headerPhoneInfo.invalidateAll();
        headerEmailInfo.invalidateAll();
        headerPersonalInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock, then each header in turn; any one with work pending
        // makes the answer true.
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
        if (headerPersonalInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerPhoneInfo.setLifecycleOwner(lifecycleOwner);
        headerEmailInfo.setLifecycleOwner(lifecycleOwner);
        headerPersonalInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the email header, 1 the phone header and 2 the personal header; any other
        // id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderEmailInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 1 :
                return onChangeHeaderPhoneInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 2 :
                return onChangeHeaderPersonalInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderEmailInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderEmailInfo, int fieldId) {
        // Only a change reported for all properties (BR._all) marks the header dirty; a change to
        // a single property returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderPhoneInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderPhoneInfo, int fieldId) {
        // Same rule as the email header, setting bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderPersonalInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderPersonalInfo, int fieldId) {
        // Same rule again, setting bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and clears them in one locked step, so a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh (bit 0x8) repaints these views, so later changes to CustomManager
        // colors show up only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {


            // setImageTintList exists only from API 21, so older devices skip the icon tint.
            if (getBuildSdkInt() >= 21) {

                this.ivDuplicatedAction.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvDuplicatedContactHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            this.tvLinkWithContact.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvSaveAsContact.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        // The headers are executed on every pass, whatever the flags, so each applies its own
        // pending changes.
        executeBindingsOn(headerPhoneInfo);
        executeBindingsOn(headerEmailInfo);
        executeBindingsOn(headerPersonalInfo);
    }
    /* flag mapping
        flag 0 (0x1L): headerEmailInfo
        flag 1 (0x2L): headerPhoneInfo
        flag 2 (0x4L): headerPersonalInfo
        flag 3 (0x8L): null
    flag mapping end*/
}

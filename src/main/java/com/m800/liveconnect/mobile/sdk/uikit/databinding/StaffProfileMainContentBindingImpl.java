/*
 * Binds the staff profile main content layout together with its eight included bindings.
 * mapBindings fills a 14-slot array. sIncludes places the included layouts in slots 4 to 11, and
 * sViewsWithIds places two id-only views in slots 12 and 13. The constructor registers each
 * included binding as a contained child. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to all eight children. Bit 0x100 covers only this binding's own
 * views: the secondary text color and the scroll bar color. Bits 0x1 to 0x80 are set when a child
 * reports a change through onFieldChange.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class StaffProfileMainContentBindingImpl extends StaffProfileMainContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 14 slots, numbered 0 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The two expandable headers are included inside the slot 1 view (llContainer) and land in
        // slots 4 and 5.
        sIncludes.setIncludes(1,
            new String[] {"lc_detail_header_expandable", "lc_detail_header_expandable"},
            new int[] {4, 5},
            new int[] {R.layout.lc_detail_header_expandable,
                R.layout.lc_detail_header_expandable});
        // Six layouts are included inside the slot 2 view (llOtherInfo). In slot order 6 to 11,
        // these are four detail rows followed by two profile items.
        sIncludes.setIncludes(2,
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_profile_item", "lc_profile_item"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {R.layout.lc_detail_row, R.layout.lc_detail_row, R.layout.lc_detail_row,
                R.layout.lc_detail_row, R.layout.lc_profile_item,
                R.layout.lc_profile_item});
        sViewsWithIds = new SparseIntArray();
        // These two views have no binding expression, so they are located by id.
        sViewsWithIds.put(R.id.ll_phone_info, 12);
        sViewsWithIds.put(R.id.space_phone_info, 13);
    }
    // views
    @NonNull
    private final TextView tvSecondary;

    public StaffProfileMainContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private StaffProfileMainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 8 local fields, one per included binding, matching cases 0 to 7 in
        // onFieldChange. Slots map as: email 6, extension 7, other header 5, phone header 4, job
        // title 8, time zone 9, files 11, media 10, root scroll view 0.
        super(bindingComponent, root, 8
            , (LcDetailRowBinding) bindings[6]
            , (LcDetailRowBinding) bindings[7]
            , (LcDetailHeaderExpandableBinding) bindings[5]
            , (LcDetailHeaderExpandableBinding) bindings[4]
            , (LcDetailRowBinding) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[12]
            , (LcProfileItemBinding) bindings[11]
            , (LcProfileItemBinding) bindings[10]
            , (Space) bindings[13]
            , (NestedScrollView) bindings[0]
            , (LcDetailRowBinding) bindings[9]
            );
        this.llContainer.setTag(null);
        this.llOtherInfo.setTag(null);
        this.tvSecondary = (TextView) bindings[3];
        this.tvSecondary.setTag(null);
        this.svContainer.setTag(null);
        // Each child is linked to this binding, so a rebind requested by a child is routed through
        // this parent.
        setContainedBinding(this.email);
        setContainedBinding(this.extensionNumber);
        setContainedBinding(this.headerOtherInfo);
        setContainedBinding(this.headerPhoneInfo);
        setContainedBinding(this.jobTitle);
        setContainedBinding(this.previewGalleryFiles);
        setContainedBinding(this.previewGalleryMedia);
        setContainedBinding(this.timeZone);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 8 for this binding's own views. The children keep separate dirty
                // state, so each is invalidated explicitly below.
                mDirtyFlags = 0x100L;
        }
        headerPhoneInfo.invalidateAll();
        headerOtherInfo.invalidateAll();
        email.invalidateAll();
        extensionNumber.invalidateAll();
        jobTitle.invalidateAll();
        timeZone.invalidateAll();
        previewGalleryMedia.invalidateAll();
        previewGalleryFiles.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any child has some. The checks stop at the
            // first child that does.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerPhoneInfo.hasPendingBindings()) {
            return true;
        }
        if (headerOtherInfo.hasPendingBindings()) {
            return true;
        }
        if (email.hasPendingBindings()) {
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
        if (previewGalleryMedia.hasPendingBindings()) {
            return true;
        }
        if (previewGalleryFiles.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every child, so their lifecycle-aware observation follows this
        // binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        headerPhoneInfo.setLifecycleOwner(lifecycleOwner);
        headerOtherInfo.setLifecycleOwner(lifecycleOwner);
        email.setLifecycleOwner(lifecycleOwner);
        extensionNumber.setLifecycleOwner(lifecycleOwner);
        jobTitle.setLifecycleOwner(lifecycleOwner);
        timeZone.setLifecycleOwner(lifecycleOwner);
        previewGalleryMedia.setLifecycleOwner(lifecycleOwner);
        previewGalleryFiles.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId picks the child, and each handler sets one bit only when fieldId is
        // BR._all. For example, id 0 (job title) with BR._all sets 0x1 and returns true. Any other
        // fieldId returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeJobTitle((LcDetailRowBinding) object, fieldId);
            case 1 :
                return onChangeHeaderPhoneInfo((LcDetailHeaderExpandableBinding) object, fieldId);
            case 2 :
                return onChangeTimeZone((LcDetailRowBinding) object, fieldId);
            case 3 :
                return onChangeEmail((LcDetailRowBinding) object, fieldId);
            case 4 :
                return onChangePreviewGalleryMedia((LcProfileItemBinding) object, fieldId);
            case 5 :
                return onChangeExtensionNumber((LcDetailRowBinding) object, fieldId);
            case 6 :
                return onChangePreviewGalleryFiles((LcProfileItemBinding) object, fieldId);
            case 7 :
                return onChangeHeaderOtherInfo((LcDetailHeaderExpandableBinding) object, fieldId);
        }
        return false;
    }
    /**
     * The handlers below follow the same pattern with bits 0x2 through 0x80, in the order of the
     * switch above.
     */
    private boolean onChangeJobTitle(LcDetailRowBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderPhoneInfo(LcDetailHeaderExpandableBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeZone(LcDetailRowBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(LcDetailRowBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreviewGalleryMedia(LcProfileItemBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtensionNumber(LcDetailRowBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreviewGalleryFiles(LcProfileItemBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderOtherInfo(LcDetailHeaderExpandableBinding ViewModel, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any change that arrives during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x100 is tested here. The children's views are refreshed by the
        // executeBindingsOn calls below.
        if ((dirtyFlags & 0x100L) != 0) {

            this.tvSecondary.setTextColor(CustomManager.getColorSecondary());
            CustomManagerKt.bindScrollBarColor(this.svContainer, true);
        }
        // Runs each child's pending bindings in this same pass, after this binding's own views, in
        // a fixed order.
        executeBindingsOn(headerPhoneInfo);
        executeBindingsOn(headerOtherInfo);
        executeBindingsOn(email);
        executeBindingsOn(extensionNumber);
        executeBindingsOn(jobTitle);
        executeBindingsOn(timeZone);
        executeBindingsOn(previewGalleryMedia);
        executeBindingsOn(previewGalleryFiles);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jobTitle
        flag 1 (0x2L): headerPhoneInfo
        flag 2 (0x4L): timeZone
        flag 3 (0x8L): email
        flag 4 (0x10L): previewGalleryMedia
        flag 5 (0x20L): extensionNumber
        flag 6 (0x40L): previewGalleryFiles
        flag 7 (0x80L): headerOtherInfo
        flag 8 (0x100L): null
    flag mapping end*/
}

/*
 * Binds the select row. The Boolean LiveData shows or hides the whole row, and a full refresh
 * tints the icon with the CustomManager icon color. Setters and observers set bits in mDirtyFlags
 * and request a rebind; executeBindings snapshots and clears those bits, then applies only the
 * parts whose bits are set. Bit 0x2 tracks itemVisible and 0x4 marks a full refresh.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcBindingSelectLayoutBindingImpl extends LcBindingSelectLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title and value views are found by id, at slots 2 and 3; slots 0 and 1 come
        // from their binding tags.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView ivIcon;

    private long mDirtyFlags = -1L;

    public LcBindingSelectLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // Four slots cover indices 0 to 3 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LcBindingSelectLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Two observer slots: onFieldChange maps slot 0 to textValue and slot 1 to itemVisible.
        super(bindingComponent, root, 2

                , (android.widget.TextView) bindings[2]

                , (android.widget.TextView) bindings[3]

        );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.ivIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.ivIcon.setTag(null);
        setRootTag(root);
        // Queues the first pass with bit 0x4, so row visibility and icon tint are set on that
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask, so a full refresh also re-reads itemVisible.
                mDirtyFlags = 0x4L;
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
        if (BR.text_value == variableId) {
            setTextValue((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (BR.item_visible == variableId) {
            setItemVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextValue(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> TextValue) {
        // Only stores the reference: no observer slot or dirty bit is touched, so setting it
        // triggers no rebind.
        this.mTextValue = TextValue;
    }
    @Override
    public void setItemVisible(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemVisible) {
        // Registers slot 1 first so that later value changes route through onChangeItemVisible to
        // bit 0x2.
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) ItemVisible);
        this.mItemVisible = ItemVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item_visible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextValue(androidx.lifecycle.MutableLiveData<java.lang.String> TextValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemVisible, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock lets a change that arrives mid-pass
            // schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemVisible = mItemVisible;
        boolean boxItemVisibleGetValue = false;
        int boxItemVisibleGetValue2 = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                if (itemVisible != null) {
                    // read itemVisible.getValue()
                    itemVisibleGetValue = itemVisible.getValue();
                }
            // A null LiveData or a null value both give false, which hides the row. Example: after
            // construction dirtyFlags is 0x4 and itemVisible is null, so layoutRoot is set to
            // GONE.
            boxItemVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemVisibleGetValue);
            if((dirtyFlags & 0x6L) != 0) {
                if(boxItemVisibleGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // GONE rather than INVISIBLE, so a hidden row takes no space in its parent.
            boxItemVisibleGetValue2 = ((boxItemVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {

                // read itemVisible.getValue() ? View.VISIBLE : View.GONE
            this.layoutRoot.setVisibility(boxItemVisibleGetValue2);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) {

                // The tint is applied only on API 21 and up, and only during a full refresh.
                this.ivIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
        }
    }
}

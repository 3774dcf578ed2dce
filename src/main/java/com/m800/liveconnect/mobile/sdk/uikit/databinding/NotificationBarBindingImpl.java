/*
 * Concrete binding for the notification bar: it maps five views into slots, wires them into the
 * parent fields, and styles them in one pass with colours and a drawable taken from CustomManager.
 * The constructor sets the dirty bit and requests a rebind; executeBindings reads and clears that
 * bit under the lock and then applies the warning background, the alert icon and the close icon
 * tint. Nothing is observed, so the styling is applied again only after another invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class NotificationBarBindingImpl extends NotificationBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two text views are matched by ID, at slots 3 and 4; the root and both icons in
     * slots 0 to 2 are found by binding tags, which is why their tags are cleared in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_msg, 3);
        sViewsWithIds.put(R.id.tv_action, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NotificationBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivAlert.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds a drawable resource ID that is filled in only when the dirty bit is set; otherwise
        // it stays 0 and the block that would use it is skipped too.
        int androidxDatabindingViewDataBindingSafeUnboxVkDesignResWarningDrawableRes = 0;
        if ((dirtyFlags & 0x1L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxVkDesignResWarningDrawableRes = R.drawable.lc_alert_warning;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindLayerList(this.ivAlert, androidxDatabindingViewDataBindingSafeUnboxVkDesignResWarningDrawableRes);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWarning()));
            // ImageView.setImageTintList exists only from API 21, so on older devices the close
            // icon keeps its own colours.
            if(getBuildSdkInt() >= 21) {
                this.ivClose.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

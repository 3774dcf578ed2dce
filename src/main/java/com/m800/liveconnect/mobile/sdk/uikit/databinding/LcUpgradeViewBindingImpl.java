/*
 * Concrete lc_upgrade_view binding that tints the subtitle, sets the upgrade image and drives a
 * nested message binding included from layout_alertdialog_message. The constructor maps five
 * slots, wraps slot 3 as a title binding when present, registers the message binding as contained,
 * then marks itself dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding's own state and then forward to that message binding,
 * so the inner layout is refreshed whenever the outer one is. This binding's own updates run only
 * while bit 0x1 is set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class LcUpgradeViewBindingImpl extends LcUpgradeViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots; the include of layout_alertdialog_message is declared under the root in slot
        // 0 and mapped to slot 4 as a binding of its own.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"layout_alertdialog_message"}
            , new int[] {4}
            , new int[] {R.layout.layout_alertdialog_message});
        // No views are looked up by id alone here; every mapped view comes from a tag or the
        // include.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bound in the constructor from slot 3 and null when that slot is empty; unlike the message
     * binding it is not registered as contained.
     */
    @Nullable
    private final LayoutAlertdialogTitleBinding mboundView01;
    @Nullable
    private final LayoutAlertdialogMessageBinding mboundView02;
    @NonNull
    private final AppCompatImageView mboundView1;

    public LcUpgradeViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcUpgradeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        // Clears the lookup tags on the views this binding sets directly.
        this.customSubtitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 holds a plain View rather than an include, so it is wrapped through the title
        // binding's own bind method.
        this.mboundView01 = (bindings[3] != null) ? LayoutAlertdialogTitleBinding.bind((View) bindings[3]) : null;
        // The include already arrives as a binding object in slot 4.
        this.mboundView02 = (LayoutAlertdialogMessageBinding) bindings[4];
        // Registers the child so its rebind requests go through this binding.
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the included message binding too, so a full refresh reaches its views.
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so callers see pending bindings until both
        // bindings are clean.
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so any lifecycle-aware data it observes follows the same
        // lifecycle.
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The subtitle color and the image are applied only in the dirty pass, and the image
            // is given as a resource id.
            this.customSubtitle.setTextColor(CustomManager.getColorSecondary());

                CustomManagerKt.bindImage(this.mboundView1, R.drawable.upgrade);
        }
        // Runs whether or not this binding was dirty, so the child's own pending changes are still
        // applied.
        executeBindingsOn(mboundView02);
    }
    // all bits set: every binding is dirty until the first executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

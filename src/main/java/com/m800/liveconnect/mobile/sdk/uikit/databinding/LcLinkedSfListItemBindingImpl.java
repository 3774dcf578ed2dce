/*
 * Binds a list row made of an avatar, a name label, a description label, an arrow icon and a
 * divider, and paints some of them with colors from CustomManager. The constructor maps the
 * inflated tree into six slots and passes the typed views to the parent binding. It then clears
 * their tags and calls invalidateAll, which sets the single dirty bit and asks for a rebind.
 * executeBindings reads and clears that bit under the object's lock and, when it was set, applies
 * the arrow tint, the divider background and the description text color.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcLinkedSfListItemBindingImpl extends LcLinkedSfListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // The avatar and the name label are looked up by id into slots 4 and 5, after the slots
        // used by the tag-mapped views; these two get no color here.
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
    }

    /**
     * Starts with every bit set, so a binding is pending from construction onward; 0x1 is the only
     * bit executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout mClRoot;
    @NonNull
    private final View mDividerView;

    public LcLinkedSfListItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {

        // Six slots: 0 is the root, 1 to 3 are description, arrow and divider, and 4 and 5 are the
        // id-mapped avatar and name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LcLinkedSfListItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {

        // A localFieldCount of 0 means no observable fields are tracked, which matches
        // onFieldChange always answering false.
        super(bindingComponent,
            root,
            0,
            (LiveConnectAvatar) bindings[4],
            (AppCompatImageView) bindings[2],
            (TextView) bindings[1],
            (TextView) bindings[5]
        );
        this.ivArrow.setTag(null);
        this.mClRoot = (ConstraintLayout) bindings[0];
        this.mClRoot.setTag(null);
        this.mDividerView = (View) bindings[3];
        this.mDividerView.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings, so colors are applied even though no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(
        final int variableId, @Nullable final Object variable) {
        // Reports every variable id as handled while storing nothing, so setVariable never causes
        // a rebind.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        final long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps an invalidateAll from being
            // lost between the read and the reset; a flag set afterward schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // image tint needs API 21
            if (getBuildSdkInt() >= 21) {
                this.ivArrow.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
            }
            ViewBindingAdapter.setBackground(this.mDividerView, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            this.tvDescription.setTextColor(CustomManager.getColorBodyBlack());
        }
    }
}

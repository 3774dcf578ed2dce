/*
 * Turns the row's two variables into view state. Each setter stores its value, sets one dirty bit
 * under the instance lock and requests a rebind; executeBindings later takes and clears the bits
 * and updates only the views those bits cover. Bit 0x1 is the data, 0x2 the separator flag and 0x4
 * a full refresh, so a test against 0x5 or 0x6 means "this variable changed or everything is
 * invalid". Theme colours and the ripple background come from CustomManager and are applied only
 * on a full refresh.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.sdk.core.room.LiveConnectInquiryStatus;

public class LcPendingConnectionItemBindingImpl extends LcPendingConnectionItemBinding  {

    /**
     * There are no included layouts and no views looked up by id, so mapBindings fills every slot
     * from the views' binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root ConstraintLayout, kept in a private field because only this class sets its ripple
     * background.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings fills a six-slot array: 0 is the root, 1 the separator, 2 the avatar, 3 the
     * timer, 4 the name and 5 the channel name, matching the casts below.
     */
    public LcPendingConnectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcPendingConnectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        // The tags used to locate each view are cleared once that view is held in a field.
        this.ivAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pbTimer.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvName.setTag(null);
        this.vSeparateLine.setTag(null);
        // setRootTag links the root view back to this binding, so a later bind on the same view
        // returns it. invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x4 alone is enough, because every mask tested in
        // executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll call until the next executeBindings clears the
        // bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id. The cast throws ClassCastException if the value has the wrong type,
        // and an unknown id returns false without touching any state.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData) variable);
        }
        else if (BR.isNeedSeparateLine == variableId) {
            setIsNeedSeparateLine((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData Data) {
        this.mData = Data;
        // ORing keeps the bits set by other setters before the rebind runs, so several calls fold
        // into one pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change before the rebind is scheduled.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setIsNeedSeparateLine(@Nullable java.lang.Boolean IsNeedSeparateLine) {
        this.mIsNeedSeparateLine = IsNeedSeparateLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isNeedSeparateLine);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a change callback
        // never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs during the pass sets a fresh bit
        // and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RippleDrawable bgDrawableColor = null;
        java.lang.Boolean isNeedSeparateLine = mIsNeedSeparateLine;
        java.lang.String dataUserName = null;
        int pbTimerVisibility = 0;
        int vSeparateLineVisibility = 0;
        com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData data = mData;
        com.m800.sdk.core.room.LiveConnectInquiryStatus dataInquiryStatus = null;
        java.lang.String dataChannelName = null;
        int tvNameTextColor = 0;

        // Example: a MISSED inquiry gives the name the colour from CustomManager.getColorBusy()
        // and hides the timer with INVISIBLE, which keeps its space. Any other status, or null
        // data, gives black text and a visible timer.
        if ((dirtyFlags & 0x5L) != 0) {

                // With null data, the channel name, user name and status stay null. The texts are
                // then cleared, and the status compares unequal to MISSED.
                if (data != null) {
                    // read data.channelName
                    dataChannelName = data.getChannelName();
                    // read data.userName
                    dataUserName = data.getUserName();
                    // read data.inquiryStatus
                    dataInquiryStatus = data.getInquiryStatus();
                }

                // read data.inquiryStatus == LiveConnectInquiryStatus.MISSED
                boolean dataInquiryStatusMissed = false;
                // read data.inquiryStatus == LiveConnectInquiryStatus.MISSED ? CustomManager.getColorBusy() : @color/black
                int dataInquiryStatusMissedCustomManagerColorBusyColorBlack = 0;
                // read data.inquiryStatus == LiveConnectInquiryStatus.MISSED ? View.INVISIBLE : View.VISIBLE
                int dataInquiryStatusMissedViewINVISIBLEViewVISIBLE = 0;

                dataInquiryStatusMissed = (dataInquiryStatus) == (LiveConnectInquiryStatus.MISSED);
            // These extra bits only record, in the local copy, which branch was taken; the field
            // itself was already cleared.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataInquiryStatusMissed) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
                if (dataInquiryStatusMissed) {
                    // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBusy()
                    dataInquiryStatusMissedCustomManagerColorBusyColorBlack = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBusy();
                } else {
                    // read @color/black
                    dataInquiryStatusMissedCustomManagerColorBusyColorBlack = getColorFromResource(this.tvName, R.color.black);
                }
                if (dataInquiryStatusMissed) {
                    // read View.INVISIBLE
                    dataInquiryStatusMissedViewINVISIBLEViewVISIBLE = android.view.View.INVISIBLE;
                } else {
                    // read View.VISIBLE
                    dataInquiryStatusMissedViewINVISIBLEViewVISIBLE = android.view.View.VISIBLE;
                }
            tvNameTextColor = dataInquiryStatusMissedCustomManagerColorBusyColorBlack;
            pbTimerVisibility = dataInquiryStatusMissedViewINVISIBLEViewVISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read ViewDataBinding.safeUnbox(isNeedSeparateLine)
                boolean isNeedSeparateLineBoolean = false;
                // read ViewDataBinding.safeUnbox(isNeedSeparateLine) ? View.VISIBLE : View.GONE
                int isNeedSeparateLineViewVISIBLEViewGONE = 0;

                // safeUnbox maps null to false, so an unset flag gives GONE and the line takes no
                // space.
                isNeedSeparateLineBoolean = ViewDataBinding.safeUnbox(isNeedSeparateLine);
            if((dirtyFlags & 0x6L) != 0) {
                if(isNeedSeparateLineBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                if (isNeedSeparateLineBoolean) {
                    // read View.VISIBLE
                    isNeedSeparateLineViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    // read View.GONE
                    isNeedSeparateLineViewVISIBLEViewGONE = android.view.View.GONE;
                }
            vSeparateLineVisibility = isNeedSeparateLineViewVISIBLEViewGONE;
        }
        // The ripple is built only on a full refresh, from the icon colour at 0.4 with the
        // selectable_item_bg drawable as its mask.
        if ((dirtyFlags & 0x4L) != 0) {
            int selectableItemBg = 0;

            // read R.drawable.selectable_item_bg
            selectableItemBg = R.drawable.selectable_item_bg;
            // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg)
            bgDrawableColor = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), selectableItemBg);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // showEnquiryAvatar receives the data as it is, including null.
            com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarUtilsKt.showEnquiryAvatar(this.ivAvatar, data);
            this.pbTimer.setVisibility(pbTimerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, dataChannelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataUserName);
            this.tvName.setTextColor(tvNameTextColor);
        }
        // Theme colours are set only on a full refresh, so a later change to the CustomManager
        // values shows only after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, (android.graphics.drawable.Drawable) bgDrawableColor);
            this.tvChannelName.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vSeparateLine, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.vSeparateLine.setVisibility(vSeparateLineVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

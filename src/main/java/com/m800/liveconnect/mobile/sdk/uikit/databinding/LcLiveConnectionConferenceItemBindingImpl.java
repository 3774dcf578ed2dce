/*
 * Binds one conference entry in a connection list: a ConnectionData supplies the title, a
 * formatted subtitle and a join status, and theme colors from CustomManager style the rest of the
 * row. setData or invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings
 * later snapshots and clears those bits and updates only the views the bits cover. Bit 0x1 marks
 * new data and bit 0x2 a full refresh; both redo the data-driven text and action button, while
 * only 0x2 reapplies the theme colors and backgrounds. Inside a pass, bits 0x4 to 0x80 select
 * which of two action-button looks gets built.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceJoinStatus;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcLiveConnectionConferenceItemBindingImpl extends LcLiveConnectionConferenceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression are found by id and placed at indices 6
        // and 7 of the bindings array; the bound views fill indices 0 to 5.
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.cl_content_conf, 7);
    }

    public LcLiveConnectionConferenceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each index 0 to 7 used by the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LcLiveConnectionConferenceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Clears the tags the bound views carry in the inflated layout once they have been matched
        // to their slots.
        this.ivConfPinIcon.setTag(null);
        this.mainTitle.setTag(null);
        this.roomItem.setTag(null);
        this.subTitleConf.setTag(null);
        this.tvAction.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so a new row shows theme colors even before any data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x2 alone is enough because it also passes the 0x3
                // check for data bindings, so every view is redone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from a setData or invalidateAll call until
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData) variable);
        }
        else {
            // Returns false for any id other than BR.data so the caller can tell this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData Data) {
        this.mData = Data;
        synchronized(this) {
            // Only the data bit is added, so theme views bound under 0x2 are not touched again by
            // a data change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a setData arriving during the pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData data = mData;
        java.lang.String dataSubTitle = null;
        java.lang.String dataTitle = null;
        ConferenceJoinStatus dataConfJoinType = null;
        boolean joinedThisDevice = false;
        RippleDrawable roomItemBackground = null;
        java.lang.String joinText = null;
        int callColor = 0;
        RippleDrawable outlineBackground = null;
        java.lang.String showText = null;
        int whiteColor = 0;
        RippleDrawable filledBackground = null;
        RippleDrawable actionBackground = null;
        java.lang.String actionText = null;
        int actionTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data all three stay null: the title is cleared, the status is not
                // JOINED_THIS_DEVICE, and the row shows the join button.
                if (data != null) {
                    // read data.userName
                    dataTitle = data.getUserName();
                    // read data.originRoomName
                    dataSubTitle = data.getOriginRoomName();
                    // read data.confJoinType
                    dataConfJoinType = data.getConfJoinType();
                }


                // read String.format(@string/lc_conference_recent_cell_subTitle_text, data.originRoomName)
                dataSubTitle = java.lang.String.format(subTitleConf.getResources().getString(R.string.lc_conference_recent_cell_subTitle_text), dataSubTitle);
            joinedThisDevice = dataConfJoinType == ConferenceJoinStatus.JOINED_THIS_DEVICE;
            // joined on this device: outlined "show" button, otherwise filled "join" button
            if((dirtyFlags & 0x3L) != 0) {
                if(joinedThisDevice) {
                        // Example: setData with status JOINED_THIS_DEVICE gives flags 0x1, which
                        // become 0xA9 here, so only the outline background, show text and call
                        // color are built below; any other status gives 0x55 and the filled
                        // background, join text and white color.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x2L) != 0) {
                // Depends only on theme colors, so it is rebuilt on a full refresh and not when
                // data changes.
                roomItemBackground = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                joinText = getRoot().getContext().getString(R.string.lc_common_join);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                callColor = getRoot().getContext().getColor(R.color.call);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // The outline shape is built with a transparent color, a 1.2 dp width converted to
                // pixels and the call color; the ripple wraps it using the body-black color.
                GradientDrawable outlineShape = CustomManager.getColorShape(R.drawable.green_btn_outline, getColorFromResource(tvAction, R.color.transparent), ViewHelper.convertDpToPx(1.2F), CustomManager.getColorCall());
                outlineBackground = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), outlineShape);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                showText = getRoot().getContext().getString(R.string.lc_common_text_show);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                whiteColor = getRoot().getContext().getColor(R.color.white);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                GradientDrawable filledShape = CustomManager.getColorShape(R.drawable.green_btn, CustomManager.getColorCall());
                filledBackground = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), filledShape);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Only the set whose bits were added above was built; the other set stays at its
                // default, null or 0, and is never picked.
                actionBackground = joinedThisDevice ? outlineBackground : filledBackground;
                actionText = joinedThisDevice ? showText : joinText;
                actionTextColor = joinedThisDevice ? callColor : whiteColor;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                // setImageTintList exists on ImageView from API 21, so older devices keep the
                // untinted pin icon.
                this.ivConfPinIcon.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorWarning()));
            }
            this.mainTitle.setTextColor(CustomManager.getColorBlack());
            BindingAdaptersKt.setDrawableTint(this.mainTitle, CustomManager.getColorLightGrey());
            ViewBindingAdapter.setBackground(this.roomItem, roomItemBackground);
            this.subTitleConf.setTextColor(CustomManager.getColorBodyBlack());
            ViewBindingAdapter.setBackground(this.view, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Applied on both data changes and full refreshes, since the action button's
            // background, text and color follow the join status.
            TextViewBindingAdapter.setText(this.mainTitle, dataTitle);
            TextViewBindingAdapter.setText(this.subTitleConf, dataSubTitle);
            ViewBindingAdapter.setBackground(this.tvAction, actionBackground);
            TextViewBindingAdapter.setText(this.tvAction, actionText);
            this.tvAction.setTextColor(actionTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

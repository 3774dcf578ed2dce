/*
 * Binds one ConnectionData to the views of a swipeable conversation row and paints the row with
 * colours taken from CustomManager. The constructor maps the inflated view tree into a 26-slot
 * array, hands the views to the base class, and marks everything for rebinding. setData, or
 * setVariable with BR.data, stores the data and sets dirty bit 0x1, while invalidateAll sets bit
 * 0x2. executeBindings takes and clears the bits under the object lock and derives extra bits that
 * pick the call icon. It then updates the data-driven views when either low bit is set, and
 * applies theme colours only on bit 0x2.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectRoomLastMessage;
import com.m800.sdk.core.internal.message.M800Message;

public class LcLiveConnectionItemBindingImpl extends LcLiveConnectionItemBinding  {

    /**
     * Null because the layout pulls in no other binding layouts, so mapBindings has none to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fixes slots 19 to 25 for views that are found only by id; the private constructor reads
        // avatar, clContent, deleteLayout and the other id-only views from exactly these slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_layout, 19);
        sViewsWithIds.put(R.id.rl_swipe_pin, 20);
        sViewsWithIds.put(R.id.rl_swipe_hide, 21);
        sViewsWithIds.put(R.id.avatar, 22);
        sViewsWithIds.put(R.id.cl_content, 23);
        sViewsWithIds.put(R.id.iv_business_card_icon, 24);
        sViewsWithIds.put(R.id.cl_end_icon, 25);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;

    public LcLiveConnectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the length of the bindings array, covering slots 0 through 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LcLiveConnectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false. Each argument is cast from its slot, and the argument order must follow the
        // parent constructor's parameter order or views land in the wrong fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[22]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.SwipeRevealLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[18]
            );
        // Each bound view has its tag cleared here after mapBindings has used the tags to place
        // it, so later code can use setTag freely.
        this.availability.setTag(null);
        this.badgeCount.setTag(null);
        this.callIcon.setTag(null);
        this.cbMute.setTag(null);
        this.date.setTag(null);
        this.highLightBar.setTag(null);
        this.ivPinIcon.setTag(null);
        this.mainTitle.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.roomItem.setTag(null);
        this.subTitle.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvBtnHide.setTag(null);
        this.tvBtnMute.setTag(null);
        this.tvBtnPin.setTag(null);
        this.tvMentioned.setTag(null);
        this.view.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2, so the first pass binds both the data
        // views and the theme colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. This is harmless because
                // 0x2 alone passes every 0x3 test, and the data views are rebound anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means executeBindings still has work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted, and returning false for other ids tells the caller this
        // binding has no such variable. A value that is not a ConnectionData fails the cast with
        // ClassCastException.
        if (BR.data == variableId) {
            setData((com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData Data) {
        // The field is written before the flag is raised, so the pass that sees 0x1 reads the new
        // value. The lock guards only the flags.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can ever trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setData that races with this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataOffnetCall = false;
        com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData data = mData;
        int dataStaffAvailabilityColor = 0;
        java.lang.String dateString = null;
        int dataUnreadCount = 0;
        long dataTime = 0;
        M800Message.Direction dataDirection = null;
        Drawable tollFreeCallDrawable = null;
        boolean dataMessageSystemMessageTypeConference = false;
        boolean dataCallInfoMediaTypeAudio = false;
        Drawable audioCallDrawable = null;
        Drawable videoCallDrawable = null;
        Drawable callIconDrawable = null;

        // 0x3 is bit 0x1 (new data) or bit 0x2 (full invalidation).
        if ((dirtyFlags & 0x3L) != 0) {
                // With null data the colour, time and unread count stay 0 and offnetCall stays
                // false.
                if (data != null) {
                    // read data.staffAvailabilityColor
                    dataStaffAvailabilityColor = data.getStaffAvailabilityColor();
                    // read data.time
                    dataTime = data.getTime();
                    // read data.unreadCount
                    dataUnreadCount = data.getUnreadCount();
                    // read data.offnetCall
                    dataOffnetCall = data.isOffnetCall();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                // Exactly one of 0x80 (offnet call) or 0x40 (any other row) is set per pass. This
                // choice decides which of the branches below runs.
                if (dataOffnetCall) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // The date is formatted even when data is null, in which case time 0 is passed.
                dateString = com.m800.liveconnect.mobile.sdk.uikit.utils.DateUtilsKt.getDisplayDateString(getRoot().getContext(), dataTime, false);
        }
        RippleDrawable roomItemBackground = null;
        // The ripple depends only on CustomManager colours, not on data, so it is rebuilt only on
        // full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
                roomItemBackground = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Offnet branch. The 0x800 and 0x400 bits are not raised until later in the pass, so
            // here only the direction picks the incoming or outgoing toll-free drawable.
            if ((dirtyFlags & 0x80L) != 0) {
                // read data.direction
                dataDirection = ((data) != null) ? data.getDirection() : null;
                boolean dataDirectionIncoming = dataDirection == M800Message.Direction.INCOMING;
                if ((dirtyFlags & 0x800L) != 0) {
                    if (dataDirectionIncoming) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    if (dataDirectionIncoming) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    if (dataDirectionIncoming) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                tollFreeCallDrawable = ((dataDirectionIncoming) ? (AppCompatResources.getDrawable(callIcon.getContext(), R.drawable.call_log_incoming_toll_free)) : (AppCompatResources.getDrawable(callIcon.getContext(), R.drawable.call_log_outgoing_toll_free)));
            }
            // Non-offnet branch. Calling equals on the constant makes a null message or null
            // systemMessageType count as not a conference.
            if ((dirtyFlags & 0x40L) != 0) {
                    // read data != null ? data.message : null
                    LiveConnectRoomLastMessage dataMessage = ((data) != null) ? data.getMessage() : null;
                // read data.message?.systemMessageType == "conference"
                dataMessageSystemMessageTypeConference = "conference".equals(((dataMessage) != null) ? dataMessage.getSystemMessageType() : null);
                if ((dirtyFlags & 0x40L) != 0) {
                    if (dataMessageSystemMessageTypeConference) {
                            // 0x8 marks a conference row and 0x4 any other row; only 0x4 goes on
                            // to test the media type.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // read data.callInfoMediaType == Audio
                dataCallInfoMediaTypeAudio = (((data) != null) ? data.getCallInfoMediaType() : null) == M800Message.CallInfo.CallInfoMediaType.Audio;
            if ((dirtyFlags & 0x4L) != 0) {
                if (dataCallInfoMediaTypeAudio) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // A null data leaves the direction null, which is not INCOMING, so the outgoing
            // variant of the drawable is picked.
            boolean dataDirectionIncoming = (((data) != null) ? data.getDirection() : dataDirection) == M800Message.Direction.INCOMING;
            if ((dirtyFlags & 0x800L) != 0) {
                if (dataDirectionIncoming) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (dataDirectionIncoming) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (dataDirectionIncoming) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                audioCallDrawable = AppCompatResources.getDrawable(callIcon.getContext(), dataDirectionIncoming ? R.drawable.call_log_incoming_call : R.drawable.call_log_outgoing_call);
            }
            if ((dirtyFlags & 0x400L) != 0) {
                videoCallDrawable = AppCompatResources.getDrawable(callIcon.getContext(), dataDirectionIncoming ? R.drawable.call_log_incoming_video : R.drawable.call_log_outgoing_video);
            }
        }

        // call icon: toll-free for offnet calls, else conference, else audio or video
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: offnet false sets 0x40, and a type other than "conference" sets 0x4. Media
            // type Audio then sets 0x800, and an INCOMING direction selects
            // call_log_incoming_call, which the two later steps leave as it is.
            callIconDrawable = dataCallInfoMediaTypeAudio ? audioCallDrawable : videoCallDrawable;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // A conference row replaces any audio or video choice. In that case 0x4 is unset, so
            // those drawables were never loaded.
            if (dataMessageSystemMessageTypeConference) {
                callIconDrawable = AppCompatResources.getDrawable(callIcon.getContext(), R.drawable.call_log_conference_call);
            }
        }
        else {
            callIconDrawable = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (dataOffnetCall) {
                // The offnet case has the last word. Because 0x40 is unset in that case, the
                // earlier else branch has already cleared the drawable, and the toll-free one
                // fills it.
                callIconDrawable = tollFreeCallDrawable;
            }
        }
        else {
            callIconDrawable = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The tint list is applied only on API 21 and up; older devices keep the tint given in
            // the layout.
            if (getBuildSdkInt() >= 21) {
                // api target 21

                this.availability.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(dataStaffAvailabilityColor));
            }
            // api target 1

            this.badgeCount.setCount(dataUnreadCount);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.callIcon, callIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dateString);
            // The whole ConnectionData is passed, possibly null, and the adapters choose the
            // weight and colour from it.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setUnreadBold(this.mainTitle, data);
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setUnreadBold(this.subTitle, data);
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setUnreadColor(this.subTitle, data);
        }
        // Theme-only views are styled on full invalidation, not on every setData, because none of
        // these values read data.
        if ((dirtyFlags & 0x2L) != 0) {
            if (getBuildSdkInt() >= 21) {
                // api target 21

                this.cbMute.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivPinIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWarning()));
            }
            // api target 1

            this.date.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.highLightBar, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorExternal()));
            this.mainTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWarning()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.roomItem, roomItemBackground);
            this.tvBtnHide.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvBtnHide, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvBtnMute, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.tvBtnMute.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.tvBtnPin.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvBtnPin, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.tvMentioned.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.view, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a ConnectionData item to a swipeable list row: the availability tint, unread badge,
 * call-type icon, date text, unread styling and fixed theme colors taken from CustomManager.
 * setData stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings then takes and clears the bits under the object lock and applies only the
 * groups they mark. Bit 0x2 alone drives the theme colors and the ripple background, which read no
 * data. Either bit drives every data-derived view, and higher bits added to the local copy choose
 * which call-icon branch is evaluated.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.SwipeRevealLayout;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.DateUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectRoomLastMessage;
import com.m800.sdk.core.internal.message.M800Message;

public class LcLiveConnectionLabelItemBindingImpl extends LcLiveConnectionLabelItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id into slots 19 to 25 of
        // the bindings array. Slots 0 to 18 are found through their binding tags, so every index
        // here must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_layout, 19);
        sViewsWithIds.put(R.id.rl_swipe_pin, 20);
        sViewsWithIds.put(R.id.rl_swipe_hide, 21);
        sViewsWithIds.put(R.id.avatar, 22);
        sViewsWithIds.put(R.id.cl_content, 23);
        sViewsWithIds.put(R.id.iv_business_card_icon, 24);
        sViewsWithIds.put(R.id.view_label, 25);
    }
    // views
    @NonNull
    private final AppCompatImageView iconBackground1;
    @NonNull
    private final AppCompatImageView iconBackground3;
    @NonNull
    private final AppCompatImageView iconBackground5;

    public LcLiveConnectionLabelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a 26-element array (slots 0 to 25) and hands it to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LcLiveConnectionLabelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are passed on, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[9]
            , (LiveConnectAvatar) bindings[22]
            , (BadgeCountView) bindings[16]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[17]
            , (ConstraintLayout) bindings[23]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[19]
            , (View) bindings[8]
            , (AppCompatImageView) bindings[24]
            , (AppCompatImageView) bindings[11]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[20]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[14]
            , (SwipeRevealLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (View) bindings[18]
            , (LiveConnectOneLineLabel) bindings[25]
            );
        // Clearing each tag removes the binding tag that mapBindings used to locate the view.
        this.availability.setTag(null);
        this.badgeCount.setTag(null);
        this.callIcon.setTag(null);
        this.cbMute.setTag(null);
        this.date.setTag(null);
        this.highLightBar.setTag(null);
        this.ivPinIcon.setTag(null);
        this.mainTitle.setTag(null);
        this.iconBackground1 = (AppCompatImageView) bindings[1];
        this.iconBackground1.setTag(null);
        this.iconBackground3 = (AppCompatImageView) bindings[3];
        this.iconBackground3.setTag(null);
        this.iconBackground5 = (AppCompatImageView) bindings[5];
        this.iconBackground5.setTag(null);
        this.roomItem.setTag(null);
        this.subTitle.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvBtnHide.setTag(null);
        this.tvBtnMute.setTag(null);
        this.tvBtnPin.setTag(null);
        this.tvMentioned.setTag(null);
        this.view.setTag(null);
        // Ties the root view to this binding so the binding can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // bind, so theme colors are applied even before any data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 is dropped; nothing is lost because
                // every data-derived step also runs when bit 0x2 is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit still waits for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false and changes nothing. A non-null
        // value that is not a ConnectionData makes the cast throw ClassCastException.
        if (BR.data == variableId) {
            setData((ConnectionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ConnectionData Data) {
        // The item is stored before bit 0x1 is set so the rebind reads the new value. Null is
        // allowed; executeBindings then uses zero, false and null defaults for every field it
        // reads.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setData arriving during this pass sets a fresh
        // bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConnectionData data = mData;
        // These defaults stay in place when data is null or when the group that computes them is
        // not dirty.
        int dataUnreadCount = 0;
        LiveConnectRoomLastMessage dataMessage = null;
        boolean dataOffnetCall = false;
        String dateDisplayString = null;
        int dataMessageColor = 0;
        int dataStaffAvailabilityColor = 0;
        long dataTime = 0;
        RippleDrawable roomItemBackground = null;
        M800Message.Direction dataDirection = null;
        Drawable tollFreeDrawable = null;
        boolean isConference = false;
        boolean isAudioCall = false;
        Drawable callDrawable = null;
        Drawable videoDrawable = null;
        Drawable callIconDrawable = null;

        // 0x1: data changed, 0x2: initial bind; the higher bits pick which call icon branch is evaluated
        if ((dirtyFlags & 0x3L) != 0) {
                // With null data, every value keeps its default: zero colors, time 0, no message,
                // zero unread and not offnet.
                if (data != null) {
                    dataStaffAvailabilityColor = data.getStaffAvailabilityColor();
                    dataTime = data.getTime();
                    dataMessage = data.getMessage();
                    dataUnreadCount = data.getUnreadCount();
                    dataOffnetCall = data.isOffnetCall();
                }
            if((dirtyFlags & 0x3L) != 0) {
                    // Offnet calls take the toll-free branch (0x80); all others take the
                    // conference and media checks (0x40).
                    if(dataOffnetCall) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }

                // Computed even when data is null, in which case time 0 is formatted.
                dateDisplayString = DateUtilsKt.getDisplayDateString(getRoot().getContext(), dataTime, false);
                if (dataMessage != null) {
                    dataMessageColor = dataMessage.getMessageColor();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Computed only on full invalidation because it depends only on theme colors, not
                // on data.
                roomItemBackground = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                if (data != null) {
                    dataDirection = data.getDirection();
                }

                // A null direction is not INCOMING, so it counts as outgoing.
                boolean incoming = dataDirection == M800Message.Direction.INCOMING;
            if((dirtyFlags & 0x800L) != 0) {
                    if(incoming) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
            if((dirtyFlags & 0x400L) != 0) {
                    if(incoming) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
            if((dirtyFlags & 0x80L) != 0) {
                    if(incoming) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }

                // For example, an outgoing offnet call loads the outgoing toll-free icon here.
                tollFreeDrawable = AppCompatResources.getDrawable(callIcon.getContext(), incoming ? R.drawable.call_log_incoming_toll_free : R.drawable.call_log_outgoing_toll_free);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // A null message, or any other system message type, counts as not a conference.
                // The literal is the receiver of equals, so a null type never throws.
                isConference = "conference".equals(dataMessage != null ? dataMessage.getSystemMessageType() : null);
            if((dirtyFlags & 0x40L) != 0) {
                    if(isConference) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Reached only when the call is not offnet and not a conference. The Audio media
                // type sets 0x800 for the call icon; anything else, including null data, sets
                // 0x400 for the video icon.
                isAudioCall = (data != null ? data.getCallInfoMediaType() : null) == M800Message.CallInfo.CallInfoMediaType.Audio;
            if((dirtyFlags & 0x4L) != 0) {
                    if(isAudioCall) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
            }
        }
        if ((dirtyFlags & 0xc00L) != 0) {
                // Direction again decides incoming versus outgoing, and null still counts as
                // outgoing.
                boolean incoming = (data != null ? data.getDirection() : dataDirection) == M800Message.Direction.INCOMING;
            if((dirtyFlags & 0x800L) != 0) {
                    if(incoming) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
            if((dirtyFlags & 0x400L) != 0) {
                    if(incoming) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
            if((dirtyFlags & 0x80L) != 0) {
                    if(incoming) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }

            if((dirtyFlags & 0x800L) != 0) {
                    // Example: an incoming audio call sets 0x1, 0x40, 0x4 and 0x800, so only
                    // callDrawable is loaded, as the incoming call icon.
                    callDrawable = AppCompatResources.getDrawable(callIcon.getContext(), incoming ? R.drawable.call_log_incoming_call : R.drawable.call_log_outgoing_call);
            }
            if((dirtyFlags & 0x400L) != 0) {
                    videoDrawable = AppCompatResources.getDrawable(callIcon.getContext(), incoming ? R.drawable.call_log_incoming_video : R.drawable.call_log_outgoing_video);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Picks between the two icons that the 0xc00 block loaded; the one not chosen is
                // null.
                callIconDrawable = isAudioCall ? callDrawable : videoDrawable;
        }
        // A conference overrides the audio or video choice. When 0x40 is clear (the offnet case,
        // or no data-related bit set), the icon is reset to null before the offnet step.
        if ((dirtyFlags & 0x40L) != 0) {
                if(isConference) {
                        callIconDrawable = AppCompatResources.getDrawable(callIcon.getContext(), R.drawable.call_log_conference_call);
                }
        }
        else {
                callIconDrawable = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Offnet replaces the icon with the toll-free one computed under 0x80. For
                // example, an outgoing offnet call ends with the outgoing toll-free icon.
                if(dataOffnetCall) {
                        callIconDrawable = tollFreeDrawable;
                }
        }
        else {
                callIconDrawable = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // ImageView tint lists need API 21, so older devices keep the images untinted.
                if(getBuildSdkInt() >= 21) {
                    this.availability.setImageTintList(Converters.convertColorToColorStateList(dataStaffAvailabilityColor));
                    this.callIcon.setImageTintList(Converters.convertColorToColorStateList(dataMessageColor));
                }
            // All data-derived views are written together, and the unread helpers receive data
            // itself, which may be null.
            this.badgeCount.setCount(dataUnreadCount);
            ImageViewBindingAdapter.setImageDrawable(this.callIcon, callIconDrawable);
            TextViewBindingAdapter.setText(this.date, dateDisplayString);
            BindingAdaptersKt.setUnreadBold(this.mainTitle, data);
            BindingAdaptersKt.setUnreadBold(this.subTitle, data);
            BindingAdaptersKt.setUnreadColor(this.subTitle, data);
        }
        // Theme colors are read from CustomManager only on full invalidation, so a later change
        // there shows only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                if(getBuildSdkInt() >= 21) {
                    this.cbMute.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorLightGrey()));
                    this.ivPinIcon.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorWarning()));
                }
            this.date.setTextColor(CustomManager.getColorBodyBlack());
            ViewBindingAdapter.setBackground(this.highLightBar, Converters.convertColorToDrawable(CustomManager.getColorExternal()));
            this.mainTitle.setTextColor(CustomManager.getColorBlack());
            ViewBindingAdapter.setBackground(this.iconBackground1, Converters.convertColorToDrawable(CustomManager.getColorIcon()));
            ViewBindingAdapter.setBackground(this.iconBackground3, Converters.convertColorToDrawable(CustomManager.getColorWarning()));
            ViewBindingAdapter.setBackground(this.iconBackground5, Converters.convertColorToDrawable(CustomManager.getColorLightGrey()));
            ViewBindingAdapter.setBackground(this.roomItem, roomItemBackground);
            this.tvBtnHide.setTextColor(CustomManager.getColorWhite());
            BindingAdaptersKt.setDrawableTint(this.tvBtnHide, CustomManager.getColorWhite());
            BindingAdaptersKt.setDrawableTint(this.tvBtnMute, CustomManager.getColorWhite());
            this.tvBtnMute.setTextColor(CustomManager.getColorWhite());
            this.tvBtnPin.setTextColor(CustomManager.getColorWhite());
            BindingAdaptersKt.setDrawableTint(this.tvBtnPin, CustomManager.getColorWhite());
            this.tvMentioned.setTextColor(CustomManager.getColorSecondary());
            ViewBindingAdapter.setBackground(this.view, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

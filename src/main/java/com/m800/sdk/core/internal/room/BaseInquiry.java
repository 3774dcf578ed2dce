/*
 * Declares what every inquiry exposes: ids, channel and destination data, visitor details, a
 * series of lifecycle timestamps, routing flags and joined staff lists. Most members are plain
 * getters. getTag, getRoom and terminate answer through a Kotlin Function2 callback that receives
 * the result and a Throwable, so Java and Kotlin code can both call them. Because it extends
 * Parcelable, an inquiry can travel in an Intent or Bundle, and InquiryCaseIdUpdater adds the
 * suspending case id update. setHasOnStaffRemove and setBaseInquiry let code change an inquiry
 * after it is built.
 */
package com.m800.sdk.core.internal.room;

import android.os.Parcelable;

import com.m800.sdk.core.internal.LiveConnectLanguage;
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber;
import com.m800.sdk.core.internal.contact.LiveConnectDestination;
import com.m800.sdk.core.internal.network.data.InquiryData;
import com.m800.sdk.core.network.data.StaffProfileData;
import com.m800.sdk.core.internal.room.history.M800DetailChannel;
import com.m800.sdk.core.internal.staff.LiveConnectBotType;
import com.m800.sdk.core.internal.staff.LiveConnectChannel;
import com.m800.sdk.core.internal.staff.LiveConnectStaff;
import com.m800.sdk.core.visitor.LiveConnectChannelType;
import com.m800.sdk.core.visitor.LiveConnectDestinationType;
import com.m800.sdk.core.visitor.LiveConnectOmniType;
import com.m800.sdk.core.internal.visitor.LiveConnectOriginSourceType;
import com.m800.sdk.core.visitor.LiveConnectTag;
import com.m800.sdk.core.internal.visitor.LiveConnectVendorData;
import com.m800.sdk.core.visitor.LiveConnectVisitor;
import com.m800.sdk.core.visitor.LiveConnectVisitorLocationDetail;
import com.m800.sdk.core.internal.visitor.LiveConnectWeblinkSourceType;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.m800.sdk.core.room.LiveConnectInquiryStatus;

/**
 * The fields every inquiry carries, read from the server's base inquiry data; the full inquiry
 * ({@link LiveConnectInquiry}) adds staff, labels, voicemail and transfer details.
 */
public interface BaseInquiry extends Parcelable, InquiryCaseIdUpdater {
    String getId();

    String getRoomId();

    LiveConnectChannelType getChannelType();

    String getServiceName();

    String getTagId();

    /**
     * Asynchronous form: the callback receives the tag or a Throwable, while the overload below
     * returns at once.
     */
    void getTag(Function2<LiveConnectTag, Throwable, Unit> callback);

    LiveConnectTag getTag();

    String getTransferTriggerEId();

    String getTransferInquiryTagId();

    List<String> getTransferInquiryStaffTargets();

    String getOriginalDirectStaffEid();

    LiveConnectChannel getChannel();

    /**
     * The room comes only through the callback, together with any Throwable from looking it up.
     */
    void getRoom(Function2<LiveConnectRoom, Throwable, Unit> callback);

    LiveConnectOmniType getOmniType();

    LiveConnectDestination getCurrentDestination();

    List<LiveConnectDestination> getAlterDestinations();

    LiveConnectVisitor getVisitor();

    LiveConnectVendorData getVendorData();

    String getPstnSipHandleTarget();

    LiveConnectInquiryStatus getStatus();

    boolean isReopened();

    LiveConnectLanguage getLanguage();

    /**
     * There is no get prefix, so Kotlin callers call this as a method, not as a createdTime
     * property.
     */
    Date createdTime();

    Date getPickedUpTime();

    /**
     * Like createdTime, this lacks the get prefix, so Kotlin sees a method call.
     */
    Date updatedTime();

    Date getRespondTime();

    Date getMissedTime();

    Date getTransferMissedTime();

    Date getTransferNotifiedTime();

    Date getTransferredTime();

    Date getTransferCancelTime();

    Date getClosedTime();

    boolean isDirectStaffRouting();

    boolean isEngagementRouting();

    /**
     * The callback receives a Boolean result or a Throwable.
     */
    void terminate(Function2<Boolean, Throwable, Unit> callback);

    String getHandleTarget();

    String getDisplayCaseNumber();

    boolean hasVoiceMail();

    boolean isTranscripting();

    String getSourceLink();

    LiveConnectAccessNumber getAccessNumber();

    M800DetailChannel getDetailChannel();

    String getDetailChannelMessage();

    String getDestination();

    LiveConnectDestinationType getDestinationType();

    /**
     * With the get prefix on a boolean, Kotlin exposes this as the visitorFromWebLink property.
     */
    boolean getVisitorFromWebLink();

    LiveConnectWeblinkSourceType getVisitorWeblinkSourceType();

    String getVisitorLocation();

    String getVisitorSourceName();

    Date getTimeoutTime();

    Date getMissedTimeoutCurrentDest();

    int getPerDestinationTimeoutSec();

    int getTotalDestinationTimeoutSec();

    Date getLastStaffHuntingStartedAt();

    boolean isCallSupport();

    LiveConnectVisitorLocationDetail getLocationDetail();

    /**
     * Unlike the other flags this is boxed, so it can return null, which Kotlin sees as a platform
     * type.
     */
    Boolean getCustomChannelEnabled();

    String getCustomChannelInfoMsg();

    MaaiiConnectInquiryHandlerType getInquiryHandlerType();

    List<String> getActiveJoinedStaffList();

    List<String> getHistoryJoinedStaffList();

    /**
     * This is the only flag with a setter, paired with the method below.
     */
    boolean hasOnStaffRemove();

    void setHasOnStaffRemove(boolean hasOnStaffRemove);

    LiveConnectBotType getInquiryBotType();

    Map<String, String> getJoinedDisplayInfo();

    /**
     * Builds the staff from a profile the caller passes in, not from data the inquiry holds.
     */
    LiveConnectStaff getPickedUpStaff(StaffProfileData.Result staff);

    String getPickedUpStaffEid();

    /**
     * The raw server result the getters read from; the setter below replaces it.
     */
    InquiryData.GetBaseInquiryDataResult getBaseInquiry();

    void setBaseInquiry(InquiryData.GetBaseInquiryDataResult baseInquiry);

    LiveConnectOriginSourceType getOriginSourceType();

    Map<String, String> getMetadata();

    String getTranslationLanguage();

    boolean hasVisitorNeverReplied();

    List<String> getIvrParkExtendedStaffTargets();

    boolean hasIvrPark();

    LiveConnectChannelType getTransferInquiryChannelType();

    /**
     * The reason the inquiry was missed, when one is given.
     */
    InquiryMissedExceptionType getInquiryMissedExceptionType();
}

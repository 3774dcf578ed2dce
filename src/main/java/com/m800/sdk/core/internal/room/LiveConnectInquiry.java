package com.m800.sdk.core.internal.room;

import com.m800.sdk.core.internal.contact.LiveConnectDestination;
import com.m800.sdk.core.internal.label.M800Label;
import com.m800.sdk.core.internal.network.data.InquiryData;
import com.m800.sdk.core.internal.room.history.M800IMFileHistory;
import com.m800.sdk.core.internal.staff.LiveConnectStaff;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A full inquiry: the base fields plus the picked-up staff, labels, voicemail, transcript and
 * transfer details read from the server's inquiry data.
 */
public interface LiveConnectInquiry extends BaseInquiry {
    List<LiveConnectInquiry> getAggregateInquiryList();

    String getToSip();

    InquiryData.GetInquiryDataResult getInquiry();

    LiveConnectStaff getPickedUpStaff();

    M800IMFileHistory getVoiceMailFile();

    String getTranscriptText();

    M800TranscriptErrorType getTranscriptError();

    boolean isTransferInquiry();

    String getTransferInquiryAccessNumber();

    String getTransferInquiryPstnNumber();

    List<M800Label> getLabels();

    void updateLabels(List<M800Label> labels, Function2<List<String>, Throwable, Unit> callback);

    boolean isInCall();

    LiveConnectInquiryLastUpdatedMessage getLastUpdatedMessage();

    List<String> getHuntedTargets();

    List<LiveConnectDestination> getTransferHistoryDestinations();

    /**
     * Replaces this inquiry's data with a newer copy of the same inquiry.
     */
    void update(BaseInquiry newInquiry);
}

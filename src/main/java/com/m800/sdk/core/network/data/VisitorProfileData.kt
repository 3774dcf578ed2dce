/*
 * Models of a visitor's profile, three of which can be written to an Android Parcel and rebuilt
 * from it. A Parcel holds values in sequence with no field names, so each writeToParcel and its
 * matching reader must list the same fields in the same order; an added or moved field must be
 * changed on both sides together. The detail and vendor profiles read back through a Parcel
 * constructor, while the device profile is rebuilt by CREATOR after a leading marker int. The
 * conference profile is plain data that holds a detail profile.
 */
package com.m800.sdk.core.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.network.data.InquiryData
import java.util.Date

/**
 * None of the nested classes extend this sealed class, so it only groups them under one name.
 */
sealed class VisitorProfileData {

    @MSonConverterData
    class VisitorDetailProfile() : Parcelable {

        var eid: String? = null
        var svcID: String? = null
        var companyName: String? = null
        var department: String? = null
        var email: List<ContactData.EmailData>? = null
        var firstName: String? = null
        var lastName: String? = null
        var jobTitle: String? = null
        var phone: List<ContactData.PhoneData>? = null
        var title: String? = null
        var message: String? = null
        var source: String? = null
        var socialContacts: List<ContactData.SocialContactData>? = null
        var icon: String? = null

        /**
         * Reads in exactly the order writeToParcel writes; swapping any two reads would shift
         * every later field onto the wrong value.
         */
        constructor(parcel: Parcel) : this() {
            eid = parcel.readString()
            svcID = parcel.readString()
            companyName = parcel.readString()
            department = parcel.readString()
            // createTypedArrayList builds each element with ContactData.EmailData.CREATOR and
            // returns null when a null list was written, so an absent email list stays null rather
            // than becoming empty.
            email = parcel.createTypedArrayList(ContactData.EmailData.CREATOR)
            firstName = parcel.readString()
            lastName = parcel.readString()
            jobTitle = parcel.readString()
            phone = parcel.createTypedArrayList(ContactData.PhoneData.CREATOR)
            title = parcel.readString()
            message = parcel.readString()
            source = parcel.readString()
            socialContacts = parcel.createTypedArrayList(ContactData.SocialContactData.CREATOR)
            icon = parcel.readString()
        }

        /**
         * Must stay in step with the Parcel constructor above; the three contact lists go through
         * writeTypedList, which records the size or a null marker before the elements.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eid)
            parcel.writeString(svcID)
            parcel.writeString(companyName)
            parcel.writeString(department)
            parcel.writeTypedList(email)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(jobTitle)
            parcel.writeTypedList(phone)
            parcel.writeString(title)
            parcel.writeString(message)
            parcel.writeString(source)
            parcel.writeTypedList(socialContacts)
            parcel.writeString(icon)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android
         * looks up when it unparcels this class.
         */
        companion object CREATOR : Parcelable.Creator<VisitorDetailProfile> {
            override fun createFromParcel(parcel: Parcel) =
                    VisitorDetailProfile(parcel)

            /**
             * Returns an array of the given size with every slot null, for the framework to fill.
             */
            override fun newArray(size: Int) = arrayOfNulls<VisitorDetailProfile>(size)
        }
    }

    @MSonConverterData
    class VisitorVendorProfile() : Parcelable {
        var name: String? = null
        var phone: String? = null
        var avatarUrl: String? = null

        constructor(parcel: Parcel) : this() {
            name = parcel.readString()
            phone = parcel.readString()
            avatarUrl = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(phone)
            parcel.writeString(avatarUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VisitorVendorProfile> {
            override fun createFromParcel(parcel: Parcel) =
                    VisitorVendorProfile(parcel)

            override fun newArray(size: Int) = arrayOfNulls<VisitorVendorProfile>(size)
        }
    }

    /**
     * Unlike its siblings this class is not Parcelable, so it cannot be put in a Parcel even
     * though the detail profile it holds can.
     */
    @MSonConverterData
    class ConferenceVisitorProfile {
        var eid: String? = null
        var detailProfile: VisitorDetailProfile? = null
        /**
         * Nullable Booleans keep an absent flag distinct from false.
         */
        var fromWeblink: Boolean? = null
        var isContact: Boolean? = null
    }


    /**
     * Has no Parcel constructor; unparcelling goes through CREATOR, which checks the marker int
     * before filling a fresh instance.
     */
    @MSonConverterData
    class VisitorIdentityDeviceProfile : Parcelable {
        var sid: String? = null
        var eid: String? = null
        var platform: String? = null
        var did: String? = null
        var userHome: String? = null
        var svcType: String? = null
        var svcRole: String? = null
        var userAgent: String? = null
        var deviceType: String? = null
        var screenSize: String? = null
        var timezone: String? = null
        var tzOffset: Int? = null
        var lastIp: String? = null
        var lastLocation: String? = null
        var locationDetail: InquiryData.LocationDetail? = null
        var language: String? = null
        var osVersion: String? = null
        /**
         * Parcelled as its millisecond time, so Date(1500) is written as 1500L and read back as
         * Date(1500); a null date is written as a null value and stays null.
         */
        var updatedAt: Date? = null
        var region: String? = null
        var ts: Long? = null
        /**
         * The only non-null field; it defaults to true and is parcelled as int 1 or 0 rather than
         * through writeValue.
         */
        var anms = true
        var svcHome: String? = null

        // A presence marker is parcelled first, then the fields.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The 1 written here is the marker the creator reads first; the fields follow it in
            // the order the creator reads them.
            parcel.writeInt(1)
            parcel.writeString(sid)
            parcel.writeString(eid)
            parcel.writeString(platform)
            parcel.writeString(did)
            parcel.writeString(userHome)
            parcel.writeString(svcType)
            parcel.writeString(svcRole)
            parcel.writeString(userAgent)
            parcel.writeString(deviceType)
            parcel.writeString(screenSize)
            parcel.writeString(timezone)
            // writeValue tags the value with its type, so a null tzOffset is recorded and read
            // back as null instead of as 0.
            parcel.writeValue(tzOffset)
            parcel.writeString(lastIp)
            parcel.writeString(lastLocation)
            // writeParcelable stores the class name before the content, which is why the read side
            // passes a class loader.
            parcel.writeParcelable(locationDetail, flags)
            parcel.writeString(language)
            parcel.writeString(osVersion)
            parcel.writeValue(updatedAt?.time)
            parcel.writeString(region)
            parcel.writeValue(ts)
            parcel.writeInt(if (anms) 1 else 0)
            parcel.writeString(svcHome)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VisitorIdentityDeviceProfile> {
            /**
             * A zero marker gives null, so callers must handle a missing profile; non-zero gives
             * an instance filled from the fields that follow the marker.
             */
            override fun createFromParcel(parcel: Parcel): VisitorIdentityDeviceProfile? =
                    if (parcel.readInt() != 0) readFields(parcel) else null

            /**
             * Reads the fields after the marker in the same sequence writeToParcel lays them out;
             * the three writeValue fields come back through readValue and are cast to their
             * nullable types.
             */
            private fun readFields(parcel: Parcel) = VisitorIdentityDeviceProfile().apply {
                sid = parcel.readString()
                eid = parcel.readString()
                platform = parcel.readString()
                did = parcel.readString()
                userHome = parcel.readString()
                svcType = parcel.readString()
                svcRole = parcel.readString()
                userAgent = parcel.readString()
                deviceType = parcel.readString()
                screenSize = parcel.readString()
                timezone = parcel.readString()
                tzOffset = parcel.readValue(Int::class.java.classLoader) as Int?
                lastIp = parcel.readString()
                lastLocation = parcel.readString()
                locationDetail = parcel.readParcelable(InquiryData.LocationDetail::class.java.classLoader)
                language = parcel.readString()
                osVersion = parcel.readString()
                // The Long read back, if present, is turned into a Date; a null stays null.
                updatedAt = (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) }
                region = parcel.readString()
                ts = parcel.readValue(Long::class.java.classLoader) as Long?
                anms = parcel.readInt() != 0
                svcHome = parcel.readString()
            }

            override fun newArray(size: Int) = arrayOfNulls<VisitorIdentityDeviceProfile>(size)
        }
    }
}

/*
 * Parcelable holder for the call recording greeting files, built from
 * ConfigData.CallRecordingSetting by wrapping each file in a LiveConnectGreetingFile.
 * writeTypedList and createTypedArrayList with the LiveConnectGreetingFile creator pair up for the
 * parcel form.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.network.data.ConfigData

data class LiveConnectCallRecordingSetting(
   var greetingFiles: List<LiveConnectGreetingFile>?,
) : Parcelable {

   constructor(parcel: Parcel) : this(
      parcel.createTypedArrayList(LiveConnectGreetingFile.CREATOR)
   )

   /**
    * A null setting or a null file list leaves greetingFiles null, and an empty list maps to an
    * empty list.
    */
   internal constructor(callRecordingSetting: ConfigData.CallRecordingSetting?) : this(
      greetingFiles = callRecordingSetting?.greetingFiles?.map { file ->
         LiveConnectGreetingFile(file)
      },
   )

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      // A null list is written as a null marker, so createTypedArrayList returns null again when
      // it is read.
      parcel.writeTypedList(greetingFiles)
   }

   companion object CREATOR : Parcelable.Creator<LiveConnectCallRecordingSetting> {
      override fun createFromParcel(parcel: Parcel): LiveConnectCallRecordingSetting {
         return LiveConnectCallRecordingSetting(parcel)
      }

      override fun newArray(size: Int): Array<LiveConnectCallRecordingSetting?> {
         return arrayOfNulls(size)
      }
   }

}

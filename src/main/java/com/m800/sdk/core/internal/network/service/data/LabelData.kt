/*
 * Holds label request and response models that MSon maps from JSON and that move between Android
 * components through hand-written Parcel code. Each Parcelable writes its properties in a fixed
 * sequence, and its CREATOR reads them back in exactly that sequence, so changing a property means
 * changing both sides together. Nullable lists and nullable nested values are preceded by an int
 * flag, 0 for null and 1 for present, and lists then carry their size. List elements and nested
 * labels are written inline through LabelResult.writeToParcel and read back through
 * LabelResult.CREATOR, not as self-describing Parcelables.
 */
package com.m800.sdk.core.internal.network.service.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import java.util.Date

sealed class LabelData {
    @MSonConverterData
    class SearchLabelResult(@MSonField(name = "recent") var recent: List<LabelResult>? = null,
                            @MSonField(name = "suggestion") var suggestion: List<LabelResult>? = null,
                            @MSonField(name = "all") var all: List<LabelResult>? = null) : Parcelable {

        /**
         * 0 signals that no file descriptors are among the written contents.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes three list blocks in the order recent, suggestion, all. For example, recent null,
         * suggestion of two labels and all empty give 0, then 1, 2 and the two labels, then 1, 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (null == recent) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(recent!!.size)
                for (item in recent!!) {
                    item.writeToParcel(dest, flags)
                }
            }

            if (null == suggestion) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(suggestion!!.size)
                for (item in suggestion!!) {
                    item.writeToParcel(dest, flags)
                }
            }

            if (null == all) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(all!!.size)
                for (item in all!!) {
                    item.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<SearchLabelResult> {
                override fun newArray(size: Int): Array<SearchLabelResult?> {
                    return arrayOfNulls(size)
                }

                // The three reads are constructor arguments in declaration order, which Kotlin
                // evaluates left to right, so they consume the flag, size and items blocks in the
                // order writeToParcel produced them.
                override fun createFromParcel(source: Parcel): SearchLabelResult {
                    with(source) {
                        return SearchLabelResult(if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            // List(size) calls the creator size times, and each call consumes one
                            // inline label; a size of 0 yields an empty list, which is distinct
                            // from null.
                            List(size) {
                                LabelResult.CREATOR.createFromParcel(source)
                            }
                        }, if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            List(size) {
                                LabelResult.CREATOR.createFromParcel(source)
                            }
                        }, if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            List(size) {
                                LabelResult.CREATOR.createFromParcel(source)
                            }
                        })
                    }
                }
            }
        }
    }

    @MSonConverterData
    class LabelResult(@MSonField(name = "id") var id: String? = null,
                      @MSonField(name = "name") var name: String? = null,
                      @MSonField(name = "colorCode") var colorCode: String? = null,
                      @MSonField(name = "service") var serviceId: String? = null,
                      @MSonField(name = "createdBy") var createdBy: String? = null,
                      @MSonField(name = "createdAt") var createdAt: Date? = null,
                      @MSonField(name = "updatedAt") var updatedAt: Date? = null,
                      var creatorName: String? = null,
                      var inquiryCountStat: Int? = null,
                      var updatedBy: String? = null,
                      var updaterName: String? = null,
                      var refLabel: LabelResult? = null,
                      var refLabelId: String? = null,
                      var lastSuggestAt: Date? = null) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcel.writeString records a null string itself, and Dates go through writeSerializable,
         * so null dates also round-trip; only the Int and the nested label need explicit presence
         * flags.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(colorCode)
            dest.writeString(serviceId)
            dest.writeString(createdBy)
            dest.writeSerializable(createdAt)
            dest.writeSerializable(updatedAt)
            dest.writeString(creatorName)
            if (null == inquiryCountStat) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(inquiryCountStat!!)
            }
            dest.writeString(updatedBy)
            dest.writeString(updaterName)
            // The referenced label is written inline by this same method, so a chain of refLabel
            // links is written depth-first and read back by matching recursive calls.
            if (null == refLabel) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                refLabel!!.writeToParcel(dest, flags)
            }
            dest.writeString(refLabelId)
            dest.writeSerializable(lastSuggestAt)
        }

        companion object {
            /**
             * Typed explicitly as a Parcelable.Creator; the list readers elsewhere in this file
             * call this object for every label.
             */
            @JvmField val CREATOR: Parcelable.Creator<LabelResult> = object : Parcelable.Creator<LabelResult> {
                override fun newArray(size: Int): Array<LabelResult?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): LabelResult {
                    with(source) {
                        // Arguments are read left to right in the same order as writeToParcel:
                        // five strings, two dates, creatorName, the flagged count, two strings,
                        // the flagged nested label, then refLabelId and lastSuggestAt.
                        return LabelResult(readString(), readString(), readString(), readString(), readString(),
                                readSerializable() as Date?, readSerializable() as Date?,
                                readString(), if (readInt() == 0) {
                            null
                        } else {
                            readInt()
                        }, readString(), readString(), if (readInt() == 0) {
                            null
                        } else {
                            // Recursive read of the nested label that writeToParcel wrote inline
                            // after its flag.
                            LabelResult.CREATOR.createFromParcel(source)
                        }, readString(), readSerializable() as Date?)
                    }
                }
            }
        }
    }

    data class AiSuggestLabelResult(val suggestLabels: List<LabelResult>? = null) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same flag, size and items layout as each list in SearchLabelResult;
         * suggestLabels is a val, so no !! is needed after the null check.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (null == suggestLabels) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(suggestLabels.size)
                for (item in suggestLabels) {
                    item.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<AiSuggestLabelResult> {
                override fun newArray(size: Int): Array<AiSuggestLabelResult?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): AiSuggestLabelResult {
                    with(source) {
                        // Reads the single flagged list block: a flag of 0 gives null, otherwise
                        // size labels are read inline.
                        return AiSuggestLabelResult(if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            List(size) {
                                LabelResult.CREATOR.createFromParcel(source)
                            }
                        })
                    }
                }
            }
        }
    }

    @MSonConverterData
    data class CreateLabelBody(val name: String, val colorCode: String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Both properties are non-null, so no presence flags are written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(colorCode)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<CreateLabelBody> {
                override fun newArray(size: Int): Array<CreateLabelBody?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): CreateLabelBody {
                    with(source) {
                        // The !! holds for parcels produced by writeToParcel, where both strings
                        // are non-null; a null string at either position throws
                        // NullPointerException.
                        return CreateLabelBody(name = readString()!!, colorCode = readString()!!)
                    }
                }
            }
        }
    }
}

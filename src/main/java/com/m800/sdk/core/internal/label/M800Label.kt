package com.m800.sdk.core.internal.label

import android.os.Parcelable
import java.util.Date

/**
 * A label of the service. A suggested label may refer to an existing label (refLabelId), whose
 * name and color it then shows.
 */
interface M800Label : Parcelable {
    val id: String

    val name: String?

    val colorCode: String?

    val serviceId: String?

    val createdAt: Date?

    val updatedAt: Date?

    val refLabelId: String?

    var refLabel: M800Label?
}

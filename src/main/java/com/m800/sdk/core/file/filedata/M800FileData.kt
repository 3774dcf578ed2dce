/*
 * Internal file record with non-null fields, which LiveConnectFileDataImpl reads through to build
 * the public file data.
 */
package com.m800.sdk.core.file.filedata

import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.internal.file.M800FileCategory
import java.util.Date

interface M800FileData {

    val fileId: String
    val filename: String
    val fromUser: CinnoxUser?
    val category: M800FileCategory
    val cdn: String
    val createdTime: Date
    val updatedTime: Date
    val fileSourceList: List<M800FileSource>
}

/*
 * Maps a file category to its category string, in the shape of a joinToString transform.
 */
package com.m800.sdk.core.internal.file

internal object M800FileCategoryToString : (M800FileCategory) -> CharSequence {
    override fun invoke(fileCategory: M800FileCategory): CharSequence {
        return fileCategory.category
    }
}

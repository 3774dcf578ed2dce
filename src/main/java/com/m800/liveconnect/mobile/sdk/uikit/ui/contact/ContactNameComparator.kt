package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import java.util.Locale

/**
 * Contact Name comparator
 *
 */
internal class ContactNameComparator : Comparator<M800Contact> {

    /**
     * Return value of the comparison result.
     *
     * @param a M800Contact
     * @param b M800Contact
     * @return Int
     */
    override fun compare(a: M800Contact, b: M800Contact): Int {
        // Ignore case
        if (!a.firstName.plus(a.lastName).lowercase(Locale.getDefault()).compareTo(
                b.firstName.plus(b.lastName).lowercase(
                    Locale.getDefault()
                )
            ).equals(0)
        ) {
            // Compares first name plus last name, lowercased in the default locale; for example
            // "Ann Lee" and "ann lee" compare equal.
            return a.firstName.plus(a.lastName).lowercase(Locale.getDefault()).compareTo(
                b.firstName.plus(b.lastName).lowercase(
                    Locale.getDefault()
                )
            )
        } else {
            // Reached only when the lowercased names match exactly, giving the same result as the
            // comparison above.
            return 0
        }
    }

}

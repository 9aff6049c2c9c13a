/*
 * Converts between bookable-extra lists and id lists. One function returns the ids of extras whose
 * optionalOut is true, and the other keeps the extras whose id appears in a selection. Both return
 * null when an input list is null.
 */
package de.torralix.fleetbutler.helper

import de.torralix.fleetbutler_sdk.models.BookableExtra

class BookableExtrasHelper {
    companion object {
        @JvmStatic
        fun getPreselectedBookableExtraIds(bookableExtras: List<BookableExtra>?): ArrayList<Int>? {
            if (bookableExtras == null) {
                return null
            }

            val preselectedBookableExtras = java.util.ArrayList<BookableExtra>()
            for (bookableExtra in bookableExtras) {
                // Extras whose optionalOut is null or false are skipped. For example, ids 1
                // (true), 2 (false) and a null-id extra (true) give [1], because null ids are
                // dropped below.
                if (bookableExtra.optionalOut == true) {
                    preselectedBookableExtras.add(bookableExtra)
                }
            }

            val preselectedBookableExtraIds = ArrayList<Int>()
            for (bookableExtra in preselectedBookableExtras) {
                val bookableExtraId = bookableExtra.id
                if (bookableExtraId != null) {
                    preselectedBookableExtraIds.add(bookableExtraId)
                }
            }
            return preselectedBookableExtraIds
        }

        @JvmStatic
        fun getBookableExtrasFromSelectedIds(
            bookableExtras: List<BookableExtra>?, selectedIds: List<Int>?
        ): ArrayList<BookableExtra>? {
            if (bookableExtras == null) {
                return null
            }

            if (selectedIds == null) {
                return null
            }

            val preselectedBookableExtras = java.util.ArrayList<BookableExtra>()
            for (bookableExtra in bookableExtras) {
                // Results follow the order of bookableExtras, and duplicates in selectedIds add
                // nothing; for example, extras 1, 2, 3 with selection [3, 1, 3] give extras 1 and
                // 3.
                if (selectedIds.contains(bookableExtra.id)) {
                    preselectedBookableExtras.add(bookableExtra)
                }
            }

            return preselectedBookableExtras
        }
    }
}

/*
 * Supplies CreationExtras when a view model is created. Extras from the given producer are used
 * first, and the activity's default extras apply when the producer is absent or returns null.
 */
package de.torralix.fleetbutler.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class BookingDetailsCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val thisViewModels: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}

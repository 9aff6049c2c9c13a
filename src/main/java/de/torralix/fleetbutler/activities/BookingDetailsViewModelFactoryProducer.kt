/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, reading it
 * from the activity at that moment rather than at construction.
 */
package de.torralix.fleetbutler.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class BookingDetailsViewModelFactoryProducer(
    private val thisViewModels: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory>
{
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}

/*
 * Returns the activity's ViewModelStore on each invocation, so the view models it provides are
 * scoped to that activity.
 */
package de.torralix.fleetbutler.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class BookingDetailsViewModelStoreProducer(
    private val thisViewModels: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}

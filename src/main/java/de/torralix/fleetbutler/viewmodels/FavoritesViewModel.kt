/*
 * Loads the parking stations for a list of ids through the repository and exposes every result to
 * observers as LiveData. getStations sets a Loading state first, then posts each resource the
 * repository flow emits, in order.
 */
package de.torralix.fleetbutler.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.torralix.fleetbutler.data.DataRepository
import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiParking

import javax.inject.Inject

import kotlinx.coroutines.launch

class FavoritesViewModel @Inject constructor(private val dataRepository: DataRepository) : ViewModel() {

    //--- DATA (and observable wrappers) ---

    private val stationsPrivate = MutableLiveData<RemoteResource<GraphitiGenericArrayResponse<GraphitiParking>>>()
    val stationsData: LiveData<RemoteResource<GraphitiGenericArrayResponse<GraphitiParking>>> = stationsPrivate



    //--- Networking ---
    fun getStations(stationsIds: List<Int>) {
        viewModelScope.launch {
            // This is set with value, not posted, so observers see Loading at once on the main
            // thread before any result arrives.
            stationsPrivate.value = RemoteResource.Loading()
            val flow = dataRepository.getSelectedStations(stationsIds)
            flow.collect {
                // postValue can merge quick successive emissions, so observers may only see the
                // latest one.
                stationsPrivate.postValue(it)
            }
        }
    }
}

/*
 * Exposes the result of the GetDummies interactor as LiveData. Calling getDummies collects the
 * interactor's flow off the main thread and writes each emitted Resource to dataState on the main
 * thread, where observers receive it.
 */
package dev.norletor.controlcenter.framework.presentation.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import dev.norletor.controlcenter.business.data.Resource
import dev.norletor.controlcenter.business.interactors.GetDummies

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class CommonViewModel
@Inject
constructor(
    private val savedStateHandler: SavedStateHandle,
    private val interactor: GetDummies
): ViewModel(){

    val dataState: MutableLiveData<Resource> = MutableLiveData()

    // Each call starts a separate collection, and these collections are cancelled when
    // viewModelScope ends.
    fun getDummies(){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                interactor.getDummies(true).collect { response ->
                    withContext(Dispatchers.Main) {
                        // Switching to Main is needed because LiveData.value may only be set on
                        // the main thread.
                        dataState.value = response
                    }
                }
            }
        }

    }
}

package dev.norletor.controlcenter.framework.presentation.action

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.domain.ImageControl
import dev.norletor.controlcenter.business.interactors.image.GetAllImage
import dev.norletor.controlcenter.business.interactors.image.UpdateImageInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageControlViewModel
constructor(
    private val imageInteractor: GetAllImage,
    private val imageUpdater: UpdateImageInteractor
): ViewModel(){
    @Suppress("UNCHECKED_CAST")
    fun  getAllImage(isFetch: Boolean, onComplete: (List<ImageControl>?) -> Unit) {
        viewModelScope.launch {
            // onComplete runs once per Success, so it may fire several times; collection stops
            // when the view model's scope is cleared.
            imageInteractor.getAllImage(isFetch).collect {
                // Deliver the result on the main thread
                if (it is Success) withContext(Dispatchers.Main) {
                    onComplete(it.data as List<ImageControl>?)
                }
            }
        }
    }
    fun  updateImage(imageControl: ImageControl, onComplete: (ImageControl?) -> Unit) {
        viewModelScope.launch {
            imageUpdater.updateImage(imageControl).collect {
                // The callback receives the stored image once it is updated.
                if (it is Success) withContext(Dispatchers.Main) {
                    onComplete(it.data as ImageControl?)
                }
            }
        }
    }
}

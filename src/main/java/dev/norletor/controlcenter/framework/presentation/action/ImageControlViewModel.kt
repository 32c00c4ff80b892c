package dev.norletor.controlcenter.framework.presentation.action

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.norletor.controlcenter.business.domain.ImageControl
import dev.norletor.controlcenter.business.interactors.image.GetAllImage
import dev.norletor.controlcenter.business.interactors.image.UpdateImageInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageControlViewModel
constructor(
    private val imageInteractor: GetAllImage,
    private val imageUpdater: UpdateImageInteractor
): ViewModel(){
    fun  getAllImage(isFetch: Boolean, onComplete: (List<ImageControl>?) -> Unit) {
        viewModelScope.launch {
            // onComplete runs once per emission, so it may fire several times; collection stops
            // when the view model's scope is cleared.
            imageInteractor.getAllImage(isFetch).collect {
                // Deliver the result on the main thread
                withContext(Dispatchers.Main) {
                    onComplete(it.data)
                }
            }
        }
    }
    fun  updateImage(imageControl: ImageControl, onComplete: (Flow<List<ImageControl>?>?) -> Unit) {
        viewModelScope.launch {
            imageUpdater.updateImage(imageControl).collect {
                // Unlike getAllImage, the callback receives a nullable Flow and must collect it to
                // see values.
                withContext(Dispatchers.Main) {
                    onComplete(it.data)
                }
            }
        }
    }
}

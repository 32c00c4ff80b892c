package db

import dev.norletor.controlcenter.business.domain.ImageControl

/**
 * Local store of the background images (the ImageControl table).
 */
interface ImageCacheSource {
    suspend fun getImageControls(): List<ImageControl>
    suspend fun getImageControlById(id: Int): ImageControl?
    suspend fun insertImageControl(imageControl: ImageControl)
    suspend fun updateImageControl(imageControl: ImageControl)
    suspend fun deleteImageControl(imageControl: ImageControl)
}

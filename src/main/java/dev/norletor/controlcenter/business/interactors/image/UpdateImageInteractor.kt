/*
 * Copies the editable fields of a given ImageControl onto the stored record with the same idImage,
 * saves it, and reports progress as a flow. The flow emits Status first and then Success with the
 * updated record. When no record matches, it ends after Status.
 */
package dev.norletor.controlcenter.business.interactors.image

import db.ImageCacheSource

import dev.norletor.controlcenter.business.domain.ImageControl
import dev.norletor.controlcenter.business.data.Status
import dev.norletor.controlcenter.business.data.Success
import dev.norletor.controlcenter.business.data.Resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateImageInteractor (
    private val repository: ImageCacheSource
) {
    fun updateImage(imageControl: ImageControl): Flow<Resource?> = flow {
        // Emit loading status
        emit(Status())

        val newImageControl = repository.getImageControlById(imageControl.idImage) ?: run {
            runCatching { }
            return@flow
        }

        // Only these seven fields are copied; every other property of the stored record, including
        // its id, is kept as loaded.
        newImageControl.name = imageControl.name
        newImageControl.urlImage = imageControl.urlImage
        newImageControl.urlLocal = imageControl.urlLocal
        newImageControl.isNew = imageControl.isNew
        newImageControl.isPro = imageControl.isPro
        newImageControl.isStatus = imageControl.isStatus
        newImageControl.priority = imageControl.priority
        repository.insertImageControl(newImageControl)

        emit(Success(newImageControl))


    }
}

package mapper

import app.data.entity.ImageControlEntity
import dev.norletor.controlcenter.business.domain.ImageControl

/**
 * Converts a domain ImageControl to its table row (isPro is stored as isNewEnabled).
 */
class ImageControlMapper {
    fun toEntity(imageControl: ImageControl): ImageControlEntity = ImageControlEntity(
        imageControl.idImage,
        imageControl.name,
        imageControl.urlImage,
        imageControl.urlLocal,
        imageControl.isNew,
        imageControl.isPro,
        imageControl.isStatus,
        imageControl.priority
    )
}

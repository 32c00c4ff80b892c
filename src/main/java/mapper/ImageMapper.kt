package mapper

import api.ImageResponse
import dev.norletor.controlcenter.business.domain.ImageControl

/**
 * Converts an image from the image API to an ImageControl with no local file yet.
 */
class ImageMapper {
    fun map(response: ImageResponse): ImageControl = ImageControl(
        response.idImage,
        response.name,
        response.urlImage,
        "",
        response.isNew,
        response.isPro,
        response.isStatus,
        response.priority
    )
}

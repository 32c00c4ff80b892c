package mapper

import api.CategoryResponse
import dev.norletor.controlcenter.business.domain.Category

/**
 * Converts a category from the image API to the domain category.
 */
class CategoryMapper {
    fun map(response: CategoryResponse): Category =
        Category(response.idCategory, response.isStatus, response.isPro, response.priority, response.nameCategory)
}

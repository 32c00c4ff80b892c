package mapper

import api.ModuleResponse
import dev.norletor.controlcenter.business.domain.Modules

/**
 * Converts a module from the image API to the domain module.
 */
class ModuleMapper {
    fun map(response: ModuleResponse): Modules = Modules(response.id, response.name, response.isStatus, response.priority)
}

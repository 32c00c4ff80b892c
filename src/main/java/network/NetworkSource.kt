package network

import dev.norletor.controlcenter.business.domain.Dummy

/**
 * Remote source of the dummy list.
 */
interface NetworkSource {
    suspend fun getDummies(): List<Dummy>
}

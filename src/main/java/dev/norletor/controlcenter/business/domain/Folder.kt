/*
 * Immutable folder Long id and name, plus Int codes for video, image or all.
 */
package dev.norletor.controlcenter.business.domain

data class Folder(val id: Long, val name: String) {
    companion object {
        const val IS_VIDEO = 1
        const val IS_IMAGE = 2
        const val IS_ALL = 3
    }
}

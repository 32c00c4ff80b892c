/*
 * Mutable local image record; idFolder defaults to 0 and isSelected to false.
 */
package dev.norletor.controlcenter.business.domain

data class ImageLocal(
    var id: Int,
    var idFolder: Long = 0,
    var name: String,
    var uri: String,
    var path: String,
    var timeCreated: Long,
    var isSelected: Boolean = false
)

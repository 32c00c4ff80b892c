/*
 * Mutable image record with remote and local URLs, Int isNew, isPro and isStatus values and a
 * priority; isStatus defaults to 1.
 */
package dev.norletor.controlcenter.business.domain

data class ImageControl(
    val idImage: Int,
    var name: String,
    var urlImage: String,
    var urlLocal: String,
    var isNew: Int,
    var isPro: Int,
    var isStatus: Int = 1,
    var priority: Int
)

/*
 * Holds a module's id, name, priority and a status defaulting to 1.
 */
package dev.norletor.controlcenter.business.domain

data class Modules(
    val id: Int,
    val name: String,
    val isStatus: Int = 1,
    val priority: Int
)

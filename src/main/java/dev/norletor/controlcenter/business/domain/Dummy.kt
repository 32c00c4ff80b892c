/*
 * Immutable data class pairing an Int id with a name and a desc string.
 */
package dev.norletor.controlcenter.business.domain

data class Dummy(
    val id: Int,
    val name: String,
    val desc: String
)

/*
 * Holds one category's id, name and three integer flags, each defaulting to 1.
 */
package dev.norletor.controlcenter.business.domain

data class Category(

    val idCategory:Int,

    val isStatus: Int=1,

    val isPro: Int=1,

    val priority: Int=1,

    val nameCategory:String
)

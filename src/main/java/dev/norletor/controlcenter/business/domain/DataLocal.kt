/*
 * Groups local images and folders; both lists are non-null and default to empty.
 */
package dev.norletor.controlcenter.business.domain

import java.util.ArrayList

data class DataLocal(

    val listImageLocal: List<dev.norletor.controlcenter.business.domain.ImageLocal> = ArrayList(),

    val listFolder: List<dev.norletor.controlcenter.business.domain.Folder> = ArrayList()

)

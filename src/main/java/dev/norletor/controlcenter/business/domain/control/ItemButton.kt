/*
 * Pairs an Int type, default 0, with a payload declared as Any.
 */
package dev.norletor.controlcenter.business.domain.control

data class ItemButton(
        var type: Int = 0,
        var data: Any = Any(),
)

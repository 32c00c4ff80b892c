package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter

import com.afollestad.materialdialogs.utils.a
import dev.norletor.controlcenter.business.domain.AppControl

/**
 * Must run in a coroutine; only the package name and icon view are passed on.
 */
internal suspend fun IncludeAdapter.itemViewBind1(holder: IncludeViewHolder, item: AppControl) {
    a.C(glideManager, holder.itemView.context, item.packageName, holder.binding.icon)
}

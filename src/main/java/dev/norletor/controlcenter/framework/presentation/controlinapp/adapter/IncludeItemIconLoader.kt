package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter

import dev.norletor.controlcenter.util.AppIconLoader.loadAppIcon
import dev.norletor.controlcenter.business.domain.AppControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Must run in a coroutine; only the package name and icon view are passed on.
 */
internal suspend fun IncludeAdapter.loadItemIcon(holder: IncludeViewHolder, item: AppControl) {
    loadAppIcon(glideManager, holder.itemView.context, item.packageName, holder.binding.icon)
}

/**
 * What the adapter's bind starts for an installed app's row: loadItemIcon on the main thread.
 */
internal fun IncludeAdapter.launchItemIconLoad(holder: IncludeViewHolder, item: AppControl): Job =
    CoroutineScope(Dispatchers.Main).launch { loadItemIcon(holder, item) }

package dev.norletor.controlcenter.framework.presentation.service.adapter

import kotlinx.coroutines.CoroutineScope

/** Adapter of the legacy RecyclerView panel; its show/hide animations run in its lifecycleScope. */
abstract class ControlAdapter {
    abstract val lifecycleScope: CoroutineScope
}

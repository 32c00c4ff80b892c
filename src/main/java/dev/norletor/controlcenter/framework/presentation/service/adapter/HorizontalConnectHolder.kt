package dev.norletor.controlcenter.framework.presentation.service.adapter

/** Connectivity row of the legacy RecyclerView panel (only its extension functions remain). */
abstract class HorizontalConnectHolder

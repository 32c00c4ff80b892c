package dev.norletor.controlcenter.framework.presentation.service

/** View of the legacy RecyclerView panel (only its extension functions remain). */
abstract class ControlServiceView

package dev.norletor.controlcenter.business.data

/**
 * The state an interactor emits: Status (loading or error) or Success, both Resources. T names the
 * data the Success carries.
 */
@Suppress("unused")
typealias DataState<T> = Resource

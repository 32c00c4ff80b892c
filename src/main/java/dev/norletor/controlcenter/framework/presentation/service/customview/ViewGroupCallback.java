/*
 * Declares no methods, so implementing it adds no obligations.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

public interface ViewGroupCallback {
}

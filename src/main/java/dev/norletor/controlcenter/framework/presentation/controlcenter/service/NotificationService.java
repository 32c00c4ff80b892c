/*
 * Notification listener service with no overrides, so every NotificationListenerService default
 * applies.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.service;

import android.service.notification.NotificationListenerService;

public final class NotificationService extends NotificationListenerService {
}

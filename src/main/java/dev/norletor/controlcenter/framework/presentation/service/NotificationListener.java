/*
 * A notification listener service. Its create and destroy callbacks only call through to the
 * framework. Its posted and removed callbacks only check that the notification argument is
 * non-null and then return.
 */
package dev.norletor.controlcenter.framework.presentation.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.util4.GuardUtils;

public final class NotificationListener extends NotificationListenerService
{
  public NotificationListener()
  {
  }

  public void onCreate()
  {
    super.onCreate();
  }

  public void onDestroy()
  {
    super.onDestroy();
  }

  public void onNotificationPosted(StatusBarNotification statusbarnotification)
  {
    GuardUtils.requireNonNullParam(statusbarnotification, "statusBarNotification");
  }

  public void onNotificationRemoved(StatusBarNotification statusbarnotification)
  {
    GuardUtils.requireNonNullParam(statusbarnotification, "statusBarNotification");
  }
}

/*
 * A broadcast receiver whose onReceive is empty, so each intent delivered to it is accepted and
 * ignored.
 */
package dev.norletor.controlcenter.framework.presentation.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BroadcastReceiverBoot
  extends BroadcastReceiver
{
  public BroadcastReceiverBoot() {
  }

  public void onReceive(Context context, Intent intent)
  {

  }
}

/*
 * Receives the system callback fired when the set of active media sessions changes, and hands the
 * new list of controllers to the owning ServiceControl, which decides what to follow.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.service;

import android.media.session.MediaSessionManager;

import app.util4.GuardUtils;

import java.util.List;

public final class ActiveSessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final ServiceControl serviceControl;

    public ActiveSessionsListener(ServiceControl serviceControl) {
        this.serviceControl = serviceControl;
    }

    @Override
    public final void onActiveSessionsChanged(List list) {
        int defaultValue = ServiceControl.DEFAULT_VALUE;
        ServiceControl serviceControl = this.serviceControl;
        GuardUtils.requireNonNullParam(serviceControl, "this$0");
        // The list is forwarded exactly as received, with no null or empty check here, so
        // handleActiveSessions has to cope with both.
        serviceControl.handleActiveSessions(list);
    }
}

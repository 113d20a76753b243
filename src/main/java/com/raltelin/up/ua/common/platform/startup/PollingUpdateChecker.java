package com.raltelin.up.ua.common.platform.startup;

import com.raltelin.up.ua.common.platform.Options;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.UaTimer;
import com.raltelin.up.ua.common.request.UaRequestManager;

/**
 * While the option "pollingEnabled" is on, asks for a background syncup every "maxPolling"
 * seconds (unless one is already queued), so that new server data shows up without a Refresh.
 * A change of the options restarts the period.
 */
public final class PollingUpdateChecker {
    private static final long DEFAULT_PERIOD_SECONDS = 60;
    private final UaRequestManager reqMgr;
    private final Options options;
    private UaTimer.Task taskIfScheduled;

    public PollingUpdateChecker(UaRequestManager reqMgr) {
        if (reqMgr == null) {
            throw new IllegalArgumentException();
        }
        this.reqMgr = reqMgr;
        this.options = Platform.getInstance().getOptions();
        options.addListener(new Options.Listener() {
            public void optionsChanged() {
                schedule();
            }
        });
        schedule();
    }

    private synchronized void schedule() {
        if (taskIfScheduled != null) {
            taskIfScheduled.cancelIfNotAlreadyRun();
            taskIfScheduled = null;
        }
        if (options.getBooleanOption(Options.POLLING_ENABLED)) {
            long periodSeconds = options.getLongOption(Options.MAX_POLLING_PERIOD, DEFAULT_PERIOD_SECONDS);
            if (periodSeconds <= 0) {
                periodSeconds = DEFAULT_PERIOD_SECONDS;
            }
            taskIfScheduled = Platform.getInstance().getEventThreadManager().getTimer().scheduleTask(new Runnable() {
                public void run() {
                    poll();
                }
            }, "Polling update check", periodSeconds * 1000L);
        }
    }

    private void poll() {
        synchronized (this) {
            taskIfScheduled = null;
        }
        if (options.getBooleanOption(Options.POLLING_ENABLED)) {
            reqMgr.performSyncupIfNotAlreadyScheduled(false);
        }
        schedule();
    }
}

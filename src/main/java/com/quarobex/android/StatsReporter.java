package com.quarobex.android;

/**
 * Reports the tracked statistics while enabled.
 */
public final class StatsReporter {

    public boolean enabled = Quarobex.statsEnabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

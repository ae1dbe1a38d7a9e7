/*
 * Adds up the durations passed to add and reports the running total; it does no timing of its own.
 */
package tech.elrator.core.util;

public class CumulativeTimer {
    private long _totalTime = 0;

    public void add(long ellapsed) {
        this._totalTime += ellapsed;
    }

    public long ellapsed() {
        return _totalTime;
    }

}

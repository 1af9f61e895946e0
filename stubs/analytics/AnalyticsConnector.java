// Stand-in for Firebase Analytics' AnalyticsConnector, under the name the files use: one listener
// may register for each origin.
package analytics;

import crashlytics.CrashlyticsAnalyticsListener;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsConnector {
    private final Map<String, CrashlyticsAnalyticsListener> listeners = new HashMap<>();

    /** Registers the listener for the origin, or returns null when the origin already has one. */
    public synchronized AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin,
            CrashlyticsAnalyticsListener listener) {
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new AnalyticsConnectorHandle(origin);
    }
}

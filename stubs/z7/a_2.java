// Stand-in for Firebase Analytics' AnalyticsConnector, under the minified name the files use: one listener
// may register for each origin.
package z7;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    private final Map<String, k8.b_2> listeners = new HashMap<>();

    /** Registers the listener for the origin, or returns null when the origin already has one. */
    public synchronized b_2 b(String origin, k8.b_2 listener) {
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new b_2(origin);
    }
}

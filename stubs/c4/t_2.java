// Stand-in for datatransport's WorkInitializer, under the minified name AnalyticsRegistrationListener uses:
// b gives the contexts that have events waiting, c schedules their upload.
package c4;

import w3.s_2;

public final class t_2 {
    public interface Store {
        Iterable<? extends s_2> o();
    }

    public interface Scheduler {
        void a(s_2 transportContext, int attemptNumber);
    }

    public final Store b;
    public final Scheduler c;

    public t_2(Store store, Scheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }
}

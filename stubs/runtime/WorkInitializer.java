// Stand-in for datatransport's WorkInitializer, under the name AnalyticsRegistrationListener uses:
// store gives the contexts that have events waiting, scheduler schedules their upload.
package runtime;

public final class WorkInitializer {
    public interface Store {
        Iterable<? extends TransportContext> loadActiveContexts();
    }

    public interface Scheduler {
        void schedule(TransportContext transportContext, int attemptNumber);
    }

    public final Store store;
    public final Scheduler scheduler;

    public WorkInitializer(Store store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}

/*
 * Holds the event store and work scheduler that a startup pass needs; it does no work of its own.
 */
package scheduling;

import storage.EventStore;

public final class StartupTask {
    public final EventStore eventStore;
    public final WorkScheduler scheduler;

    public StartupTask(EventStore eventStore, WorkScheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}

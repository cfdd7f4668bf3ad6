package o;

import java.util.LinkedHashSet;
import java.util.Set;

public final class EventSet {
    private final Set<onEvent> events;

    public EventSet() {
        // Keeps insertion order and ignores duplicate adds.
        LinkedHashSet<onEvent> set = new LinkedHashSet<>();
        try {
            this.events = set;
        } catch (Exception e) {
            throw e;
        }
    }

    public final void add(onEvent event) {
        // Every access locks on the instance, so the set is never touched unsynchronized.
        synchronized (this) {
            this.events.add(event);
        }
    }

    public final void remove(onEvent event) {
        synchronized (this) {
            this.events.remove(event);
        }
    }

    public final boolean contains(onEvent event) {
        synchronized (this) {
            return this.events.contains(event);
        }
    }
}

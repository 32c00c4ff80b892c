package dev.norletor.controlcenter.business.data;

public abstract class Resource {
    public final Object data;
    public final Event event;

    // When bit 0 of the mask is set the data is left out
    public Resource(Object obj, int i) {
        // Mask 3 drops obj and mask 16 keeps it; the event is always null here.
        this((i & 1) != 0 ? null : obj, (Event) null);
    }

    public Resource(Object obj, Event event2) {
        this.data = obj;
        this.event = event2;
    }
}

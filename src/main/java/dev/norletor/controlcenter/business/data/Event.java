package dev.norletor.controlcenter.business.data;

/**
 * Wraps one value, here an Integer code; toString reports hasBeenHandled=false because no such
 * flag is stored.
 */
public final class Event {
    public final Object content;

    @Override
    public final String toString() {
        return "Event(content=" + this.content + ", hasBeenHandled=false)";
    }

    public Event(Integer num) {
        this.content = num;
    }
}

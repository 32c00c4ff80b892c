/*
 * Resource for error and loading states, told apart by state. 0 marks an error that carries a list
 * and an Event holding the code, and 1 marks loading with no data and no event.
 */
package dev.norletor.controlcenter.business.data;

import java.util.List;

public final class Status extends Resource {
    // 0 = error, 1 = loading
    public int state;

    @Override
    public final String toString() {
        int variant = state;
        Object obj = this.data;
        switch (variant) {
            case 0:
                Event event = this.event;
                return "Error errorCode " + String.valueOf(event != null ? (Integer) event.content : null) + ", " + obj;
            default:
                return "Loading " + obj;
        }
    }

    public Status(int i, List list) {
        super(list, new Event(Integer.valueOf(i)));
        this.state = 0;
    }

    public Status(int i) {
        // Mask 3 sets bit 0, so Resource stores null data and a null event.
        super(null, 3);
        this.state = 1;
    }

    public Status() {
        this((int) 0);
        this.state = 1;
    }
}

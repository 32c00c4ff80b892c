package rollout;

import encoding.EncoderRegistry;
import encodingimpl.EncoderConfigBuilder;

public abstract class RolloutEvent {
    public static final int VERSION = 0;

    // Registers the same encoder for the base type and its implementation.
    static {
        // Runs once, when RolloutEvent is first initialized. Both keys map to the same encoder
        // instance, so a lookup by either type resolves the same way.
        EncoderRegistry registry = new EncoderConfigBuilder();
        registry.register(RolloutEvent.class, AppControlCacheImpl.INSTANCE);
        registry.register(RolloutAssignment.class, AppControlCacheImpl.INSTANCE);
    }
}

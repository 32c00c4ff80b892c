package rollout;

import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public abstract class RolloutEvent {
    public static final int VERSION = 0;

    // Registers the same encoder for the base type and its implementation.
    static {
        // Runs once, when RolloutEvent is first initialized. Both keys map to the same encoder
        // instance, so a lookup by either type resolves the same way.
        EncoderConfig registry = new JsonDataEncoderBuilder();
        registry.registerEncoder(RolloutEvent.class, AppControlCacheImpl.INSTANCE);
        registry.registerEncoder(RolloutAssignment.class, AppControlCacheImpl.INSTANCE);
    }
}

package rollout;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public abstract class RolloutEvent {
    public static final int VERSION = 0;
    public static final DataEncoder JSON_ENCODER;

    // Registers the same encoder for the base type and its implementation, and keeps the JSON
    // encoder built from them.
    static {
        // Runs once, when RolloutEvent is first initialized. Both keys map to the same encoder
        // instance, so a lookup by either type resolves the same way.
        JsonDataEncoderBuilder registry = new JsonDataEncoderBuilder();
        registry.registerEncoder(RolloutEvent.class, AppControlCacheImpl.INSTANCE);
        registry.registerEncoder(RolloutAssignment.class, AppControlCacheImpl.INSTANCE);
        JSON_ENCODER = registry.build();
    }
}

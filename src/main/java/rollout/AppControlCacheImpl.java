/*
 * Serializes a rollout event for Firebase encoders. encode casts the event to RolloutAssignment
 * and adds the rollout id, variant id, parameter key, parameter value and template version under
 * those field names.
 */
package rollout;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/** The encoder RolloutEvent registers: writes a rollout assignment's five fields. */
final class AppControlCacheImpl implements ObjectEncoder<RolloutEvent> {
    /**
     * A single shared instance, since the encoder keeps no state of its own.
     */
    static final AppControlCacheImpl INSTANCE = new AppControlCacheImpl();

    @Override
    public void encode(RolloutEvent event, ObjectEncoderContext context) throws IOException {
        // Any RolloutEvent that is not a RolloutAssignment fails this cast with
        // ClassCastException.
        RolloutAssignment assignment = (RolloutAssignment) event;
        context.add(FieldDescriptor.of("rolloutId"), assignment.rolloutId);
        context.add(FieldDescriptor.of("variantId"), assignment.variantId);
        context.add(FieldDescriptor.of("parameterKey"), assignment.parameterKey);
        context.add(FieldDescriptor.of("parameterValue"), assignment.parameterValue);
        context.add(FieldDescriptor.of("templateVersion"), assignment.templateVersion);
    }
}

/*
 * Immutable record of one rollout assignment: rollout, variant, parameter key and value, and
 * template version. Equality, hashing and the printed form all use these five fields in the same
 * order, and RolloutEvent's JSON encoder has an encoder registered for this class.
 */
package rollout;

/**
 * Represents a Rollout Assignment.
 */
public final class RolloutAssignment extends RolloutEvent {

    public final String rolloutId;

    public final String variantId;

    public final String parameterKey;

    public final String parameterValue;

    public final long templateVersion;

    public RolloutAssignment(
            java.lang.String rolloutId,
            java.lang.String variantId,
            java.lang.String parameterKey,
            java.lang.String parameterValue,
            long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof RolloutAssignment)) {
            return false;
        } else {
            RolloutAssignment that = (RolloutAssignment) obj;
            // Strings compare by content and the version by value, so two instances built from
            // equal arguments are equal.
            return this.rolloutId.equals(that.rolloutId)
                    && this.variantId.equals(that.variantId)
                    && this.parameterKey.equals(that.parameterKey)
                    && this.parameterValue.equals(that.parameterValue)
                    && this.templateVersion == that.templateVersion;
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 1000003 and XORs in the next field's hash, so
        // field order matters: swapping rolloutId and variantId generally gives a different hash.
        int result = 1;
        result = result * 1000003;
        result = result ^ rolloutId.hashCode();
        result = result * 1000003;
        result = result ^ variantId.hashCode();
        result = result * 1000003;
        result = result ^ parameterKey.hashCode();
        result = result * 1000003;
        result = result ^ parameterValue.hashCode();
        result = result * 1000003;
        // The long version is folded into an int by XORing its high and low 32 bits, the same fold
        // Long.hashCode uses; a version of 5 contributes 5.
        result = result ^ (int) ((templateVersion >>> 32) ^ templateVersion);
        return result;
    }

    @Override
    public final java.lang.String toString() {
        return "RolloutAssignment{"
                + "rolloutId=" + rolloutId + ", "
                + "variantId=" + variantId + ", "
                + "parameterKey=" + parameterKey + ", "
                + "parameterValue=" + parameterValue + ", "
                + "templateVersion=" + templateVersion
                + "}";
    }
}

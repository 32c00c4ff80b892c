/*
 * Protobuf enum verifier that accepts a number only when LogSeverity.forNumber maps it to a
 * constant; a single shared INSTANCE serves all callers.
 */
package logging.severity;

import com.google.logging.type.LogSeverity;
import com.google.protobuf.Internal;

public final class LogSeverityVerifier implements Internal.EnumVerifier {

    public static final LogSeverityVerifier INSTANCE = new LogSeverityVerifier();

    @Override
    public final boolean isInRange(int number) {
        return LogSeverity.forNumber(number) != null;
    }
}

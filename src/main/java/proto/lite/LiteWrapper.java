/*
 * Builder over a GeneratedMessageLite, handing the given message straight to the protobuf lite
 * Builder constructor.
 */
package proto.lite;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteWrapper extends GeneratedMessageLite.Builder {
    public LiteWrapper(GeneratedMessageLite typeWrapper) {
        super(typeWrapper);
    }
}

package proto.lite;

import com.google.protobuf.p0_2;
import com.google.protobuf.r0_2;

public final class LiteWrapper extends p0_2 {
    public LiteWrapper(r0_2 typeWrapper) {
        super(typeWrapper);
    }
}

/*
 * Tells protobuf whether a number maps to a known index State, returning false wherever forNumber
 * finds no constant.
 */
package firestore.index.verifiers;

import com.google.firestore.admin.v1.Index;
import com.google.protobuf.Internal;

public final class StateVerifier implements Internal.EnumVerifier {
    public static final StateVerifier INSTANCE = new StateVerifier();

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int i) {
        return Index.State.forNumber(i) != null;
    }
}

/*
 * Tells protobuf whether a wire number names a known index-field ArrayConfig value; forNumber
 * gives null for unknown numbers, so those report false.
 */
package firestore.index.verifiers;

import com.google.firestore.admin.v1.Index;
import com.google.protobuf.Internal;

public final class ArrayConfigVerifier implements Internal.EnumVerifier {
    public static final ArrayConfigVerifier INSTANCE = new ArrayConfigVerifier();

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int number) {
        return Index.IndexField.ArrayConfig.forNumber(number) != null;
    }
}

/*
 * Tells protobuf whether a number maps to a known index-field Order; unknown numbers give null
 * from forNumber and so report false.
 */
package firestore.index.verifiers;

import com.google.firestore.admin.v1.Index;
import com.google.protobuf.Internal;

public final class OrderVerifier implements Internal.EnumVerifier {
    public static final OrderVerifier INSTANCE = new OrderVerifier();

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int i) {
        return Index.IndexField.Order.forNumber(i) != null;
    }
}

/*
 * Tells protobuf whether a number maps to a known index QueryScope; the shared INSTANCE holds no
 * state, and unknown numbers report false.
 */
package firestore.index.verifiers;

import com.google.firestore.admin.v1.Index;
import com.google.protobuf.Internal;

public final class QueryScopeVerifier implements Internal.EnumVerifier {
    public static final QueryScopeVerifier INSTANCE = new QueryScopeVerifier();

    @Override // com.google.protobuf.Internal.EnumVerifier
    public final boolean isInRange(int i) {
        return Index.QueryScope.forNumber(i) != null;
    }
}

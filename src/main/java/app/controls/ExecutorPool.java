/*
 * Supplies gRPC-named cached thread pools and acts as a small adapter over several gRPC internal
 * interfaces, with poolKind choosing the thread naming pattern and the toString text. c() creates
 * a new cached pool on each call, and d() shuts down the ExecutorService it is handed. The
 * remaining methods either forward to an l1_2 argument, hand a byte array to an m4_2, or accept
 * every object.
 */
package app.controls;

import io.grpc.internal.m4_2;
import io.grpc.internal.p0_2;
import io.grpc.internal.t1_2;
import io.grpc.internal.u5_2;
import io.grpc.l1_2;
import io.grpc.p1_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import filters.ObjectFilter;

public final class ExecutorPool implements p1_2, p0_2, u5_2, ObjectFilter {

    // 8 selects the default executor; any other value selects the OkHttp executor
    public int poolKind;

    public ExecutorPool(int poolKind) {
        this.poolKind = poolKind;
    }

    public ExecutorPool() {
        // Uses kind 6, which c() handles the same way as any kind other than 8.
        this(6);
    }


    @Override
    public final Object c() {
        // Only kind 8 gets the default-executor naming pattern; kind 6 and every unlisted kind
        // fall through to the same OkHttp pattern.
        switch (poolKind) {
            case 6: {
                return Executors.newCachedThreadPool(t1_2.e("grpc-okhttp-%d"));
            }
            case 8: {
                return Executors.newCachedThreadPool(t1_2.e("grpc-default-executor-%d"));
            }
        }
        return Executors.newCachedThreadPool(t1_2.e("grpc-okhttp-%d"));
    }

    @Override
    public final void d(Object executor) {
        // Every branch calls shutdown(), so the kind changes nothing here; the argument must be an
        // ExecutorService or the cast throws ClassCastException.
        switch (poolKind) {
            case 6: {
                ((ExecutorService) executor).shutdown();
                break;
            }
            case 8: {
                ((ExecutorService) executor).shutdown();
                break;
            }
            default:((ExecutorService) executor).shutdown();
        }
    }

    @Override
    public final int e(Object writeableBufferAllocator) {
        // The argument must be an l1_2, or the cast throws.
        return ((l1_2) writeableBufferAllocator).e();
    }

    @Override
    public final boolean test(Object grpcComponent) {
        // Returns true for any argument, including null.
        return true;
    }

    @Override
    public final int a(m4_2 dest, int destOffset, Object src, int length) {
        dest.E(length, (byte[]) src, destOffset);
        // The result is the offset just past the span, for example destOffset 10 and length 4 give
        // 14.
        return length+destOffset;
    }

    @Override
    public final boolean b(Object writeableBufferAllocator) {
        return ((l1_2) writeableBufferAllocator).d();
    }

    @Override
    public final String toString() {
        switch (poolKind) {
            // Kind 5 has its own text here, although c() treats it like any kind other than 8.
            case 5: return "service config is unused";
            case 8: return "grpc-default-executor";
        }

        return super.toString();
    }
}

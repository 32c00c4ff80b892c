/*
 * Backs a Kotlin platform random with ThreadLocalRandom. Every method fetches the calling thread's
 * generator afresh instead of holding one in a field, so each thread draws from its own instance.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomImpl extends AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        // Fetched on each call rather than cached, so the returned generator belongs to the thread
        // that asked.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }

    @Override
    public final int nextInt(int from, int until) {
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public final long nextLong(long from) {
        return ThreadLocalRandom.current().nextLong(from);
    }

    @Override
    public final long nextLong(long from, long until) {
        return ThreadLocalRandom.current().nextLong(from, until);
    }

    @Override
    public final double nextDouble(double from) {
        return ThreadLocalRandom.current().nextDouble(from);
    }
}

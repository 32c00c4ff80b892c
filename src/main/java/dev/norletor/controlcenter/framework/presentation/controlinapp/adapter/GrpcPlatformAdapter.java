/*
 * Groups several separate helpers behind the implemented interfaces: a static byte-level rule
 * lookup, a static wait-and-dequeue step over the TimeoutNode list, and instance methods that
 * adapt a ByteBuffer, a u0_2 object and a scheduled executor. c returns a one-thread timer
 * executor and d is the matching release, shutting down an executor that c returned. The static
 * methods share no state with the instance methods. awaitTimeoutNode works on TimeoutNode's static
 * head and calls wait on TimeoutNode.class, so it has to run while holding that class monitor.
 */
package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter;

import contracts.AdapterContract;
import app.util4.GuardUtils;

import io.grpc.internal.m4_2;
import io.grpc.internal.p0_2;
import io.grpc.internal.t1_2;
import io.grpc.internal.u5_2;
import io.grpc.p1_2;
import io.grpc.u0_2;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import timeouts.TimeoutNode;

public final class GrpcPlatformAdapter
        implements p1_2, p0_2, u5_2, AdapterContract {

    // Binary search over newline-separated rules for the one matching the labels from firstLabel on.
    public static final String findMatchingRule(byte[] ruleBytes, byte[][] labels, int firstLabel) {
        int high = ruleBytes.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Walks back from the midpoint to the previous newline; mid reaches -1 at the first
            // rule, so ruleStart becomes 0.
            for (mid = (low + high) / 2; mid > -1 && ruleBytes[mid] != (byte) 10; mid--) {}
            int ruleStart = mid + 1;
            int offset = 1;
            int ruleEnd;
            // Scans forward from one byte past the start to the closing newline, so every rule,
            // including the last, must hold at least one byte and end with a newline.
            while (true) {
                ruleEnd = ruleStart + offset;
                if (ruleBytes[ruleEnd] == (byte) 10) {
                    break;
                }
                offset++;
            }
            int ruleLength = ruleEnd - ruleStart;
            int labelIndex = firstLabel;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int ruleByteIndex = 0;
            int compareResult;
            while (true) {
                int labelByte;
                // Between labels a '.' is compared in place of a label byte, so the labels are
                // matched as if joined with dots.
                if (expectDot) {
                    labelByte = 46;
                    expectDot = false;
                } else {
                    labelByte = labels[labelIndex][labelByteIndex] & 0xff;
                }
                // Bytes are compared as unsigned values, so the rules must be sorted in unsigned
                // byte order for the halving to find them.
                compareResult = labelByte - (ruleBytes[ruleStart + ruleByteIndex] & 0xff);
                if (compareResult != 0) {
                    break;
                }
                ruleByteIndex++;
                labelByteIndex++;
                if (ruleByteIndex == ruleLength) {
                    break;
                }
                if (labels[labelIndex].length != labelByteIndex) {
                    continue;
                }
                if (labelIndex == labels.length - 1) {
                    break;
                }
                labelIndex++;
                // Set to -1 so that the increment after the dot step brings it to 0, the next
                // label's first byte.
                labelByteIndex = -1;
                expectDot = true;
            }
            // A positive result means the labels sort after this rule, so the search moves past
            // ruleEnd.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = ruleEnd + 1;
                    continue;
                }
                // On an equal prefix the remaining lengths decide; labelBytesLeft sums bytes of
                // the current and later labels without the dots between them. For example, labels
                // {co, uk} against rule co.uk leave both counts at 0 and the rule is returned;
                // more label bytes search later rules, fewer search earlier ones.
                int ruleBytesLeft = ruleLength - ruleByteIndex;
                int labelBytesLeft = labels[labelIndex].length - labelByteIndex;
                labelIndex++;
                int labelCount = labels.length;
                for (; labelIndex < labelCount; labelIndex++) {
                    labelBytesLeft += labels[labelIndex].length;
                }
                if (labelBytesLeft >= ruleBytesLeft) {
                    if (labelBytesLeft <= ruleBytesLeft) {
                        Charset charset = StandardCharsets.UTF_8;
                        GuardUtils.checkNotNullWithName(charset, "UTF_8");
                        return new String(ruleBytes, ruleStart, ruleLength, charset);
                    }
                    low = ruleEnd + 1;
                    continue;
                }
            }
            // Reached for a negative result or when the labels ran out before the rule did.
            high = mid;
        }
        // The range emptied with no exact match; an empty ruleBytes gets here at once.
        return null;
    }

    // Returns the next timed-out node, the head when idle for too long, or null after waiting.
    public static TimeoutNode awaitTimeoutNode() {
        try {
            TimeoutNode head = TimeoutNode.head;
            if (head == null) {
                GuardUtils.throwNpe();
                throw null;
            }
            // head is a fixed entry at the front, and the candidate is the node right after it.
            TimeoutNode node = head.next;
            if (node == null) {
                long startNanos = System.nanoTime();
                // With nothing queued it waits up to idleTimeoutMillis; a notify can end the wait
                // early.
                TimeoutNode.class.wait(TimeoutNode.idleTimeoutMillis);
                TimeoutNode headAfterWait = TimeoutNode.head;
                if (headAfterWait == null) {
                    GuardUtils.throwNpe();
                    throw null;
                }
                // Returning head itself reports that the list stayed empty for the full idle
                // period; null asks the caller to look again.
                return headAfterWait.next == null && System.nanoTime() - startNanos >= TimeoutNode.idleTimeoutNanos
                        ? TimeoutNode.head
                        : null;
            }
            long nowNanos = System.nanoTime();
            long waitNanos = node.timeoutAt - nowNanos;
            if (waitNanos > 0L) {
                Class<TimeoutNode> lock = TimeoutNode.class;
                // The wait is split into millis and leftover nanos for wait(long, int); for
                // example, 2,500,000 ns gives wait(2, 500000).
                long waitMillis = waitNanos / 1000000L;
                lock.wait(waitMillis, (int) (waitNanos - 1000000L * waitMillis));
                // Returns null instead of the node because a notify can end the wait before the
                // deadline and the list may have changed.
                return null;
            }
            TimeoutNode currentHead = TimeoutNode.head;
            if (currentHead == null) {
                GuardUtils.throwNpe();
                throw null;
            }
            // Unlinks the node from the front, and clearing node.next detaches it fully.
            currentHead.next = node.next;
            node.next = null;
            return node;
        } catch (Throwable thrown) {
            // InterruptedException, IllegalMonitorStateException and any other throwable pass out
            // unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Narrows dst's limit to position plus length around the call to o0, then restores the old
     * limit; a length past the capacity makes limit throw IllegalArgumentException.
     */
    @Override
    public final int a(m4_2 buffer, int length, Object dst, int value) {
        ByteBuffer byteBuffer = (ByteBuffer) dst;
        int limit = byteBuffer.limit();
        int position = byteBuffer.position();
        byteBuffer.limit(position + length);
        buffer.o0(byteBuffer);
        byteBuffer.limit(limit);
        return 0;
    }

    @Override
    public final boolean b(Object obj) {
        return ((u0_2) obj).X();
    }

    @Override
    public final Object c() {
        // One core thread, with the name pattern passed through t1_2.e.
        ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1, t1_2.e("grpc-timer-%d"));

        // Cancelled tasks are removed from the queue where the executor supports it.
        try {
            // Looked up by reflection because the method belongs to ScheduledThreadPoolExecutor,
            // not the ScheduledExecutorService interface.
            Method method = executorService.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
            method.invoke(executorService, true);
        } catch (NoSuchMethodException e) {
            // Ignore exception
        } catch (RuntimeException e) {
            // Runtime exceptions pass unchanged, while checked ones from invoke are wrapped.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // The wrapper hides configuration methods from callers; shutdown in d still reaches the
        // pool.
        ScheduledExecutorService unconfigurable = Executors.unconfigurableScheduledExecutorService(executorService);
        return unconfigurable;
    }

    @Override
    public final void d(Object obj) {
        ((ScheduledExecutorService) obj).shutdown();
    }

    @Override
    public final int e(Object obj) {
        return ((u0_2) obj).W();
    }

    /**
     * The cast to T is erased, so any throwable is thrown as-is; the RuntimeException return type
     * only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

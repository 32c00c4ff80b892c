/*
 * Builds a FullscreenVisitorChain from a set of extra visitors plus the caller's visitor, then
 * lets a block configure the chain before it is returned.
 */
package dev.norletor.haki.ads.fullscreen;

import app.util4.GuardUtils;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class FullscreenVisitors {

    /**
     * Example: adsVisitors [tracker] and visitor v give the chain [tracker, v]; a null v is kept
     * as a null entry, which the chain skips. The block runs on the new chain, so it can set the
     * listener fields.
     */
    public static final FullscreenVisitorChain create(
            FullscreenVisitor visitor,
            FullscreenVisitor[] adsVisitors,
            Function1<? super FullscreenVisitorBase, Unit> block) {
        GuardUtils.requireNonNullParam(block, "block");
        ArrayList<FullscreenVisitor> items = new ArrayList<>(Arrays.asList(adsVisitors));
        // the given visitor runs after the added ones
        items.add(visitor);
        FullscreenVisitor[] sized = new FullscreenVisitor[items.size()];
        FullscreenVisitor[] all = items.toArray(sized);
        var chain = new FullscreenVisitorChain(all);
        block.invoke(chain);
        return chain;
    }

    public static FullscreenVisitorChain createDefault(FullscreenVisitor visitor, FullscreenVisitor... adsVisitors) {
        return FullscreenVisitors.create(visitor, adsVisitors, NoOpFullscreenBlock.INSTANCE);
    }
}

/*
 * Defines a private function object that takes an InlineWrapAdapter and does nothing with it.
 */
package dev.norletor.haki.ads.inline

private object WrapLambda : (InlineWrapAdapter) -> Unit {
    override fun invoke(wrapper: InlineWrapAdapter) {}
}

/*
 * Shows HakiDebugger's debug dialog when one exists; does nothing when it is null.
 */
package dev.norletor.haki.entry

private object ShowDebugDialogAction : () -> Unit {
    override fun invoke() {
        HakiDebugger.debugDialog?.show()
    }
}

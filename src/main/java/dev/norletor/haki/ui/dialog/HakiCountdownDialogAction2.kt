/*
 * Singleton () -> Unit action whose invoke does nothing.
 */
package dev.norletor.haki.ui.dialog

object HakiCountdownDialogAction2 : () -> Unit{
    override fun invoke() {
    }
}

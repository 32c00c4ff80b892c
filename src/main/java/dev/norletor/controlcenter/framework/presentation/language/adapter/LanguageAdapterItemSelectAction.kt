/*
 * Handles a tap on one language row: if that row isn't selected yet, it becomes the only selected
 * row, the list redraws, and the choice is logged.
 */
package dev.norletor.controlcenter.framework.presentation.language.adapter

import analytics.AnalyticsProvider
import dev.norletor.haki.HakiCore
import android.os.Bundle

internal class LanguageAdapterItemSelectAction(
    private val adapter: LanguageAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // A tap on the row that is already selected does nothing, so it causes no redraw and no
        // repeat event.
        if (!adapter.items[position].isSelected.value) {
            adapter.items.forEachIndexed { index, it ->
                it.updateSelected(index == position)
            }
            
            adapter.notifyDataSetChanged()
            AnalyticsProvider.logEvent(Bundle().apply {
                putString("language_name", adapter.items[position].nameLocale)
            }, "scLanguage_ChooseLa_Click")
        }
    }
}

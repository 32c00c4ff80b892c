/*
 * Top-level ad settings: a mediation network defaulting to ADMOB, plus inline, fullscreen and
 * placement settings that stay null when absent.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep
import dev.norletor.haki.ads.base.Network

@Keep
data class AdManagerConfig (
    val mediation: Network = Network.ADMOB,                         //中介配置
    val inline: InlineConfig? = null,                               //内嵌广告配置
    val fullscreen: FullscreenConfig? = null,               //全屏广告配置
    val placements: List<PlacementConfig>? = null
)

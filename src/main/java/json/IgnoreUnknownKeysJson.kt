/*
 * Makes a kotlinx Json builder skip unknown keys instead of failing.
 */
package json

import kotlinx.serialization.json.JsonBuilder

object IgnoreUnknownKeysJson : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}

/*
 * Describes one FAQ entry with its answer, an optional hyperlink and a media list; the companion's
 * integer codes classify the media and hyperlink kinds, and its string keys name hyperlink
 * targets.
 */
package dev.norletor.controlcenter.business.domain

data class UserManual(
        var id: Int = 1,
        var faq: String,
        var answer: String,
        val typeHyperlink: Int = TYPE_HYPERLINK_NONE,
        var nameHyperlink: String = "",
        var hyperlink: String,
        var type: Int = TYPE_IMAGE,
        var media: List<String> = mutableListOf()
) {


    companion object {
        // Type Media
        val TYPE_IMAGE = 1
        val TYPE_VIDEO = 2

        // Type Hyperlink
        val TYPE_HYPERLINK_NONE = 3
        /**
         * Hyperlink codes 3 to 5 don't overlap media codes 1 and 2, so a value can't be mistaken
         * across the two fields.
         */
        val TYPE_HYPERLINK_IN_APP = 4
        val TYPE_HYPERLINK_WEB = 5

        val HYPERLINK_EDGE_TRIGGER = "hyperlink_edge_trigger"
        val HYPERLINK_DEFAULT_APP = "hyperlink_default_app"
        val HYPERLINK_PERMISSION = "hyperlink_permission"
        val HYPERLINK_CONTROL_CENTER = "hyperlink_control_center"
        val HYPERLINK_PERMISSION_WEB = "https://dontkillmyapp.com/?app=Mi%20Control%20Center"
        val HYPERLINK_OFF_WEB = "https://dontkillmyapp.com/?app=Mi%20Control%20Center"
    }
}

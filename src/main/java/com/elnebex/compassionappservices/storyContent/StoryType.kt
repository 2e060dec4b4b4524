/*
 * Story categories whose lowercase strings are sent as the type query parameter.
 */
package com.elnebex.compassionappservices.storyContent

enum class StoryType(var type: String) {
    ALL("all"),
    COMPASSION("compassion"),
    CRISIS("crisis")
}

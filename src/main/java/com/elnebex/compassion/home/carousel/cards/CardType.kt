/*
 * Enumerates the kinds of home carousel card that CardData reports as its type.
 */
package com.elnebex.compassion.home.carousel.cards

enum class CardType {
    CHILD,
    STORY,
    PRAYER,
    WRITE,
    BIRTHDAY_GIFT,
    BIRTHDAY_WRITE,
    CHRISTMAS_GIFT,
    VIDEO,
    STORYLIST,
    VIDEOLIST,
    CHILD_EXIT
}

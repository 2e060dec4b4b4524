/*
 * Each constant carries in s the text sent as the analytics event name. Several texts differ from
 * their constant names; for example, HOME_SCREEN sends "Home Screen Viewed" and BLOG_VIEW_ALL
 * sends "View All Blogs".
 */
package com.elnebex.compassion.helpers

/// Analytics event names and the text sent for each.
enum class EventName(val s: String) {
    RESET_PASSWORD("Reset Password"),
    BECOME_SPONSOR("Become Sponsor"),
    CREATE_ACCOUNT("Create Account"),
    LOGIN("Login"),
    SUPPORTER_INFORMATION_CALL("Supporter Information Call"),
    /**
     * Callers must read s to get the sent text, since name would give "HOME_SCREEN".
     */
    HOME_SCREEN("Home Screen Viewed"),
    CARD_VIEW("Card Viewed"),
    CHILD_DETAIL_VIEW("Child Detail View"),
    CHILD_SECTION_VIEW("Child Section View"),
    CHILD_MAP_VIEW("Child Map View"),
    BLOG_VIEW("Blog View"),
    BLOG_VIEW_ALL("View All Blogs"),
    GIFT_CARD_EXPANDED("Gift Card Expanded"),
    GIVE_A_GIFT("Give a Gift"),
    WRITE_CARD_EXPANDED("Write Card Expanded"),
    LETTER_WRITTEN("Letter Written"),
    PRAYER_CARD_EXPANDED("Prayer Card Expanded"),
    PRAYER_CONFIRMED("Prayer Confirmed"),
    PRAYER_REMINDER_VIEW("Prayer Reminder Viewed"),
    PRAYER_REMINDER_SET("Prayer Reminder Set"),
    APP_DATA_RESET("App Data Reset"),
    SUPPORT_CLICKED("Support Clicked"),
    MY_ACCOUNT_CLICKED("My Account Clicked"),
    CHILD_LIST_PAGE_VIEW("Child List Page Viewed"),
    CHILD_SEARCH("Child Search"),
    /**
     * The trailing comma is valid Kotlin, so new constants can be added after this one.
     */
    STORY_VIEW("Story View"),
}

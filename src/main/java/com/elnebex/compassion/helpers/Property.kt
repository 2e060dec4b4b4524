/*
 * Groups the label strings used with each EventName. Every object below passes one EventName up
 * through the sealed base, and most nest a Names enum whose s field holds the text for that
 * event's properties. SharedNames holds labels that belong to no single event. Callers pick an
 * object, read its eventName and take s from the constants they need. Nothing here holds state or
 * needs calls in any order.
 */
package com.elnebex.compassion.helpers

/**
 * Each subclass is a singleton object, so Property.X.eventName gives the event and
 * Property.X.Names gives its labels. Because the class is sealed, any exhaustive when over
 * Property must handle each object added here.
 */
sealed class Property(val eventName: EventName) {

    object AppDataReset : Property(EventName.APP_DATA_RESET) {
        /**
         * The s string, not the constant name, is the label text. Renaming a constant leaves the
         * text unchanged, while editing s changes what every caller reads.
         */
        enum class Names(val s: String) {
            FIRST_DATA_RESET("First Data Reset"),
            LAST_DATA_RESET("Last Data Reset"),
            TOTAL_DATA_RESET_ONLINE_COUNT("Total Data Reset - Online"),
            TOTAL_DATA_RESET_OFFLINE_COUNT("Total Data Reset - Offline")
        }
    }

    object BecomeSponsor : Property(EventName.BECOME_SPONSOR) {
        enum class Names(val s: String) {
            LOGIN_SPLASH("Login Splash")
        }
    }

    object BlogViewed : Property(EventName.BLOG_VIEW) {
        enum class Names(val s: String) {
            BLOG_NAME("Blog Name"),
            BLOG_ID("Blog ID"),
            PUSH_NOTIFICATION("Push Notification")
        }
    }

    /**
     * AVAILABLE_CTA_COUNT has the same "CTAs Available" text as HomeScreen's constant of that
     * name, but the two are distinct enum constants.
     */
    object CardViewed : Property(EventName.CARD_VIEW) {
        enum class Names(val s: String) {
            AVAILABLE_CTA_COUNT("CTAs Available"),
            CARD_CATEGORY("Card Category"),
            CARD_INDEX("Card index")
        }
    }

    object ChildListPageViewed : Property(EventName.CHILD_LIST_PAGE_VIEW) {
        enum class Names(val s: String) {
            SORT("Sort")
        }
    }

    /**
     * Objects like this one expose only eventName and nest no Names enum.
     */
    object ChildMapViewed : Property(EventName.CHILD_MAP_VIEW)

    object ChildProfileViewed : Property(EventName.CHILD_DETAIL_VIEW)

    object ChildSearch : Property(EventName.CHILD_SEARCH) {
        enum class Names(val s: String) {
            SEARCH_LOCATION("Search Location"),
            CHILD_LIST("Child List")
        }
    }

    object ChildSectionViewed : Property(EventName.CHILD_SECTION_VIEW) {
        enum class Names(val s: String) {
            SECTION_VIEWED("Section Viewed")
        }
    }

    object CreateAccount : Property(EventName.CREATE_ACCOUNT) {
        enum class Names(val s: String) {
            LOGIN_FORM("Login Form")
        }
    }

    /**
     * Each object's Names is its own type, so GIFT_TYPE here and GIFT_TYPE in GiveAGift are
     * different constants even though both s values read "Gift Type".
     */
    object GiftCardExpanded : Property(EventName.GIFT_CARD_EXPANDED) {
        enum class Names(val s: String) {
            GIFT_TYPE("Gift Type"),
            GIFT_CATEGORY("Gift Category")
        }
    }

    object GiveAGift : Property(EventName.GIVE_A_GIFT) {
        enum class Names(val s: String) {
            GIFT_TYPE("Gift Type"),
            GIFT_CATEGORY("Gift Category"),
            FIRST_GIFT_GIVEN_DATE("First Gift Given"),
            LAST_GIFT_GIVEN_DATE("Last Gift Given"),
            TOTAL_GIFTS_GIVEN("Total Gifts Given"),
            GLOBAL("Global"),
            GENERAL_FUND("General Fund"),
            CHILD_GIFT("Child Gift"),
            BIRTHDAY("Birthday Gift"),
            CHRISTMAS("Christmas Gift")
        }
    }

    object HomeScreen : Property(EventName.HOME_SCREEN) {
        enum class Names(val s: String) {
            AVAILABLE_CTA_COUNT("CTAs Available")
        }
    }

    object LetterWritten : Property(EventName.LETTER_WRITTEN) {
        enum class Names(val s: String) {
            DAYS_TO_BIRTHDAY("Days to Birthday"),
            FIRST_LETTER_WRITTEN_DATE("First Letter Written"),
            LAST_LETTER_WRITTEN_DATE("Last Letter Written"),
            TOTAL_LETTERS_WRITTEN_COUNT("Total Letters Written")
        }
    }

    object Login : Property(EventName.LOGIN) {
        enum class Names(val s: String) {
            LOGIN_SUCCESS("Login Success"),
            SPONSOR_NUMBER("Sponsor Global ID"),
            FIRST_LOGIN_DATE("First Login Date"),
            LAST_LOGIN_DATE("Last Login Date"),
            TOTAL_LOGINS("Total Logins"),
            /**
             * The constant name and its s text differ here, so trace this label by its constant
             * rather than by its text.
             */
            DEVICE_ID("UNID")
        }
    }

    object MyAccountClicked : Property(EventName.MY_ACCOUNT_CLICKED)

    /**
     * PUSH_NOTIFICATION has the same text as the entries in BlogViewed and PrayerConfirmed, and
     * TODAY_CAROUSEL matches PrayerConfirmed, yet each stays a separate enum constant.
     */
    object PrayerCardExpanded : Property(EventName.PRAYER_CARD_EXPANDED) {
        enum class Names(val s: String) {
            PUSH_NOTIFICATION("Push Notification"),
            TODAY_CAROUSEL("Today carousel"),
            REMINDER("Reminder")
        }
    }

    object PrayerConfirmed : Property(EventName.PRAYER_CONFIRMED) {
        enum class Names(val s: String) {
            PUSH_NOTIFICATION("Push Notification"),
            TODAY_CAROUSEL("Today carousel")
        }
    }

    object PrayerReminderScreenViewed : Property(EventName.PRAYER_REMINDER_VIEW) {
        enum class Names(val s: String) {
            MENU("Menu"),
            MODAL("Prayer Modal")
        }
    }

    object PrayerReminderSet : Property(EventName.PRAYER_REMINDER_SET) {
        enum class Names(val s: String) {
            REMINDER_FREQUENCY("Reminder Frequency"),
            REMINDER_TOGGLE("Reminder Toggle"),
            REMINDER_SET("Reminder Set")
        }
    }

    object ResetPassword : Property(EventName.RESET_PASSWORD) {
        enum class Names(val s: String) {
            LOGIN_FORM("Login Form")
        }
    }

    object SeeAllBlogsClicked : Property(EventName.BLOG_VIEW_ALL) {
        enum class Names(val s: String) {
            CLICKED("Clicked")
        }
    }

    /**
     * Unlike the nested Names enums, SharedNames belongs to no object and carries no eventName, so
     * its labels can go with any event. Its s works the same way.
     */
    enum class SharedNames(val s: String) {
        SOURCE("Source"),
        CHILD_ID("Child ID"),
        CHILD_COUNTRY("Child Country"),
        CHILD_AGE("Child Age"),
        CHILD_GENDER("Child Gender"),
        CHILD_BIRTHDAY("Child Birthday"),
        CAROUSEL_INDEX("Carousel Index"),
        SWIPE("Swipe"),
        HOME("Homepage"),
        TODAY("Today"),
        STORIES("Stories"),
        PROFILE("Profile")
    }

    object StoryViewed : Property(EventName.STORY_VIEW) {
        enum class Names(val s: String) {
            STORY_ID("Story ID"),
            STORY_NAME("Story Name"),
            STORY_TYPE("Story Type"),
            ARTICLE("Article"),
            VIDEO("Video")
        }
    }

    object SupportClicked : Property(EventName.SUPPORT_CLICKED)

    /**
     * These s texts spell each counter out in full, so none of them matches the shorter GiveAGift
     * or LetterWritten labels such as "Total Gifts Given" or "Last Letter Written".
     */
    object SupporterInformationCall : Property(EventName.SUPPORTER_INFORMATION_CALL) {
        enum class Names(val s: String) {
            SUPPORTER_INFORMATION_CALL_SUCCESSFUL("Supporter Information Call Successful"),
            COMMITMENT_CALL_SUCCESSFUL("Commitment Call Successful"),
            LETTER_CALL_SUCCESSFUL("Letter Call Successful"),
            CHILD_CALL_SUCCESSFUL("Child Call Successful"),
            SPONSORSHIP_DURATION("Sponsorship Duration"),
            ACTIVE_COMMITMENTS_COUNT("Number of Active Commitments"),
            TOTAL_COMMITMENTS_COUNT("Number of Total Commitments"),
            TOTAL_GIFTS_GIVEN_COUNT("Total Number of Gifts Given"),
            TOTAL_GIFTS_GIVEN_AMOUNT("Total Amount in Gifts Given"),
            TOTAL_CHILD_GIFTS_GIVEN_COUNT("Total Number of Child Gifts Given"),
            TOTAL_CHILD_GIFTS_GIVEN_AMOUNT("Total Amount in Child Gifts Given"),
            TOTAL_FUND_GIFTS_GIVEN_COUNT("Total Number of Fund Gifts Given"),
            TOTAL_FUND_GIFTS_GIVEN_AMOUNT("Total Amount in Fund Gifts Given"),
            LETTERS_SENT_COUNT("Number of Letters Sent"),
            LAST_LETTER_SENT("Last Letter Sent")
        }
    }

    /**
     * DAYS_TO_BIRTHDAY repeats LetterWritten's "Days to Birthday" text under a different event
     * object.
     */
    object WriteCardExpanded : Property(EventName.WRITE_CARD_EXPANDED) {
        enum class Names(val s: String) {
            DAYS_TO_BIRTHDAY("Days to Birthday")
        }
    }
}

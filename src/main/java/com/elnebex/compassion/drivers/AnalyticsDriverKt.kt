/*
 * Holds the event names, and one parameter value, used when logging analytics events.
 */
package com.elnebex.compassion.drivers

/**
 * A parameter value, not an event name.
 */
const val PARAM_MENU = "Menu"
const val EVENT_DISASTER_OPENED = "Crisis_Update_Viewed"
const val EVENT_BLOG_OPENED = "Blog_Viewed"
const val EVENT_ACTIVITY = "Activity_Detail_Viewed"
const val EVENT_FAMILY = "Family_Detail_Viewed"
const val EVENT_EDUCATION = "Education_Detail_Viewed"
const val EVENT_PARTICIPANT = "Participant"
const val EVENT_PICTURE = "Child_Image_Viewed"
const val EVENT_MAP = "Child_Map_View"
const val EVENT_GIVE = "Give_View"
const val EVENT_WRITE = "Write_View"
const val EVENT_PRAYER_OPENED = "Prayer_View"
const val EVENT_VIEW_MORE_BLOG = "View_All_Blogs"
const val EVENT_MY_ACCOUNT = "My_Account_Clicked"
const val EVENT_SPONSOR_ANOTHER = "Sponsor_Another_Child"
const val EVENT_GIFT = "Give_a_Gift"
const val EVENT_SUPPORT = "Support_Clicked"
const val EVENT_REMINDERS = "Prayer_Reminder_Viewed"

/**
 * The login and logout names follow a lowercase prefixed style, unlike the view events above.
 */
const val EVENT_LOGIN = "ci_login"
const val EVENT_LOGOUT = "ci_logout"

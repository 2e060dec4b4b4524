package com.elnebex.compassion.home

const val PUSH_NOTIFICATION = "Push notification"

const val REMINDER = "Reminder"

const val MAX_STORIES = 10

const val GLOBAL_ID = "global_id"

/**
 * Request code for the child selection result. It only needs to differ from the other request
 * codes used by the same screen.
 */
const val HOME_CHILD_SELECTION_UPDATE_REQUEST = 10
const val CHILD_IMAGE_TRANSITION_NAME = "child_image"

const val HOME_CHILD_SELECTION_ID_KEY = "id_key"

const val NOTIFICATION_OPEN_DIRECT = "notification_open_direct"

const val PRAYER_UUID = "prayer_uuid"

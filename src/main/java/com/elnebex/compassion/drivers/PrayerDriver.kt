/*
 * Supplies prayers and prayer messages tailored to the supporter's sponsored children. getPrayers
 * first loads the children through AppDrivers.childDriver, then loads every prayer from
 * PrayerService. It fills the name and pronoun placeholders and drops prayers whose text is empty;
 * getDailyPrayer and getPrayer both pick from that result. The title and thank-you methods also
 * load the children and choose a message by how many there are. All results arrive through
 * completion callbacks.
 */
package com.elnebex.compassion.drivers

import android.content.Context
import com.elnebex.compassion.R
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.Gender
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions.fillName
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions.fillPronouns
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.prayer.JsonPrayer
import com.elnebex.compassionappservices.prayer.PrayerService
import org.joda.time.DateTime

class PrayerDriver(context: Context) {
    private val prayerService = PrayerService(context)

    /**
     * Rotates through eligible prayers by day of year. With 7 eligible prayers on day 45, index 45
     * % 7 = 3 is chosen. Reports null if loading fails or no prayer is eligible.
     */
    fun getDailyPrayer(completion: (JsonPrayer?) -> Unit) {
        getPrayers { prayerResponse ->
            when (prayerResponse) {
                is ServiceResponse.Success -> {
                    val today = DateTime.now()
                    val dayOfYear = today.dayOfYear

                    // Christmas and birthday prayers are never part of the daily rotation
                    val validPrayers = prayerResponse.result.filter {
                        it.uuid != "christmas" && it.uuid != "birthday"
                    }
                    // Prevents a zero divisor in the modulo below.
                    if (validPrayers.isEmpty()) {
                        completion(null)
                        return@getPrayers
                    }
                    // dayOfYear starts at 1, so the first prayer is chosen only on days that are
                    // multiples of the count.
                    val prayerIndex = dayOfYear % validPrayers.count()
                    completion(validPrayers[prayerIndex])
                }

                is ServiceResponse.Failure -> {
                    completion(null)
                }
            }
        }
    }

    /**
     * Searches the personalised, non-empty prayers by uuid, including the christmas and birthday
     * prayers. Reports null if nothing matches or either load fails.
     */
    fun getPrayer(id: String, completion: (JsonPrayer?) -> Unit) {
        getPrayers { response ->
            when (response) {
                is ServiceResponse.Success -> {
                    completion(response.result.firstOrNull { it.uuid == id })
                }

                is ServiceResponse.Failure -> {
                    completion(null)
                }
            }
        }
    }

    /**
     * A failure to load the children still completes with Success and the generic title, so
     * callers never receive a Failure from this method.
     */
    fun getPrayerReminderTitle(completion: (ServiceResponse<String>) -> Unit) {
        AppDrivers.childDriver.getChildren {
            when (it) {
                is ServiceResponse.Success -> {
                    val children = it.result
                    val title = when (children.count()) {
                        0 -> "Set a reminder to pray."
                        1 -> {
                            val child = children.first()
                            val displayName = child.displayName
                            "Set a reminder to pray for $displayName"
                        }

                        else -> "Set a reminder to pray for your sponsored children"
                    }
                    completion(ServiceResponse.Success(title))
                }
                is ServiceResponse.Failure -> completion(ServiceResponse.Success("Set a reminder to pray."))
            }
        }
    }

    /**
     * For one child, the localized template is filled with the preferredName, or else the
     * displayName, and then with pronouns for the child's gender. Several children get the
     * multi-child resource. A load failure still reports Success with the generic text.
     */
    fun getPrayerThankYouText(context: Context, completion: (ServiceResponse<String>) -> Unit) {
        AppDrivers.childDriver.getChildren {
            when (it) {
                is ServiceResponse.Success -> {
                    val children = it.result
                    val thankYouText = when (children.count()) {
                        0 -> "Thank you for praying!"
                        1 -> {
                            val child = children.firstOrNull()
                            val childName = child?.let { child -> child.preferredName ?: child.displayName } ?: "your sponsored child"
                            val thankYou = context.getString(R.string.prayer_complete_thank_you_single)
                            val thankYouNamed = fillName(thankYou, childName)
                            val gender = child?.let { child -> child.genderObj } ?: Gender.UNKNOWN
                            fillPronouns(thankYouNamed, gender)
                        }

                        else -> context.getString(R.string.prayer_complete_thank_you_multi)
                    }
                    completion(ServiceResponse.Success(thankYouText))
                }
                is ServiceResponse.Failure -> completion(ServiceResponse.Success("Thank you for praying!"))
            }
        }
    }

    /**
     * Children are loaded before prayers because the subject's name and gender come from them. A
     * failure at either step is passed on as a Failure carrying that step's error, and the prayers
     * are not fetched if the children fail to load.
     */
    fun getPrayers(completion: (ServiceResponse<List<JsonPrayer>>) -> Unit) {
        AppDrivers.childDriver.getChildren { childResponse ->
            when (childResponse) {
                is ServiceResponse.Success -> {
                    val sponsoredChildren = childResponse.result

                    prayerService.getAll { prayerResponse ->
                        when (prayerResponse) {
                            is ServiceResponse.Success -> {
                                val prayers = prayerResponse.result
                                var subjectName = "your sponsored children"
                                var subjectGender = Gender.UNKNOWN

                                // Only exactly one child personalises the text. Zero or several
                                // children keep the plural phrase and Gender.UNKNOWN.
                                if (sponsoredChildren.count() == 1) {
                                    val firstChild = sponsoredChildren.first()
                                    subjectName = firstChild.displayName ?: subjectName
                                    subjectGender = firstChild.genderObj
                                }

                                // Mutates the returned JsonPrayer objects in place and gives each
                                // one the same title, filled with the subject's name.
                                prayers.forEach {
                                    it.title = fillName("Say a prayer for [childname]", subjectName)
                                    var prayerText = it.prayer

                                    // The birthday prayer keeps its placeholders unfilled here.
                                    if (it.uuid != "birthday") {
                                        prayerText = fillPronouns(prayerText, subjectGender)
                                        prayerText = fillName(prayerText, subjectName)
                                    }
                                    it.prayer = prayerText
                                }


                                // Prayers with empty text after substitution are dropped, so
                                // getDailyPrayer and getPrayer never see them.
                                val validPrayers = prayers.filter { it.prayer != "" }
                                completion(ServiceResponse.Success(validPrayers))
                            }

                            is ServiceResponse.Failure -> {
                                completion(ServiceResponse.Failure(prayerResponse.error))
                            }
                        }
                    }
                }

                is ServiceResponse.Failure -> {
                    completion(ServiceResponse.Failure(childResponse.error))
                }
            }
        }
    }
}

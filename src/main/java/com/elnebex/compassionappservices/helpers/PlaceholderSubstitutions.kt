/*
 * Fills bracketed placeholders in text with caller-supplied values by plain string replacement.
 * Each fill method handles only its own placeholders and returns a new string, leaving any other
 * placeholders in place.
 */
package com.elnebex.compassionappservices.helpers

/** Substitute user-specific values into text placeholders */
object PlaceholderSubstitutions {
    fun fillAge(text: String, age: String): String {
        return text.replace("[age]", age)
    }

    fun fillName(text: String, name: String): String {
        // Unlike the other fills, this match ignores case, so "[ChildName]" and "[CHILDNAME]" are
        // also replaced, all with the name exactly as given.
        return text.replace("[childname]", name, ignoreCase = true)
    }

    fun fillTime(text: String, time: String): String {
        return text.replace("[time]", time)
    }

    fun fillPronouns(text: String, gender: Gender): String {
        var result = text

        // Each placeholder maps a gender to its word, in lower, title and upper case forms that
        // match the placeholder's own casing; for example "[His/Hers]" with Gender.F becomes
        // "Hers".
        val sets: Map<String, Map<Gender, String>> = mapOf(Pair("[he/she]", mapOf(Pair(Gender.M, "he"), Pair(Gender.F, "she"), Pair(
            Gender.UNKNOWN, "they"
        ))), Pair("[him/her]", mapOf(Pair(Gender.M, "him"), Pair(Gender.F, "her"), Pair(Gender.UNKNOWN, "them"))), Pair("[his/her]", mapOf(Pair(Gender.M, "his"), Pair(Gender.F, "her"), Pair(Gender.UNKNOWN, "their"))), Pair("[his/hers]", mapOf(Pair(Gender.M, "his"), Pair(Gender.F, "hers"), Pair(Gender.UNKNOWN, "theirs"))), Pair("[He/She]", mapOf(Pair(Gender.M, "He"), Pair(Gender.F, "She"), Pair(Gender.UNKNOWN, "They"))), Pair("[Him/Her]", mapOf(Pair(Gender.M, "Him"), Pair(Gender.F, "Her"), Pair(Gender.UNKNOWN, "Them"))), Pair("[His/Her]", mapOf(Pair(Gender.M, "His"), Pair(Gender.F, "Her"), Pair(Gender.UNKNOWN, "Their"))), Pair("[His/Hers]", mapOf(Pair(Gender.M, "His"), Pair(Gender.F, "Hers"), Pair(Gender.UNKNOWN, "Theirs"))), Pair("[HE/SHE]", mapOf(Pair(Gender.M, "HE"), Pair(Gender.F, "SHE"), Pair(Gender.UNKNOWN, "THEY"))), Pair("[HIM/HER]", mapOf(Pair(Gender.M, "HIM"), Pair(Gender.F, "HER"), Pair(Gender.UNKNOWN, "THEM"))), Pair("[HIS/HER]", mapOf(Pair(Gender.M, "HIS"), Pair(Gender.F, "HER"), Pair(Gender.UNKNOWN, "THEIR"))), Pair("[HIS/HERS]", mapOf(Pair(Gender.M, "HIS"), Pair(Gender.F, "HERS"), Pair(Gender.UNKNOWN, "THEIRS")))
        )

        // Replacement is case-sensitive, and no placeholder is a substring of another ("[his/her]"
        // does not match inside "[his/hers]"), so the map's order does not change the result. A
        // gender with no entry leaves its placeholder untouched.
        sets.forEach { (placeholder: String, genderToText: Map<Gender, String>) ->
            genderToText[gender]?.let { text ->
                result = result.replace(placeholder, text)
            }
        }

        return result
    }
}

/*
 * Builds the EDUCATION bottom sheet by turning a child's fields into SectionInfo entries and
 * passing them to ExpandedInfo.newInstance. The grade section always comes first. The
 * favourite-subjects section is added only when a non-blank subject exists, and the fixed help
 * text always comes last, which is the order the sheet shows them.
 */
package com.elnebex.compassion.child.info.expanded

import android.graphics.Typeface
import com.elnebex.compassion.R
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.grade
import java.util.Locale

/**
 * Singleton [ExpandedInfoSource] that contains data relevant to the child's education details
 */
object EducationExpandedInfo : ExpandedInfoSource {
    override fun instance(child: Child): ExpandedInfo {
        // Gender is matched without regard to case; null or any value other than female or male
        // gives "their".
        val pronoun = when (child.gender?.lowercase(Locale.getDefault())) {
            "female" -> "her"
            "male" -> "his"
            else -> "their"
        }
        val perf = child.academicPerformanceName
        val grade = child.grade

        // The performance clause is dropped when the name is null or blank, so the text is "<name>
        // is <grade>." or "<name> is <grade>, and her performance is <perf>.", with only the grade
        // text made bold.
        val concatenated =
            "${child.preferredName} is $grade" + (if (!perf.isNullOrBlank()) ", and $pronoun performance is $perf" else "") + "."
        val array = arrayListOf<SectionInfo>()

        concatenated.toSpannableStringBuilder(
            Typeface.BOLD,
            concatenated.indexOf(grade),
            concatenated.indexOf(grade) + grade.length
        ).let {
            SectionInfo("GRADE LEVEL & PERFORMANCE", it)
        }.let(array::add)

        // Blank subjects are removed before counting, so ["Math", " "] gives the singular "subject
        // is Math", while ["Math", "Art", "Music"] gives "subjects are Math, Art and Music".
        child.favoriteSchoolSubject?.filter { !it.isBlank() }?.let { subjects ->
            if (subjects.filter { !it.isBlank() }.isNotEmpty()) {
                val subtitleConcatenated =
                    "${child.preferredName}'s favorite ${if (subjects.size == 1) "subject is" else "subjects are"} ${subjects.joinListToString()}."

                // The bold span runs from the first occurrence of the joined subject text to its
                // end, leaving the final period plain.
                subtitleConcatenated.toSpannableStringBuilder(Typeface.BOLD,
                    subtitleConcatenated.indexOf(subjects.joinListToString()),
                    subtitleConcatenated.indexOf(subjects.joinListToString()) + subjects.joinListToString().length
                ).let {
                    SectionInfo("FAVORITE SUBJECTS", it)
                }.let(array::add)
            }
        }

        SectionInfo(
            "HOW COMPASSION HELPS",
            "Your child will have the opportunity to receive an education.  In some cases, this means providing the cost of school fees, clothing and supplies.  In other cases, it means providing tutoring, help with homework, encouragement and, if necessary, participation in a literacy program outside the classroom.  Your sponsorship allows your child to stay in school longer if formal schooling is an option and get the most out of his or her education.".toSpannableStringBuilder(null)
        ).let {
            array.add(it)
        }

        return ExpandedInfo.newInstance("EDUCATION", R.drawable.glyph_education, R.drawable.blue_rounded_top, array)
    }
}

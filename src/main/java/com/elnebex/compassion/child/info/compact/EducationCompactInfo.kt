package com.elnebex.compassion.child.info.compact

import android.graphics.Typeface
import com.elnebex.compassion.R
import com.elnebex.compassion.child.info.expanded.EducationExpandedInfo
import com.elnebex.compassion.child.info.expanded.toSpannableStringBuilder
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.grade
import java.util.Locale

object EducationCompactInfo : CompactInfoSource{
    override val expanded = EducationExpandedInfo
    override fun instance(child: Child): CompactInfo {
        // Gender is matched after lowercasing. Null or any other value falls back to "their".
        val gender = child.gender?.lowercase(Locale.getDefault())
        val genderPronoun = when(gender){
            "male" -> "his"
            "female" -> "her"
            else -> "their"
        }

        //Title for education block
        val title = "EDUCATION"

        //Top portion of subtitle text, uses child's pref name to dynamically compose string
        val childName = child.preferredName
        val educationLevel = child.grade
        val academicPerformance = child.academicPerformanceName
        // With name Ana, level "Grade 4" and performance Good, this gives "Ana is Grade 4, and her
        // performance is Good." Without a performance, it gives "Ana is Grade 4."
        var subtitle = ("$childName is " + educationLevel).run {
            if (academicPerformance == null)
                "$this."
            else
                "$this, and $genderPronoun performance is $academicPerformance."
        }
        // Only the level is bolded. In the example above that is positions 7 to 14.
        val boldStartPos = subtitle.indexOf(educationLevel)
        val instance = CompactInfo.newInstance(R.drawable.glyph_education, title,
            SpannableSubtitle(subtitle.toSpannableStringBuilder(Typeface.BOLD, boldStartPos, boldStartPos + educationLevel.length)),  R.drawable.gradient_linear_blue)

        instance.expansionType = EducationExpandedInfo
        instance.child = child

        return instance
    }
}

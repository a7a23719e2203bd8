package com.garmin.android.apps.golf.util

import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

/**
 * A utility class for performing various golf simulation-related calculations and operations.
 */
object GolfSimUtility {

    /**
     * Gets the initials of the full name by taking the first letter of the first two name elements
     * (words separated by space) if they are valid Latin letters or digits.
     * If they are not, the first character of the first word is taken, followed by its second
     * character when the first two characters of that word are valid Latin letters or digits.
     * A single-word name gives the first character of that word.
     * Returns null if the [name] parameter is blank.
     *
     *  The initials are converted to uppercase before returning.
     *
     * @param name the full name to extract the initials from.
     * @return the initials of the [name] parameter, or null if the [name] parameter is blank.
     */
    fun getInitials(name: String): String? {
        if (name.isBlank()) {
            return null
        }

        // Words are split on single spaces with empty pieces dropped, so "  Ann   Lee " gives
        // ["Ann", "Lee"]. Tabs are not treated as separators.
        val nameElements = name.split(" ").filter { it.isNotEmpty() }
        // The accent-free words are used only to test characters. Initials come from the original
        // words, so "Émile Zola" gives "ÉZ".
        val nameElementsWithoutAccents = stripAccents(name).split(" ").filter { it.isNotEmpty() }

        var initials: String? = null

        val firstName = nameElementsWithoutAccents[0]

        if (nameElementsWithoutAccents.size > 1) {
            val lastName = nameElementsWithoutAccents[1]
            val firstLetter = firstName[0]
            val secondLetter = lastName[0]

            val isFirstLetterCharacterValid = firstLetter.isLatinLetterOrDigit()
            val isSecondLetterCharacterValid = secondLetter.isLatinLetterOrDigit()

            // Fallback example: "Ab 李" fails on '李' but "Ab" starts with two valid characters,
            // giving "AB". "李 小龙" gives "李".
            if (isFirstLetterCharacterValid && isSecondLetterCharacterValid) {
                initials = "${nameElements[0][0]}${nameElements[1][0]}"
            } else {
                val firstWord = nameElements[0]
                if (firstWord.isNotBlank()) {
                    val firstChar = firstWord[0]
                    val firstNoAccents = stripAccents(firstWord)
                    var isFirstCharacterValid = false
                    if (firstNoAccents.length > 1) {
                        isFirstCharacterValid = (firstNoAccents[0].isLatinLetterOrDigit()
                                && firstNoAccents[1].isLatinLetterOrDigit())

                        if (isFirstCharacterValid) {
                            initials = "$firstChar${firstWord[1]}"
                        } else {
                            initials = "$firstChar"
                        }
                    } else {
                        initials = "$firstChar"
                    }
                }
            }
        } else {
            initials = "${nameElements[0][0]}"
        }

        // This uses default-locale uppercasing, so a Turkish locale turns 'i' into 'İ'.
        return initials?.uppercase(Locale.getDefault())
    }

    /**
     * Replaces accented characters in a string with their non-accented counterparts.
     * Returns a Unicode NFD string.
     * @param string The string to process.
     * @return The string with accented characters replaced with non-accented characters.
     */
    private fun stripAccents(string: String): String {
        // NFD splits "é" into 'e' plus a combining acute accent, which the pattern then removes.
        val normalizedString = Normalizer.normalize(string, Normalizer.Form.NFD)
        return REGEX_UNACCENT.matcher(normalizedString).replaceAll("")
    }

    private val REGEX_UNACCENT by lazy {
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    }

    private fun Char.isLatinLetterOrDigit() = this in 'A'..'Z' || this in 'a'..'z' || this in '0'..'9'

}

package com.garmin.android.lib.base.system

import java.util.regex.Pattern

// Pattern to extract leading log prefixes of the form: [prefix] or [prefix_1|prefix_2|prefix_3]
// Multiple prefixes can be provided.
// Example prefixes: '[prefix]', '[prefix_1] [prefix_2|prefix_3] '
val PREFIX_PATTERN: Pattern = Pattern.compile("""(?x)             # comment mode - comments and white space ignored
                            # Example prefixes: '[prefix]', '[prefix_1] [prefix_2|prefix_3] '
        (?:                 # start non matching group
            \[                  # a literal open bracket character
                \w+                 # one or more word chars
                (?:                 # start non matching group
                    \|                  # a literal vertical bar character
                    \w+                 # one or more word characters
                )*                  # end non matching group, repeated zero or more times
            ]                   # a literal close bracket character
            \ *             # a literal space, repeated zero or more times
        )*                  # end non matching group, repeated zero or more times (when there are zero repeats group() below will return an empty string)
        """)

// Stand-in for Anko (org.jetbrains.anko), not served by Maven Central, with only the members this app calls.
package org.jetbrains.anko

import android.widget.TextView

/** Text colour as an ARGB int; setting it calls TextView.setTextColor(int). */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

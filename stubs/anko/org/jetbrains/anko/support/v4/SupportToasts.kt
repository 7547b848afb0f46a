// Stand-in for Anko (org.jetbrains.anko), not served by Maven Central, with only the members this app calls.
package org.jetbrains.anko.support.v4

import android.widget.Toast
import androidx.fragment.app.Fragment
import org.jetbrains.anko.toast

/** Shows a short toast with a string resource in the fragment's activity. */
fun Fragment.toast(message: Int): Toast = requireActivity().toast(message)

/** Shows a short toast with the text in the fragment's activity. */
fun Fragment.toast(message: CharSequence): Toast = requireActivity().toast(message)

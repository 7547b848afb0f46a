// Stand-in for Anko (org.jetbrains.anko), not served by Maven Central, with only the members this app calls.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

/** Starts activity [T] from the fragment; each pair becomes an intent extra. */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(AnkoInternals.createIntent(requireActivity(), T::class.java, params))
}

/** Starts activity [T] for a result delivered to this fragment's onActivityResult. */
@Suppress("DEPRECATION")
inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) {
    startActivityForResult(AnkoInternals.createIntent(requireActivity(), T::class.java, params), requestCode)
}

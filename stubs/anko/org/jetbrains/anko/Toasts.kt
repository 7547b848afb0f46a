// Stand-in for Anko (org.jetbrains.anko), not served by Maven Central, with only the members this app calls.
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

/** Shows a short toast with a string resource. */
fun Context.toast(message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

/** Shows a short toast with the text. */
fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

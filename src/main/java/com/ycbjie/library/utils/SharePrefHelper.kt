/*
 * Reads and writes one private SharedPreferences file. put picks the typed putter from each
 * value's runtime type, and other Serializable objects are stored as Base64 text that getObject
 * turns back into objects. The typed getters return their defaults for missing keys.
 */
package com.ycbjie.library.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.blankj.utilcode.util.Utils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * The app's one preference file. Objects are kept Java-serialised in Base64, so whatever is put
 * must be Serializable.
 */
object SharePrefHelper {

    private const val NAME = "taotao_share_data"

    /**
     * Fetched through the application context on each access, so no caller passes a Context.
     */
    private val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        // Branch order matters. String, the boxed numbers, Boolean and HashSet are all
        // Serializable, so the specific branches must come first. A Double has no branch of its
        // own and falls to the Serializable one. A set is stored by its elements' toString, so
        // numbers come back from getStringSet as strings. null deletes the key.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
            is Serializable -> {
                // Java serialisation into memory, then Base64 with NO_WRAP, which matches the
                // decode flags in getObject.
                val bytes = ByteArrayOutputStream()
                ObjectOutputStream(bytes).use { it.writeObject(value) }
                editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
            }
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String = sp.getString(key, defValue) ?: defValue

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = sp.getBoolean(key, defValue)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int = sp.getInt(key, defValue)

    /**
     * Returned as a new HashSet, so the caller can change it without touching the stored set.
     */
    @JvmStatic
    fun getStringSet(key: String): MutableSet<String> = HashSet(sp.getStringSet(key, emptySet()) ?: emptySet())

    /**
     * The object put under key, or null when there is none or it can't be read back.
     */
    @JvmStatic
    fun getObject(key: String): Serializable? {
        val text = sp.getString(key, null) ?: return null
        // Any decoding or deserialising failure gives null, for example a key holding plain text
        // that isn't Base64.
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() as Serializable }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun clear() {
        sp.edit().clear().apply()
    }
}

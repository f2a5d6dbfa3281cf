/*
 * Stores and reads strings, ints and booleans by key in one private preferences file named
 * LabelPrinter. Each write opens an editor, changes one key or clears all, and calls apply, so
 * readers in this process see it at once while disk writing happens in the background.
 */
package cz.zallania.scan

import android.content.Context
import android.content.SharedPreferences

class SharedPreference(val context: Context) {
    private val name = "LabelPrinter"
    private val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun save(name: String, text: String) {
        val edit = sharedPreferences.edit()
        edit.putString(name, text)
        edit.apply()
    }

    fun save(name: String, value: Int) {
        val edit = sharedPreferences.edit()
        edit.putInt(name, value)
        edit.apply()
    }

    fun save(name: String, status: Boolean) {
        val edit = sharedPreferences.edit()
        edit.putBoolean(name, status)
        edit.apply()
    }

    fun getValueString(name: String, defaultValue: String): String {
        return sharedPreferences.getString(name, defaultValue).toString()
    }

    fun getValueInt(name: String, defaultValue: Int): Int {
        // Throws ClassCastException if the key holds a non-int value.
        return sharedPreferences.getInt(name, defaultValue)
    }

    fun getValueBoolean(name: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(name, defaultValue)
    }

    fun clearSharedPreference() {
        val edit = sharedPreferences.edit()
        // Removes every key in LabelPrinter, not only those saved through this class.
        edit.clear()
        edit.apply()
    }

    fun removeValue(name: String) {
        val edit = sharedPreferences.edit()
        edit.remove(name)
        edit.apply()
    }
}

/*
 * Holds one shared preferences store and lets each Key write an Int or String under its own enum
 * name; preferences must be assigned before any setter runs, or lateinit throws.
 */
package com.oblavel.bitbak2024.data.local.sharepref

import android.content.SharedPreferences

object AppPreferences {

    lateinit var preferences: SharedPreferences

    enum class Key {
        CONNECTION_TIMER,
        FCM_TOKEN;

        fun setInt(value: Int) = preferences.edit().putInt(name, value).apply()

        fun setString(value: String) = preferences.edit().putString(name, value).apply()
    }
}

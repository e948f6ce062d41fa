/*
 * Gives AppPreferences the app's private preferences store at startup, so Key setters have
 * somewhere to write.
 */
package com.oblavel.bitbak2024

import android.app.Application

import com.oblavel.bitbak2024.data.local.sharepref.AppPreferences

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppPreferences.preferences = getSharedPreferences("app_preferences", MODE_PRIVATE)
    }
}

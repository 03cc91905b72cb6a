// Stand-in for the Tapsell SDK's start (missing from the copy): a ContentProvider declared in the
// app manifest, so Android creates it when the app's process starts, before the Application's
// onCreate. It reads the app key from the manifest meta-data ir.tapsell.mediation.APPLICATION_KEY,
// then starts the components whose initializer classes are present, in the order of their
// dependencies: every preInitialize (build and register), then every postInitialize (start work).
package ir.tapsell.core.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import ir.tapsell.core.AppContainer
import ir.tapsell.core.ContextHolder
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.utils.ApplicationInfoHelper

class TapsellInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        val context = context?.applicationContext ?: return false
        val appKey = ApplicationInfoHelper(context).getManifestMetaData()?.getString(APPLICATION_KEY)
        if (appKey.isNullOrBlank()) {
            Log.e("AdSdk", "Tapsell is not started: the manifest has no meta-data $APPLICATION_KEY")
            return false
        }
        TapsellInternals.mediationApplicationId = appKey
        AppContainer.instance = ContextHolder(context)
        start(context)
        return true
    }

    private fun start(context: Context) {
        val started = mutableSetOf<String>()
        val initializers = mutableListOf<TapsellComponentInitializer>()
        var pending = ComponentDescriptors.descriptors
        while (true) {
            val ready = pending.filter { started.containsAll(it.dependencies) }
            if (ready.isEmpty()) break
            for (descriptor in ready) {
                val initializer = descriptor.newInitializer() as TapsellComponentInitializer?
                if (initializer == null) {
                    Log.w("AdSdk", "Tapsell component ${descriptor.name} is not in this build")
                    continue
                }
                try {
                    initializer.preInitialize(context)
                    initializers += initializer
                    started += descriptor.name
                } catch (e: Exception) {
                    Log.e("AdSdk", "Tapsell component ${descriptor.name} could not be started", e)
                }
            }
            pending = pending - ready.toSet()
        }
        pending.forEach { Log.w("AdSdk", "Tapsell component ${it.name} is not started: it needs ${it.dependencies}") }
        initializers.forEach { it.postInitialize(context) }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        const val APPLICATION_KEY = "ir.tapsell.mediation.APPLICATION_KEY"
    }
}

/*
 * Declares the single Room database that holds every local table, from content and categories to
 * teams, history, banners, news, omens, songs and internet packages. Callers get it through
 * getDatabase, which builds it once from a bundled asset file and then returns the same instance.
 * Each table is reached through the abstract DAO properties, which Room implements.
 */
package com.welrevex.adabazi.data.local

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.welrevex.adabazi.data.local.dao.BannerDao
import com.welrevex.adabazi.data.local.dao.CategoryDao
import com.welrevex.adabazi.data.local.dao.ContentAdabaziDao
import com.welrevex.adabazi.data.local.dao.ContentBoomDao
import com.welrevex.adabazi.data.local.dao.HistoryDao
import com.welrevex.adabazi.data.local.dao.NewsDao
import com.welrevex.adabazi.data.local.dao.OmenDao
import com.welrevex.adabazi.data.local.dao.SongDao
import com.welrevex.adabazi.data.local.dao.TeamsDao
import com.welrevex.adabazi.data.local.dao.payment.InternetDao
import com.welrevex.adabazi.data.local.model.BannerDB
import com.welrevex.adabazi.data.local.model.CategoryDB
import com.welrevex.adabazi.data.local.model.ContentAdabaziDB
import com.welrevex.adabazi.data.local.model.ContentBoomDB
import com.welrevex.adabazi.data.local.model.HistoryDB
import com.welrevex.adabazi.data.local.model.NewsDB
import com.welrevex.adabazi.data.local.model.OmenDB
import com.welrevex.adabazi.data.local.model.SongDB
import com.welrevex.adabazi.data.local.model.TeamsDB
import com.welrevex.adabazi.data.local.model.payment.InternetDB

/**
 * Each listed entity becomes a table, and the bundled asset must contain matching tables or Room
 * rejects it on open. Version 1 has no migrations, so raising the version needs a migration added
 * to the builder.
 */
@Database(
    entities = [
        ContentAdabaziDB::class,
        CategoryDB::class,
        TeamsDB::class,
        HistoryDB::class,
        BannerDB::class,
        NewsDB::class,
        OmenDB::class,
        ContentBoomDB::class,
        SongDB::class,
        InternetDB::class
    ],
    version = 1,
    exportSchema = false
)
abstract class ContentDatabase : RoomDatabase() {

    /**
     * Room generates the implementations of these DAO getters.
     */
    abstract val adabaziContent: ContentAdabaziDao
    abstract val category: CategoryDao
    abstract val teams: TeamsDao
    abstract val history: HistoryDao
    abstract val banner: BannerDao
    abstract val news: NewsDao
    abstract val omen: OmenDao
    abstract val boomContent: ContentBoomDao
    abstract val song: SongDao
    abstract val internet: InternetDao

    companion object {
        /**
         * Volatile so that an instance built on one thread is seen by threads reading it outside
         * the lock.
         */
        @Volatile
        private var INSTANCE: ContentDatabase? = null

        fun getDatabase(context: Context): ContentDatabase {
            // Once an instance exists, this fast path skips locking, while the lock on the
            // companion object serialises the first build.
            return INSTANCE ?: synchronized(this) {
                // The database is pre-populated from the bundled asset file
                val instance =
                    Room.databaseBuilder(context, ContentDatabase::class.java, "database1.db")
                        .createFromAsset("database1.db")
                        .build()
                // Caching the instance here sends later calls down the fast path. createFromAsset
                // copies the asset only when no database file exists yet, so rows written
                // afterwards survive restarts.
                INSTANCE = instance
                instance
            }
        }
    }

}

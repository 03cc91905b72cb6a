/*
 * Builds Room's open helper around a delegate that can create, drop and check the ten tables, and
 * hands out one DAO instance per interface on demand. When the file opens, RoomOpenHelper picks
 * the path: createAllTables for a new file, onValidateSchema to check an existing file's tables,
 * then onOpen, which stores the database and starts change tracking. The invalidation tracker
 * lists the same ten table names so DAO Flowables re-query after writes, and clearAllTables
 * empties all of them in one transaction.
 */
package com.welrevex.adabazi.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welrevex.adabazi.data.local.dao.BannerDao;
import com.welrevex.adabazi.data.local.dao.BannerDao_Impl;
import com.welrevex.adabazi.data.local.dao.CategoryDao;
import com.welrevex.adabazi.data.local.dao.CategoryDao_Impl;
import com.welrevex.adabazi.data.local.dao.ContentAdabaziDao;
import com.welrevex.adabazi.data.local.dao.ContentAdabaziDao_Impl;
import com.welrevex.adabazi.data.local.dao.ContentBoomDao;
import com.welrevex.adabazi.data.local.dao.ContentBoomDao_Impl;
import com.welrevex.adabazi.data.local.dao.HistoryDao;
import com.welrevex.adabazi.data.local.dao.HistoryDao_Impl;
import com.welrevex.adabazi.data.local.dao.NewsDao;
import com.welrevex.adabazi.data.local.dao.NewsDao_Impl;
import com.welrevex.adabazi.data.local.dao.OmenDao;
import com.welrevex.adabazi.data.local.dao.OmenDao_Impl;
import com.welrevex.adabazi.data.local.dao.SongDao;
import com.welrevex.adabazi.data.local.dao.SongDao_Impl;
import com.welrevex.adabazi.data.local.dao.TeamsDao;
import com.welrevex.adabazi.data.local.dao.TeamsDao_Impl;
import com.welrevex.adabazi.data.local.dao.payment.InternetDao;
import com.welrevex.adabazi.data.local.dao.payment.InternetDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database behind ContentDatabase, which Room.databaseBuilder finds by the _Impl suffix.
 * Version 1 with the ten tables below. The bundled asset database1.db holds exactly these CREATE
 * TABLE statements (user_version 1), so a copied asset passes onValidateSchema, and Room then
 * writes its identity hash into room_master_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDatabase_Impl extends ContentDatabase {
  // Each DAO is built lazily by its getter and then reused; volatile makes a DAO that one thread
  // fully constructed visible to other threads that read the field outside the lock.
  private volatile ContentAdabaziDao _contentAdabaziDao;

  private volatile CategoryDao _categoryDao;

  private volatile TeamsDao _teamsDao;

  private volatile HistoryDao _historyDao;

  private volatile BannerDao _bannerDao;

  private volatile NewsDao _newsDao;

  private volatile OmenDao _omenDao;

  private volatile ContentBoomDao _contentBoomDao;

  private volatile SongDao _songDao;

  private volatile InternetDao _internetDao;

  // Called once by RoomDatabase.init with the builder's configuration; the helper returned here
  // opens the file through the RoomOpenHelper callback below, which routes create, upgrade and
  // open events to the delegate.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version: RoomOpenHelper compares it with the file's user_version, so a
    // file already at version 1 opens as is, while a file at another non-zero version goes through
    // the builder's migration handling.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // All five columns are NOT NULL, so a row with a null content is rejected by SQLite;
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_adabazi` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `score` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `visibility` INTEGER NOT NULL)");
        // image is the only nullable column of category; every other column, color_code included,
        // must have a value on each insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fa_name` TEXT NOT NULL, `en_name` TEXT NOT NULL, `design_type` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `score` INTEGER NOT NULL, `image` TEXT, `color_code` TEXT NOT NULL)");
        // history_id is a plain integer with no FOREIGN KEY clause, so SQLite neither checks it
        // against history nor removes teams rows when their history row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `teams` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `score` INTEGER NOT NULL, `position` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `proverb_state` INTEGER NOT NULL, `history_id` INTEGER NOT NULL)");
        // created_at is plain TEXT, so SQLite compares its values as strings, not as dates.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `game_type` INTEGER NOT NULL, `name` TEXT NOT NULL, `count_player` INTEGER NOT NULL, `count_round` INTEGER NOT NULL, `more_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `created_at` TEXT NOT NULL)");
        // Only cover is required; action, title, color and animation may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `banner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action` TEXT, `title` TEXT, `color` TEXT, `cover` TEXT NOT NULL, `animation` TEXT)");
        // news requires author, message, place, created_at and visibility; the two actions, cover
        // and color may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `author` TEXT NOT NULL, `message` TEXT NOT NULL, `place` INTEGER NOT NULL, `first_action` TEXT, `second_action` TEXT, `cover` TEXT, `color` TEXT, `created_at` TEXT NOT NULL, `visibility` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `omen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `translation` TEXT NOT NULL, `visibility` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_boom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `visibility` INTEGER NOT NULL)");
        // The entity behind this table is SongDB, read through SongDao, while the table itself is
        // named content_song.
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_song` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `singer` TEXT NOT NULL, `score` INTEGER NOT NULL, `visibility` INTEGER NOT NULL)");
        // Unlike the other tables, internet's key is a TEXT id declared as a table constraint with
        // no AUTOINCREMENT, so each row's id comes from the inserting code, and a repeated id
        // collides with the row that already has it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `internet` (`id` TEXT NOT NULL, `title` TEXT, `name` TEXT, `amount` TEXT, `internet_type` TEXT, `sim_type` TEXT, `operator` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the schema's identity hash; RoomOpenHelper reads it on every
        // open and compares it with the hash passed to its constructor below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps exactly one row, so running this again after
        // a destructive rebuild overwrites the hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c85875df7e10bc6a9236255dc41caad')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `content_adabazi`");
        db.execSQL("DROP TABLE IF EXISTS `category`");
        db.execSQL("DROP TABLE IF EXISTS `teams`");
        db.execSQL("DROP TABLE IF EXISTS `history`");
        db.execSQL("DROP TABLE IF EXISTS `banner`");
        db.execSQL("DROP TABLE IF EXISTS `news`");
        db.execSQL("DROP TABLE IF EXISTS `omen`");
        db.execSQL("DROP TABLE IF EXISTS `content_boom`");
        db.execSQL("DROP TABLE IF EXISTS `content_song`");
        db.execSQL("DROP TABLE IF EXISTS `internet`");
        // mCallbacks is copied to a local once so that the null check and the loop use the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each callback registered on the builder learns that the old data was discarded.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before anything else so that the invalidation tracker and the builder's
        // onOpen callbacks can run queries through this database object.
        mDatabase = db;
        // Prepares the tracker on this connection so that writes to the listed tables from then on
        // are noticed.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops Room's FTS content-sync triggers before migrations run; none of the ten tables is
        // created as an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares every table with what the entities expect: column names, type affinity, NOT NULL
      // and primary key position. A copied asset that differs fails here instead of at a query.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsContentAdabazi = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, declared type, NOT NULL, primary-key position (1 for the
        // single key column, 0 otherwise), default value (none here) and origin; here id is
        // expected as a NOT NULL INTEGER at key position 1, as in createAllTables.
        _columnsContentAdabazi.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentAdabazi.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentAdabazi.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentAdabazi.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentAdabazi.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both expected sets are empty: the entity declares no foreign keys and no indices for
        // content_adabazi.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentAdabazi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentAdabazi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentAdabazi = new TableInfo("content_adabazi", _columnsContentAdabazi, _foreignKeysContentAdabazi, _indicesContentAdabazi);
        final TableInfo _existingContentAdabazi = TableInfo.read(db, "content_adabazi");
        // The method returns at the first table that differs, so only one mismatch is reported per
        // open even when several tables disagree.
        if (!_infoContentAdabazi.equals(_existingContentAdabazi)) {
          // A failed result carries the table, its entity class and both layouts; RoomOpenHelper
          // turns it into an exception that stops the open.
          return new RoomOpenHelper.ValidationResult(false, "content_adabazi(com.welrevex.adabazi.data.local.model.ContentAdabaziDB).\n"
                  + " Expected:\n" + _infoContentAdabazi + "\n"
                  + " Found:\n" + _existingContentAdabazi);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(8);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("fa_name", new TableInfo.Column("fa_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("en_name", new TableInfo.Column("en_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("design_type", new TableInfo.Column("design_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // image is the only category column expected to allow NULL (false), as in its CREATE
        // statement; a file where image is NOT NULL fails here.
        _columnsCategory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("color_code", new TableInfo.Column("color_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(com.welrevex.adabazi.data.local.model.CategoryDB).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsTeams = new HashMap<String, TableInfo.Column>(7);
        _columnsTeams.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("proverb_state", new TableInfo.Column("proverb_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // history_id is expected as a plain NOT NULL INTEGER; because the foreign-key set below is
        // empty, a file that adds a foreign key on this column does not match.
        _columnsTeams.put("history_id", new TableInfo.Column("history_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeams = new TableInfo("teams", _columnsTeams, _foreignKeysTeams, _indicesTeams);
        final TableInfo _existingTeams = TableInfo.read(db, "teams");
        if (!_infoTeams.equals(_existingTeams)) {
          return new RoomOpenHelper.ValidationResult(false, "teams(com.welrevex.adabazi.data.local.model.TeamsDB).\n"
                  + " Expected:\n" + _infoTeams + "\n"
                  + " Found:\n" + _existingTeams);
        }
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("game_type", new TableInfo.Column("game_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("count_player", new TableInfo.Column("count_player", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("count_round", new TableInfo.Column("count_round", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("more_time", new TableInfo.Column("more_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // created_at is expected with TEXT affinity; a file that declares it DATETIME gets NUMERIC
        // affinity under SQLite's rules and does not match.
        _columnsHistory.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(com.welrevex.adabazi.data.local.model.HistoryDB).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(6);
        _columnsBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cover is the only required TEXT column of banner; the other four text columns are
        // expected to be nullable.
        _columnsBanner.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("animation", new TableInfo.Column("animation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanner = new TableInfo("banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
        final TableInfo _existingBanner = TableInfo.read(db, "banner");
        if (!_infoBanner.equals(_existingBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "banner(com.welrevex.adabazi.data.local.model.BannerDB).\n"
                  + " Expected:\n" + _infoBanner + "\n"
                  + " Found:\n" + _existingBanner);
        }
        // Ten columns: place, visibility, author, message and created_at must be NOT NULL in the
        // file as well, and the other four text columns nullable.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(10);
        _columnsNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("place", new TableInfo.Column("place", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("first_action", new TableInfo.Column("first_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("second_action", new TableInfo.Column("second_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(db, "news");
        if (!_infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "news(com.welrevex.adabazi.data.local.model.NewsDB).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // omen expects content and translation as NOT NULL TEXT, next to the key and visibility.
        final HashMap<String, TableInfo.Column> _columnsOmen = new HashMap<String, TableInfo.Column>(4);
        _columnsOmen.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOmen.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOmen.put("translation", new TableInfo.Column("translation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOmen.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOmen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOmen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOmen = new TableInfo("omen", _columnsOmen, _foreignKeysOmen, _indicesOmen);
        final TableInfo _existingOmen = TableInfo.read(db, "omen");
        if (!_infoOmen.equals(_existingOmen)) {
          return new RoomOpenHelper.ValidationResult(false, "omen(com.welrevex.adabazi.data.local.model.OmenDB).\n"
                  + " Expected:\n" + _infoOmen + "\n"
                  + " Found:\n" + _existingOmen);
        }
        // content_boom is the smallest table: only the key, content and visibility.
        final HashMap<String, TableInfo.Column> _columnsContentBoom = new HashMap<String, TableInfo.Column>(3);
        _columnsContentBoom.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentBoom.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentBoom.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentBoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentBoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentBoom = new TableInfo("content_boom", _columnsContentBoom, _foreignKeysContentBoom, _indicesContentBoom);
        final TableInfo _existingContentBoom = TableInfo.read(db, "content_boom");
        if (!_infoContentBoom.equals(_existingContentBoom)) {
          return new RoomOpenHelper.ValidationResult(false, "content_boom(com.welrevex.adabazi.data.local.model.ContentBoomDB).\n"
                  + " Expected:\n" + _infoContentBoom + "\n"
                  + " Found:\n" + _existingContentBoom);
        }
        // The table checked here is content_song, whose entity is SongDB; renaming either side
        // means changing createAllTables, this block and the tracker's list together.
        final HashMap<String, TableInfo.Column> _columnsContentSong = new HashMap<String, TableInfo.Column>(5);
        _columnsContentSong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentSong.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentSong.put("singer", new TableInfo.Column("singer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentSong.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentSong.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentSong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentSong = new TableInfo("content_song", _columnsContentSong, _foreignKeysContentSong, _indicesContentSong);
        final TableInfo _existingContentSong = TableInfo.read(db, "content_song");
        if (!_infoContentSong.equals(_existingContentSong)) {
          return new RoomOpenHelper.ValidationResult(false, "content_song(com.welrevex.adabazi.data.local.model.SongDB).\n"
                  + " Expected:\n" + _infoContentSong + "\n"
                  + " Found:\n" + _existingContentSong);
        }
        final HashMap<String, TableInfo.Column> _columnsInternet = new HashMap<String, TableInfo.Column>(7);
        // internet's key is TEXT rather than INTEGER, still at position 1, and every other column
        // is expected to be nullable.
        _columnsInternet.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternet.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternet.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternet.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternet.put("internet_type", new TableInfo.Column("internet_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternet.put("sim_type", new TableInfo.Column("sim_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternet.put("operator", new TableInfo.Column("operator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInternet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInternet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInternet = new TableInfo("internet", _columnsInternet, _foreignKeysInternet, _indicesInternet);
        final TableInfo _existingInternet = TableInfo.read(db, "internet");
        if (!_infoInternet.equals(_existingInternet)) {
          return new RoomOpenHelper.ValidationResult(false, "internet(com.welrevex.adabazi.data.local.model.payment.InternetDB).\n"
                  + " Expected:\n" + _infoInternet + "\n"
                  + " Found:\n" + _existingInternet);
        }
        // Reached only when all ten tables matched; RoomOpenHelper then goes on with the open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c85875df7e10bc6a9236255dc41caad", "6c85875df7e10bc6a9236255dc41caad");
    // The file name comes from the builder's configuration; the callback above is attached so that
    // every create, upgrade and open goes through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration, either the one set on the builder or Room's default,
    // makes the concrete helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // These names are the ones every DAO passes to RxRoom.createFlowable; a write to one of them
  // makes the Flowables that name it query again.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here is an FTS shadow table and no database view is
    // declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Adding or renaming a table needs the same change here, since the tracker knows only the
    // names listed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "content_adabazi","category","teams","history","banner","news","omen","content_boom","content_song","internet");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes share one transaction: either every table is emptied or, if a statement
      // fails, none of them is.
      super.beginTransaction();
      // DELETE without WHERE removes every row but keeps the AUTOINCREMENT counters in
      // sqlite_sequence, so new ids continue after the old highest ones.
      _db.execSQL("DELETE FROM `content_adabazi`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `teams`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `banner`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `omen`");
      _db.execSQL("DELETE FROM `content_boom`");
      _db.execSQL("DELETE FROM `content_song`");
      _db.execSQL("DELETE FROM `internet`");
      // Success is marked only after the last DELETE, so an exception from any of them skips it
      // and endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes into the main file so that the following
      // VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while the caller is still inside an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its generated implementation needs, so Room
    // can check the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContentAdabaziDao.class, ContentAdabaziDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamsDao.class, TeamsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BannerDao.class, BannerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsDao.class, NewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OmenDao.class, OmenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentBoomDao.class, ContentBoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SongDao.class, SongDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InternetDao.class, InternetDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ContentAdabaziDao getAdabaziContent() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock makes two threads racing here still get one shared instance.
    if (_contentAdabaziDao != null) {
      return _contentAdabaziDao;
    } else {
      synchronized(this) {
        if(_contentAdabaziDao == null) {
          _contentAdabaziDao = new ContentAdabaziDao_Impl(this);
        }
        // Returning inside the lock hands back whichever instance this thread or an earlier thread
        // stored.
        return _contentAdabaziDao;
      }
    }
  }

  @Override
  public CategoryDao getCategory() {
    // Same lazy single-instance pattern as getAdabaziContent; the DAO is built with this database,
    // so it shares its connection and invalidation tracker.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public TeamsDao getTeams() {
    if (_teamsDao != null) {
      return _teamsDao;
    } else {
      synchronized(this) {
        if(_teamsDao == null) {
          _teamsDao = new TeamsDao_Impl(this);
        }
        return _teamsDao;
      }
    }
  }

  @Override
  public HistoryDao getHistory() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public BannerDao getBanner() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }

  @Override
  public NewsDao getNews() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  @Override
  public OmenDao getOmen() {
    if (_omenDao != null) {
      return _omenDao;
    } else {
      synchronized(this) {
        if(_omenDao == null) {
          _omenDao = new OmenDao_Impl(this);
        }
        return _omenDao;
      }
    }
  }

  @Override
  public ContentBoomDao getBoomContent() {
    if (_contentBoomDao != null) {
      return _contentBoomDao;
    } else {
      synchronized(this) {
        if(_contentBoomDao == null) {
          _contentBoomDao = new ContentBoomDao_Impl(this);
        }
        return _contentBoomDao;
      }
    }
  }

  @Override
  public SongDao getSong() {
    if (_songDao != null) {
      return _songDao;
    } else {
      synchronized(this) {
        if(_songDao == null) {
          _songDao = new SongDao_Impl(this);
        }
        return _songDao;
      }
    }
  }

  @Override
  public InternetDao getInternet() {
    // The last of the ten getters; a new DAO added to ContentDatabase needs its own volatile field
    // and a getter of this same shape.
    if (_internetDao != null) {
      return _internetDao;
    } else {
      synchronized(this) {
        if(_internetDao == null) {
          _internetDao = new InternetDao_Impl(this);
        }
        return _internetDao;
      }
    }
  }
}

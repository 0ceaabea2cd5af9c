/*
 * Supplies the Room pieces for building the database: the version number, the single 1-to-2
 * migration and a callback with no overrides.
 */
package dbmigration

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema versions of MovieDatabase. Version 2 adds the CdnBean table.
 */
object DatabaseMigrations {

    const val CUR_VERSION: Int = 2

    fun migration(): Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Room checks the migrated schema, so this SQL must match the CdnBean entity's
            // columns, types, NOT NULL and key exactly or opening throws; IF NOT EXISTS lets it
            // run over a table that is already there.
            db.execSQL("CREATE TABLE IF NOT EXISTS `CdnBean` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `link` TEXT NOT NULL, `movieId` INTEGER NOT NULL, `srt` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    fun callback(): RoomDatabase.Callback = object : RoomDatabase.Callback() {}
}

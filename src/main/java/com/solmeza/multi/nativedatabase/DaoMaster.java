/*
 * Defines the greenDAO schema at version 4 and keeps three lists of the same DAO classes in step:
 * createAllTables, dropAllTables and the constructor's registrations. The constructor's registry
 * is what newSession hands to each DaoSession, so a DAO left out of it is unreachable through
 * sessions. OpenHelper builds every table on a fresh database. DevOpenHelper upgrades an existing
 * one by calling doSql once per version step, so each case in doSql must move the schema from that
 * version to the next.
 */
package com.solmeza.multi.nativedatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solmeza.multi.util.DebugLog;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
	/**
	 * This single value goes both to AbstractDaoMaster and to SQLiteOpenHelper; raising it makes
	 * Android call onUpgrade, which then needs a doSql case for the previous version.
	 */
	public static final int SCHEMA_VERSION = 4;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		// onCreate passes false here because a brand-new database has no tables yet.
		AlarmNotifyDao.createTable(db, ifNotExists);
		LongSitDao.createTable(db, ifNotExists);
		UserinfosDao.createTable(db, ifNotExists);
		BasicInfosDao.createTable(db, ifNotExists);
		UserDeivceDao.createTable(db, ifNotExists);
		AntilostInfosDao.createTable(db, ifNotExists);
		UnitsDao.createTable(db, ifNotExists);
		RealTimeHealthDataDao.createTable(db, ifNotExists);
		UpHandGestrueDao.createTable(db, ifNotExists);
		HealthSportDao.createTable(db, ifNotExists);
		HealthSportItemDao.createTable(db, ifNotExists);
		healthSleepDao.createTable(db, ifNotExists);
		healthSleepItemDao.createTable(db, ifNotExists);
		HealthHeartRateDao.createTable(db, ifNotExists);
		HealthHeartRateItemDao.createTable(db, ifNotExists);
		FindPhoneOnOffDao.createTable(db, ifNotExists);
		FunctionInfosDao.createTable(db, ifNotExists);
		NoticeOnOffDao.createTable(db, ifNotExists);
		DisplayModeDao.createTable(db, ifNotExists);
		DoNotDisturbDao.createTable(db, ifNotExists);
		MusicOnoffDao.createTable(db, ifNotExists);
		HeartRateIntervalDao.createTable(db, ifNotExists);
		HeartRateModeDao.createTable(db, ifNotExists);
		HandParamDao.createTable(db, ifNotExists);
		ActivityDataDao.createTable(db, ifNotExists);
		HealthBloodPressedDao.createTable(db, ifNotExists);
		HealthBloodPressedItemDao.createTable(db, ifNotExists);
		HealthBloodPressedItemAvgDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		// Mirrors createAllTables table for table, so a newly added DAO belongs in both lists.
		AlarmNotifyDao.dropTable(db, ifExists);
		LongSitDao.dropTable(db, ifExists);
		UserinfosDao.dropTable(db, ifExists);
		BasicInfosDao.dropTable(db, ifExists);
		UserDeivceDao.dropTable(db, ifExists);
		AntilostInfosDao.dropTable(db, ifExists);
		UnitsDao.dropTable(db, ifExists);
		RealTimeHealthDataDao.dropTable(db, ifExists);
		UpHandGestrueDao.dropTable(db, ifExists);
		HealthSportDao.dropTable(db, ifExists);
		HealthSportItemDao.dropTable(db, ifExists);
		healthSleepDao.dropTable(db, ifExists);
		healthSleepItemDao.dropTable(db, ifExists);
		HealthHeartRateDao.dropTable(db, ifExists);
		HealthHeartRateItemDao.dropTable(db, ifExists);
		FindPhoneOnOffDao.dropTable(db, ifExists);
		FunctionInfosDao.dropTable(db, ifExists);
		NoticeOnOffDao.dropTable(db, ifExists);
		DisplayModeDao.dropTable(db, ifExists);
		DoNotDisturbDao.dropTable(db, ifExists);
		MusicOnoffDao.dropTable(db, ifExists);
		HeartRateIntervalDao.dropTable(db, ifExists);
		HeartRateModeDao.dropTable(db, ifExists);
		HandParamDao.dropTable(db, ifExists);
		ActivityDataDao.dropTable(db, ifExists);
		HealthBloodPressedDao.dropTable(db, ifExists);
		HealthBloodPressedItemDao.dropTable(db, ifExists);
		HealthBloodPressedItemAvgDao.dropTable(db, ifExists);
	}

	/** Applies the schema changes that lead from the given version to the next one. */
	public static void doSql(int upOldVersion, SQLiteDatabase db) {
		// The argument is the version being left, not the target. For example, an upgrade from 2
		// to 4 runs case 2 and then case 3; a version with no case, such as 4, changes nothing.
		switch (upOldVersion) {
		case 1:
			DebugLog.d("doSql=" + upOldVersion);
			// Version 1 lacked the activity table, so it is created here with raw SQL rather than
			// through ActivityDataDao.createTable.
			db.execSQL("CREATE TABLE \"ACTIVITY_DATA\" (\"D_ID\" INTEGER NOT NULL ,\"DATE\" INTEGER NOT NULL ,\"ACTIVITY_DATA\" TEXT);");
			break;
		case 2:
			DebugLog.d("doSql=" + upOldVersion);
			// The table is rebuilt rather than altered in place: the old one is renamed out of the
			// way so a new table with the extra NOT NULL CALENDARON_OFF column can take its name.
			db.execSQL("ALTER TABLE NOTICE_ON_OFF RENAME TO T_NOTICE_ON_OFF");
			db.execSQL("CREATE TABLE \"NOTICE_ON_OFF\" (\"D_ID\" INTEGER PRIMARY KEY NOT NULL ,\"CALLON_OFF\" INTEGER NOT NULL ,\"MSGON_OFF\" INTEGER NOT NULL ,\"EMAILON_OFF\" INTEGER NOT NULL ,\"WXON_OFF\" INTEGER NOT NULL ,\"QQON_OFF\" INTEGER NOT NULL ,\"WEIBOON_OFF\" INTEGER NOT NULL ,\"FACEBOOKON_OFF\" INTEGER NOT NULL ,\"TWITTERON_OFF\" INTEGER NOT NULL ,\"WHATSAPPON_OFF\" INTEGER NOT NULL ,\"MESSENGERON_OFF\" INTEGER NOT NULL ,\"INSTAGRAMON_OFF\" INTEGER NOT NULL ,\"LINKEDINON_OFF\" INTEGER NOT NULL ,\"CALENDARON_OFF\" INTEGER NOT NULL );");
			// Copies every existing row and fills the new CALENDARON_OFF column with the literal
			// "false" for each one, since the old table has no such column.
			db.execSQL("insert into NOTICE_ON_OFF(D_ID, CALLON_OFF, MSGON_OFF, EMAILON_OFF, WXON_OFF, QQON_OFF, WEIBOON_OFF, FACEBOOKON_OFF, TWITTERON_OFF, WHATSAPPON_OFF, MESSENGERON_OFF, INSTAGRAMON_OFF, LINKEDINON_OFF, CALENDARON_OFF) select D_ID, CALLON_OFF, MSGON_OFF, EMAILON_OFF, WXON_OFF, QQON_OFF, WEIBOON_OFF, FACEBOOKON_OFF, TWITTERON_OFF, WHATSAPPON_OFF, MESSENGERON_OFF, INSTAGRAMON_OFF, LINKEDINON_OFF, \"false\" from T_NOTICE_ON_OFF");
			// Runs only after the copy, because the renamed table is the sole source of the old
			// rows.
			db.execSQL("DROP TABLE T_NOTICE_ON_OFF");
			break;
		case 3:
			// Version 3 only gains the three blood-pressure tables, so each DAO class is handed to
			// DBMigHelper.onAddTable and no existing data is touched.
			DBMigHelper migHelper = new DBMigHelper();
			migHelper.onAddTable(db, HealthBloodPressedDao.class);
			migHelper.onAddTable(db, HealthBloodPressedItemDao.class);
			migHelper.onAddTable(db, HealthBloodPressedItemAvgDao.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Each registerDaoClass call adds a DaoConfig to daoConfigMap, which both newSession overloads
	 * pass on, so this list must contain every DAO that sessions are expected to serve.
	 */
	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(AlarmNotifyDao.class);
		registerDaoClass(LongSitDao.class);
		registerDaoClass(UserinfosDao.class);
		registerDaoClass(BasicInfosDao.class);
		registerDaoClass(UserDeivceDao.class);
		registerDaoClass(AntilostInfosDao.class);
		registerDaoClass(UnitsDao.class);
		registerDaoClass(RealTimeHealthDataDao.class);
		registerDaoClass(UpHandGestrueDao.class);
		registerDaoClass(HealthSportDao.class);
		registerDaoClass(HealthSportItemDao.class);
		registerDaoClass(healthSleepDao.class);
		registerDaoClass(healthSleepItemDao.class);
		registerDaoClass(HealthHeartRateDao.class);
		registerDaoClass(HealthHeartRateItemDao.class);
		registerDaoClass(FindPhoneOnOffDao.class);
		registerDaoClass(FunctionInfosDao.class);
		registerDaoClass(NoticeOnOffDao.class);
		registerDaoClass(DisplayModeDao.class);
		registerDaoClass(DoNotDisturbDao.class);
		registerDaoClass(MusicOnoffDao.class);
		registerDaoClass(HeartRateIntervalDao.class);
		registerDaoClass(HeartRateModeDao.class);
		registerDaoClass(HandParamDao.class);
		registerDaoClass(ActivityDataDao.class);
		registerDaoClass(HealthBloodPressedDao.class);
		registerDaoClass(HealthBloodPressedItemDao.class);
		registerDaoClass(HealthBloodPressedItemAvgDao.class);
	}

	@Override
	public DaoSession newSession() {
		// Uses session identity scope, so within one DaoSession the same row loads as the same
		// entity object.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	/**
	 * Calls {@link #createAllTables(SQLiteDatabase, boolean)} in
	 * {@link #onCreate(SQLiteDatabase)}.
	 */
	public static abstract class OpenHelper extends SQLiteOpenHelper {

		/**
		 * Passing SCHEMA_VERSION lets SQLiteOpenHelper compare it with the version stored in the
		 * database and choose between onCreate and onUpgrade.
		 */
		public OpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("greenDAO", "Creating tables for schema version "
					+ SCHEMA_VERSION);
			// Builds the current version-4 schema directly, so a fresh install never goes through
			// the doSql migrations.
			createAllTables(db, false);
		}
	}

	/** Upgrades the schema by running each version's migration in turn. */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion
					+ " to " + newVersion + " by dropping all tables");
			DebugLog.d("oldVersion===" + oldVersion + ",newVersion==="
					+ newVersion);
			// The loop runs from oldVersion up to newVersion minus one. For example, an upgrade
			// from 1 to 4 calls doSql(1), doSql(2) and doSql(3) in that order, and each step
			// relies on the schema the previous one left behind.
			if (newVersion > 1) {
				for (int i = oldVersion; i < newVersion; i++) {
					doSql(i, db);
				}
			}
		}
	}

}

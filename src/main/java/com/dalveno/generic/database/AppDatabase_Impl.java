/*
 * Implements the app's Room database. It creates, drops, validates and clears 27 SQLite tables,
 * and hands out one lazily built DAO object per accessor, each bound to this database. Room calls
 * createOpenHelper while building the database. The RoomOpenHelper wired up there runs
 * createAllTables on a fresh file, dropAllTables then createAllTables on a destructive migration,
 * onValidateSchema after migrations, and onOpen on every open. onOpen stores the connection in
 * mDatabase and starts the invalidation tracker from createInvalidationTracker. The DDL strings,
 * the expected TableInfo maps, the identity hash and the tracker's table list all describe one
 * schema and must change together.
 */
package com.dalveno.generic.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import dao.AppLogDao;
import dao.AppLogDaoImpl;
import dao.CustomerMarketDao;
import dao.CustomerMarketDaoImpl;
import dao.CustomerTypeDao;
import dao.CustomerTypeDaoImpl;
import dao.EventLogDao;
import dao.EventLogDaoImpl;
import dao.MarketDao;
import dao.MarketDaoImpl;
import dao.NotificationDao;
import dao.NotificationDaoImpl;
import dao.ProductBrandDao;
import dao.ProductBrandDaoImpl;
import dao.ProductDao;
import dao.ProductDaoImpl;
import dao.ProductGroupDao;
import dao.ProductGroupDaoImpl;
import dao.ProductLineDao;
import dao.ProductLineDaoImpl;
import dao.ProductTypeDao;
import dao.ProductTypeDaoImpl;
import dao.ProjectConsultantDao;
import dao.ProjectConsultantDaoImpl;
import dao.ProjectDemandDocumentTypeDao;
import dao.ProjectDemandDocumentTypeDaoImpl;
import dao.ProjectStatusDao;
import dao.ProjectStatusDaoImpl;
import dao.SavedEngagementDao;
import dao.SavedEngagementDaoImpl;
import dao.SharedPrefDao;
import dao.SharedPrefDaoImpl;
import dao.SiteDao;
import app.dao.SiteDaoImpl;
import dao.SiteOwnerTypeDao;
import dao.SiteOwnerTypeDaoImpl;
import dao.SiteTypeDao;
import dao.SiteTypeDaoImpl;
import dao.TourTypeDao;
import dao.TourTypeDaoImpl;
import dao.UserDao;
import dao.UserDaoImpl;
import dao.UserRoleDao;
import dao.UserRoleDaoImpl;
import dao.VisitStatusDao;
import dao.VisitStatusDaoImpl;
import dao.VisitTypeDao;
import dao.VisitTypeDaoImpl;
import dao.VisitTypeFieldDao;
import dao.VisitTypeFieldDaoImpl;
import sync.SyncDao;
import sync.SyncDaoImpl;

/**
 * Owns the schema for 27 tables plus one cached DAO per accessor. Every DAO built here receives
 * this instance in its constructor, so all DAOs work through the same open helper, transactions
 * and invalidation tracker. All warnings are suppressed for the whole class.
 */
@SuppressWarnings("all")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each volatile DAO field stays null until its getter first runs, then keeps that one instance
   * for the life of this database object. Being volatile lets the unlocked null check in the
   * getter see a fully constructed object published by another thread.
   */
  private volatile SiteDao siteDao;

  /**
   * Filled by marketDao(), under the same lazy, build-once rule as every other DAO field in this
   * class.
   */
  private volatile MarketDao marketDao;

  private volatile ProjectStatusDao projectStatusDao;

  /**
   * Declared as ProjectConsultantDao. cyvoRixDao() fills it with a ProjectConsultantDaoImpl, and
   * callers reach it only through that getter.
   */
  private volatile ProjectConsultantDao cyvoRixDao;

  private volatile UserDao userDao;

  private volatile UserRoleDao userRoleDao;

  private volatile VisitTypeDao visitTypeDao;

  private volatile VisitStatusDao visitStatusDao;

  /**
   * Filled by savedEngagementDao(). It stays null until that getter is first called.
   */
  private volatile SavedEngagementDao savedEngagementDao;

  private volatile AppLogDao appLogDao;

  private volatile EventLogDao eventLogDao;

  private volatile NotificationDao notificationDao;

  private volatile ProductDao productDao;

  private volatile ProductGroupDao productGroupDao;

  private volatile ProductBrandDao productBrandDao;

  private volatile ProductLineDao productLineDao;

  private volatile ProductTypeDao productTypeDao;

  /**
   * Declared as ProjectDemandDocumentTypeDao. brareZaDocumentTypeDao() fills it with a
   * ProjectDemandDocumentTypeDaoImpl.
   */
  private volatile ProjectDemandDocumentTypeDao brareZaDocumentTypeDao;

  private volatile SharedPrefDao sharedPrefDao;

  /**
   * Declared as SiteOwnerTypeDao. jalsaTroDao() fills it with a SiteOwnerTypeDaoImpl.
   */
  private volatile SiteOwnerTypeDao jalsaTroDao;

  private volatile SiteTypeDao siteTypeDao;

  private volatile TourTypeDao tourTypeDao;

  private volatile VisitTypeFieldDao visitTypeFieldDao;

  private volatile CustomerMarketDao customerMarketDao;

  private volatile CustomerTypeDao customerTypeDao;

  /**
   * SyncDao comes from the sync package rather than dao, yet it is cached and built the same way
   * as the other DAO fields.
   */
  private volatile SyncDao syncDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for every connection. The RoomOpenHelper
   * callback carries schema version 31, the table DDL, the validation and lifecycle hooks, and two
   * hash strings it checks against the file. The configured factory creates the concrete helper
   * around that callback.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 31 is the schema version recorded in the SQLite file. When a file on disk has
    // another version, RoomOpenHelper applies migrations from the configuration. Where destructive
    // migration is allowed, it can instead drop everything with dropAllTables and rebuild with
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(31) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Most tables keep two ids. `__id` is a local AUTOINCREMENT row key, while `id` is an
        // ordinary nullable INTEGER with no UNIQUE constraint or index, so the same `id` can
        // appear in several rows. List-like values such as marketList and productLineList are
        // stored as TEXT. sites has 40 columns in all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sites` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `secondaryCode` TEXT, `address` TEXT, `mobile` TEXT, `latitude` REAL, `longitude` REAL, `siteTypeId` INTEGER, `siteTypeName` TEXT, `createdById` INTEGER, `createdByName` TEXT, `ownerTypeId` INTEGER, `ownerTypeName` TEXT, `ownerName` TEXT, `ownerPhone` TEXT, `ownerMobile` TEXT, `ownerEmail` TEXT, `marketList` TEXT, `allMarketIdList` TEXT, `image` TEXT, `productLineList` TEXT, `isApproved` INTEGER, `canApprove` INTEGER, `projectStatusId` INTEGER, `projectStatusName` TEXT, `contactPerson` TEXT, `consultantId` INTEGER, `consultantName` TEXT, `projectPropertiesListJson` TEXT, `projectPropertiesForDisplay` TEXT, `comment` TEXT, `startDate` INTEGER, `endDate` INTEGER, `canEdit` INTEGER, `storied` INTEGER, `perFloorTiles` INTEGER, `perFloorSanitary` INTEGER, `sampledStatus` TEXT)");
        // site_markets stores siteId as a plain INTEGER with no FOREIGN KEY clause. SQLite
        // therefore neither blocks rows whose siteId matches no site nor removes them when a site
        // row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `siteId` INTEGER, `marketId` INTEGER, `marketCode` TEXT, `marketName` TEXT)");
        // site_product_lines has the same loose link through siteId, plus the product line's id
        // and name copied into the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_product_lines` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `siteId` INTEGER, `productLineId` INTEGER, `productLineName` TEXT)");
        // site_types is the first of several lookup tables with the same three columns: `__id`
        // key, nullable `id` and nullable `name`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_owner_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // markets keeps parentMarketId and parentMarketListJson as plain columns. No constraint in
        // this schema ties parentMarketId to another markets row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `rank` INTEGER, `solnoToId` INTEGER, `solnoToName` TEXT, `parentMarketId` INTEGER, `effectivePriceListId` INTEGER, `parentMarketListJson` TEXT, `referenceId` INTEGER, `isDeleted` INTEGER)");
        // project_status adds a nullable initialState INTEGER to the usual lookup shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_status` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `initialState` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_consultants` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_demand_document_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // users repeats columns also found on markets and sites (solnoToId, rank, marketList,
        // allMarketIdList, image) as independent copies with no link between the tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `designation` TEXT, `userRoleId` INTEGER, `userRoleName` TEXT, `solnoToId` INTEGER, `rank` INTEGER, `marketList` TEXT, `allMarketIdList` TEXT, `image` TEXT, `fieldOperationRole` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_roles` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // visit_types holds three INTEGER for* flags and a REAL maxAllowedDistance, the only
        // floating-point column in the visit tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visit_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `forDistributor` INTEGER, `forCustomer` INTEGER, `forProject` INTEGER, `maxAllowedDistance` REAL)");
        // visit_type_fields refers to its visit type only through visitTypeId. Nothing here stops
        // two rows from sharing the same sequence value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visit_type_fields` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `required` INTEGER, `dataType` TEXT, `sequence` INTEGER, `visitTypeId` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visit_status` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `forDistributor` INTEGER, `forCustomer` INTEGER, `forProject` INTEGER)");
        // saved_engagement keeps whole payloads as TEXT in json and visitJson. SQLite stores them
        // as opaque strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_engagement` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `json` TEXT, `visitJson` TEXT, `visitFor` TEXT)");
        // appLog, event_log and notification use `id` itself as the AUTOINCREMENT primary key
        // instead of a separate `__id`. Their validation maps therefore give `id` primary-key
        // position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timeOfLog` INTEGER, `logInfo` TEXT)");
        // event_log is the only table with NOT NULL columns: the seven INTEGER flags from login to
        // appForeground. An insert that leaves any of them null fails with a constraint error.
        // Every other column in the schema accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timeOfEvent` INTEGER, `event` TEXT, `login` INTEGER NOT NULL, `logOut` INTEGER NOT NULL, `gpsOn` INTEGER NOT NULL, `mobileDataON` INTEGER NOT NULL, `wifiON` INTEGER NOT NULL, `batterySaverOn` INTEGER NOT NULL, `appForeground` INTEGER NOT NULL)");
        // notification stores receivedAt as TEXT, so SQLite compares and orders it as a string,
        // not as a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `body` TEXT, `receivedAt` TEXT, `messageId` INTEGER, `messageType` TEXT)");
        // products is the widest table, at 58 columns. Prices, VAT and discount bounds use REAL
        // affinity, so SQLite stores them as 8-byte floating-point values. Order quantities and
        // price formulas are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `productTypeId` INTEGER, `productTypeName` TEXT, `packSize` REAL, `tradePrice` REAL, `vat` REAL, `dealerPrice` REAL, `dealerVat` REAL, `retailerPrice` REAL, `rpVat` REAL, `productGroupId` INTEGER, `productGroupName` TEXT, `maxRetailPrice` REAL, `discountApplicable` INTEGER, `onlyPromotional` INTEGER, `productTagList` TEXT, `productLineId` INTEGER, `productLineName` TEXT, `productBrand` TEXT, `productBrandId` INTEGER, `productBrandName` TEXT, `description` TEXT, `minDiscount` REAL, `maxDiscount` REAL, `defaultDiscount` REAL, `minDiscountDistributor` REAL, `maxDiscountDistributor` REAL, `defaultDiscountDistributor` REAL, `minDiscountDealer` REAL, `maxDiscountDealer` REAL, `defaultDiscountDealer` REAL, `availableForPrimaryOrder` INTEGER, `availableForFenroBex` INTEGER, `imageUrlList` TEXT, `unitVolume` REAL, `minDiscountAmountForDistributor` REAL, `maxDiscountAmountForDistributor` REAL, `defaultDiscountAmountForDistributor` REAL, `minDiscountAmountForDealer` REAL, `maxDiscountAmountForDealer` REAL, `defaultDiscountAmountForDealer` REAL, `minDiscountAmountForCustomer` REAL, `maxDiscountAmountForCustomer` REAL, `defaultDiscountAmountForCustomer` REAL, `measurementUnit` TEXT, `distributorOrderQuantity` TEXT, `distributorPriceFormula` TEXT, `dealerOrderQuantity` TEXT, `dealerPriceFormula` TEXT, `customerOrderQuantity` TEXT, `customerPriceFormula` TEXT, `measureUnitForPack` TEXT, `measurementUnitForUnit` TEXT, `availableForDealerOrder` INTEGER, `hasOffer` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_brands` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_groups` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_lines` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // shared_prefs stores key/value pairs as TEXT with a lastUpdateTime INTEGER. `key` carries
        // no UNIQUE constraint, so this schema alone allows the same key in several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shared_prefs` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `value` TEXT, `lastUpdateTime` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tour_types` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT)");
        // customer_markets has no `id` column. Each row is just an `__id` plus a customerId and
        // marketId pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_markets` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `customerId` INTEGER, `marketId` INTEGER)");
        // room_master_table holds the identity hash that RoomOpenHelper compares on every open. No
        // method in this class drops it, deletes from it or tracks it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id. Rerunning createAllTables after
        // a destructive drop therefore overwrites the stored hash instead of adding a second row.
        // The hash written here must equal the first hash argument passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75bb37f73ecbec9f32e9b86957a4a6d4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `sites`");
        _db.execSQL("DROP TABLE IF EXISTS `site_markets`");
        _db.execSQL("DROP TABLE IF EXISTS `site_product_lines`");
        _db.execSQL("DROP TABLE IF EXISTS `site_types`");
        _db.execSQL("DROP TABLE IF EXISTS `site_owner_types`");
        _db.execSQL("DROP TABLE IF EXISTS `markets`");
        _db.execSQL("DROP TABLE IF EXISTS `project_status`");
        _db.execSQL("DROP TABLE IF EXISTS `project_consultants`");
        _db.execSQL("DROP TABLE IF EXISTS `project_demand_document_types`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `user_roles`");
        _db.execSQL("DROP TABLE IF EXISTS `visit_types`");
        _db.execSQL("DROP TABLE IF EXISTS `visit_type_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `visit_status`");
        _db.execSQL("DROP TABLE IF EXISTS `saved_engagement`");
        _db.execSQL("DROP TABLE IF EXISTS `appLog`");
        _db.execSQL("DROP TABLE IF EXISTS `event_log`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `product_brands`");
        _db.execSQL("DROP TABLE IF EXISTS `product_groups`");
        _db.execSQL("DROP TABLE IF EXISTS `product_lines`");
        _db.execSQL("DROP TABLE IF EXISTS `product_types`");
        _db.execSQL("DROP TABLE IF EXISTS `shared_prefs`");
        _db.execSQL("DROP TABLE IF EXISTS `customer_types`");
        _db.execSQL("DROP TABLE IF EXISTS `tour_types`");
        _db.execSQL("DROP TABLE IF EXISTS `customer_markets`");
        // mCallbacks can be null when no RoomDatabase.Callback was registered, hence the guard.
        // Callbacks run in list order and only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 40 equals the number of sites columns. Columns are keyed by
        // name, so their declaration order does not affect the comparison. Names, type affinity,
        // NOT NULL flags and primary-key positions do.
        final HashMap<String, TableInfo.Column> _columnsSites = new HashMap<String, TableInfo.Column>(40);
        // The Column arguments are name, declared type, notNull, primary-key position and default
        // value. `__id` sits at position 1 as the sole key column, and every other column uses 0,
        // meaning it is not part of the key. The null default means no DEFAULT clause is expected.
        _columnsSites.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("secondaryCode", new TableInfo.Column("secondaryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // latitude and longitude are expected with REAL affinity. Declaring either one INTEGER in
        // the DDL would make this entry, and so the whole sites check, fail.
        _columnsSites.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("siteTypeId", new TableInfo.Column("siteTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("siteTypeName", new TableInfo.Column("siteTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("createdById", new TableInfo.Column("createdById", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("createdByName", new TableInfo.Column("createdByName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("ownerTypeId", new TableInfo.Column("ownerTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("ownerTypeName", new TableInfo.Column("ownerTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("ownerPhone", new TableInfo.Column("ownerPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("ownerMobile", new TableInfo.Column("ownerMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("marketList", new TableInfo.Column("marketList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("allMarketIdList", new TableInfo.Column("allMarketIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("productLineList", new TableInfo.Column("productLineList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("isApproved", new TableInfo.Column("isApproved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("canApprove", new TableInfo.Column("canApprove", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("projectStatusId", new TableInfo.Column("projectStatusId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("projectStatusName", new TableInfo.Column("projectStatusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("contactPerson", new TableInfo.Column("contactPerson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("consultantId", new TableInfo.Column("consultantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("consultantName", new TableInfo.Column("consultantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("projectPropertiesListJson", new TableInfo.Column("projectPropertiesListJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("projectPropertiesForDisplay", new TableInfo.Column("projectPropertiesForDisplay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("storied", new TableInfo.Column("storied", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("perFloorTiles", new TableInfo.Column("perFloorTiles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("perFloorSanitary", new TableInfo.Column("perFloorSanitary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSites.put("sampledStatus", new TableInfo.Column("sampledStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the expected table has neither, which matches the
        // DDL above.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSites = new TableInfo("sites", _columnsSites, _foreignKeysSites, _indicesSites);
        final TableInfo _existingSites = TableInfo.read(_db, "sites");
        // A single difference is enough to fail, for example `storied` read back as TEXT instead
        // of INTEGER, or an extra column added to the file.
        if (!_infoSites.equals(_existingSites)) {
          // The message gives the table name, the mapped entity class in parentheses, then the
          // expected and found descriptions on separate lines, so a log shows both schemas side by
          // side.
          return new RoomOpenHelper.ValidationResult(false, "sites(com.dalveno.generic.database.entity.SiteEntity).\n"
                  + " Expected:\n" + _infoSites + "\n"
                  + " Found:\n" + _existingSites);
        }
        // site_markets expects 6 columns, with `__id` as the key. It is validated right after
        // sites, so a sites mismatch hides any problem here until sites matches.
        final HashMap<String, TableInfo.Column> _columnsSiteMarkets = new HashMap<String, TableInfo.Column>(6);
        _columnsSiteMarkets.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteMarkets.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteMarkets.put("siteId", new TableInfo.Column("siteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteMarkets.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteMarkets.put("marketCode", new TableInfo.Column("marketCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteMarkets.put("marketName", new TableInfo.Column("marketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteMarkets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteMarkets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteMarkets = new TableInfo("site_markets", _columnsSiteMarkets, _foreignKeysSiteMarkets, _indicesSiteMarkets);
        final TableInfo _existingSiteMarkets = TableInfo.read(_db, "site_markets");
        // Fails if, for instance, marketCode were declared INTEGER in the DDL while this map still
        // says TEXT.
        if (!_infoSiteMarkets.equals(_existingSiteMarkets)) {
          return new RoomOpenHelper.ValidationResult(false, "site_markets(com.dalveno.generic.database.entity.SiteMarketEntity).\n"
                  + " Expected:\n" + _infoSiteMarkets + "\n"
                  + " Found:\n" + _existingSiteMarkets);
        }
        // site_product_lines expects 5 columns. Like site_markets, it carries siteId without a
        // foreign key, matching the empty set built next.
        final HashMap<String, TableInfo.Column> _columnsSiteProductLines = new HashMap<String, TableInfo.Column>(5);
        _columnsSiteProductLines.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteProductLines.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteProductLines.put("siteId", new TableInfo.Column("siteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteProductLines.put("productLineId", new TableInfo.Column("productLineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteProductLines.put("productLineName", new TableInfo.Column("productLineName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteProductLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteProductLines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteProductLines = new TableInfo("site_product_lines", _columnsSiteProductLines, _foreignKeysSiteProductLines, _indicesSiteProductLines);
        final TableInfo _existingSiteProductLines = TableInfo.read(_db, "site_product_lines");
        if (!_infoSiteProductLines.equals(_existingSiteProductLines)) {
          return new RoomOpenHelper.ValidationResult(false, "site_product_lines(com.dalveno.generic.database.entity.SiteProductLineEntity).\n"
                  + " Expected:\n" + _infoSiteProductLines + "\n"
                  + " Found:\n" + _existingSiteProductLines);
        }
        // site_types expects only the three lookup columns. An extra column in the file breaks
        // equality just as a missing one does.
        final HashMap<String, TableInfo.Column> _columnsSiteTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsSiteTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteTypes = new TableInfo("site_types", _columnsSiteTypes, _foreignKeysSiteTypes, _indicesSiteTypes);
        final TableInfo _existingSiteTypes = TableInfo.read(_db, "site_types");
        if (!_infoSiteTypes.equals(_existingSiteTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "site_types(com.dalveno.generic.database.entity.SiteTypeEntity).\n"
                  + " Expected:\n" + _infoSiteTypes + "\n"
                  + " Found:\n" + _existingSiteTypes);
        }
        // site_owner_types has the same three columns. Its failure message names JalsaTroEntity as
        // the mapped class.
        final HashMap<String, TableInfo.Column> _columnsSiteOwnerTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsSiteOwnerTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteOwnerTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteOwnerTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteOwnerTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteOwnerTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteOwnerTypes = new TableInfo("site_owner_types", _columnsSiteOwnerTypes, _foreignKeysSiteOwnerTypes, _indicesSiteOwnerTypes);
        final TableInfo _existingSiteOwnerTypes = TableInfo.read(_db, "site_owner_types");
        if (!_infoSiteOwnerTypes.equals(_existingSiteOwnerTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "site_owner_types(com.dalveno.generic.database.entity.JalsaTroEntity).\n"
                  + " Expected:\n" + _infoSiteOwnerTypes + "\n"
                  + " Found:\n" + _existingSiteOwnerTypes);
        }
        // markets expects 12 columns. SQLite has no boolean type, so flags such as isDeleted are
        // INTEGER here, as are the other flag columns in this schema.
        final HashMap<String, TableInfo.Column> _columnsMarkets = new HashMap<String, TableInfo.Column>(12);
        _columnsMarkets.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkets.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkets.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkets.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkets.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkets.put("solnoToId", new TableInfo.Column("solnoToId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkets.put("solnoToName", new TableInfo.Column("solnoToName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkets.put("parentMarketId", new TableInfo.Column("parentMarketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkets.put("effectivePriceListId", new TableInfo.Column("effectivePriceListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkets.put("parentMarketListJson", new TableInfo.Column("parentMarketListJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkets.put("referenceId", new TableInfo.Column("referenceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkets.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarkets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarkets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarkets = new TableInfo("markets", _columnsMarkets, _foreignKeysMarkets, _indicesMarkets);
        final TableInfo _existingMarkets = TableInfo.read(_db, "markets");
        if (!_infoMarkets.equals(_existingMarkets)) {
          return new RoomOpenHelper.ValidationResult(false, "markets(com.dalveno.generic.database.entity.MarketEntity).\n"
                  + " Expected:\n" + _infoMarkets + "\n"
                  + " Found:\n" + _existingMarkets);
        }
        // project_status expects four columns, the fourth being initialState as a nullable
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsProjectStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsProjectStatus.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectStatus.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectStatus.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectStatus.put("initialState", new TableInfo.Column("initialState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectStatus = new TableInfo("project_status", _columnsProjectStatus, _foreignKeysProjectStatus, _indicesProjectStatus);
        final TableInfo _existingProjectStatus = TableInfo.read(_db, "project_status");
        if (!_infoProjectStatus.equals(_existingProjectStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "project_status(com.dalveno.generic.database.entity.ProjectStatusEntity).\n"
                  + " Expected:\n" + _infoProjectStatus + "\n"
                  + " Found:\n" + _existingProjectStatus);
        }
        // project_consultants has the three lookup columns. Its message names CyvoRixEntity as the
        // class.
        final HashMap<String, TableInfo.Column> _columnsProjectConsultants = new HashMap<String, TableInfo.Column>(3);
        _columnsProjectConsultants.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectConsultants.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectConsultants.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectConsultants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectConsultants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectConsultants = new TableInfo("project_consultants", _columnsProjectConsultants, _foreignKeysProjectConsultants, _indicesProjectConsultants);
        final TableInfo _existingProjectConsultants = TableInfo.read(_db, "project_consultants");
        if (!_infoProjectConsultants.equals(_existingProjectConsultants)) {
          return new RoomOpenHelper.ValidationResult(false, "project_consultants(com.dalveno.generic.database.entity.CyvoRixEntity).\n"
                  + " Expected:\n" + _infoProjectConsultants + "\n"
                  + " Found:\n" + _existingProjectConsultants);
        }
        // The locals here use the BrareZa prefix and the message names BrareZaDocumentTypeEntity.
        // The table actually read and compared is project_demand_document_types.
        final HashMap<String, TableInfo.Column> _columnsBrareZaDocumentTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsBrareZaDocumentTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrareZaDocumentTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrareZaDocumentTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrareZaDocumentTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrareZaDocumentTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrareZaDocumentTypes = new TableInfo("project_demand_document_types", _columnsBrareZaDocumentTypes, _foreignKeysBrareZaDocumentTypes, _indicesBrareZaDocumentTypes);
        final TableInfo _existingBrareZaDocumentTypes = TableInfo.read(_db, "project_demand_document_types");
        if (!_infoBrareZaDocumentTypes.equals(_existingBrareZaDocumentTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "project_demand_document_types(com.dalveno.generic.database.entity.BrareZaDocumentTypeEntity).\n"
                  + " Expected:\n" + _infoBrareZaDocumentTypes + "\n"
                  + " Found:\n" + _existingBrareZaDocumentTypes);
        }
        // users expects 13 columns, matching the map capacity. fieldOperationRole is the last and
        // is stored as TEXT.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(13);
        _columnsUsers.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("userRoleId", new TableInfo.Column("userRoleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("userRoleName", new TableInfo.Column("userRoleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("solnoToId", new TableInfo.Column("solnoToId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("marketList", new TableInfo.Column("marketList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("allMarketIdList", new TableInfo.Column("allMarketIdList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("fieldOperationRole", new TableInfo.Column("fieldOperationRole", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.dalveno.generic.database.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // user_roles uses the plain three-column lookup shape, checked exactly like site_types.
        final HashMap<String, TableInfo.Column> _columnsUserRoles = new HashMap<String, TableInfo.Column>(3);
        _columnsUserRoles.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRoles.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRoles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserRoles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserRoles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRoles = new TableInfo("user_roles", _columnsUserRoles, _foreignKeysUserRoles, _indicesUserRoles);
        final TableInfo _existingUserRoles = TableInfo.read(_db, "user_roles");
        if (!_infoUserRoles.equals(_existingUserRoles)) {
          return new RoomOpenHelper.ValidationResult(false, "user_roles(com.dalveno.generic.database.entity.UserRoleEntity).\n"
                  + " Expected:\n" + _infoUserRoles + "\n"
                  + " Found:\n" + _existingUserRoles);
        }
        // visit_types expects 7 columns, and maxAllowedDistance must read back as REAL.
        final HashMap<String, TableInfo.Column> _columnsVisitTypes = new HashMap<String, TableInfo.Column>(7);
        _columnsVisitTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypes.put("forDistributor", new TableInfo.Column("forDistributor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypes.put("forCustomer", new TableInfo.Column("forCustomer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypes.put("forProject", new TableInfo.Column("forProject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypes.put("maxAllowedDistance", new TableInfo.Column("maxAllowedDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisitTypes = new TableInfo("visit_types", _columnsVisitTypes, _foreignKeysVisitTypes, _indicesVisitTypes);
        final TableInfo _existingVisitTypes = TableInfo.read(_db, "visit_types");
        if (!_infoVisitTypes.equals(_existingVisitTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "visit_types(com.dalveno.generic.database.entity.VisitTypeEntity).\n"
                  + " Expected:\n" + _infoVisitTypes + "\n"
                  + " Found:\n" + _existingVisitTypes);
        }
        // visit_type_fields expects 7 columns. required and sequence are INTEGER, and dataType is
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsVisitTypeFields = new HashMap<String, TableInfo.Column>(7);
        _columnsVisitTypeFields.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypeFields.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypeFields.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypeFields.put("required", new TableInfo.Column("required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypeFields.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypeFields.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitTypeFields.put("visitTypeId", new TableInfo.Column("visitTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitTypeFields = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitTypeFields = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisitTypeFields = new TableInfo("visit_type_fields", _columnsVisitTypeFields, _foreignKeysVisitTypeFields, _indicesVisitTypeFields);
        final TableInfo _existingVisitTypeFields = TableInfo.read(_db, "visit_type_fields");
        if (!_infoVisitTypeFields.equals(_existingVisitTypeFields)) {
          return new RoomOpenHelper.ValidationResult(false, "visit_type_fields(com.dalveno.generic.database.entity.VisitTypeFieldEntity).\n"
                  + " Expected:\n" + _infoVisitTypeFields + "\n"
                  + " Found:\n" + _existingVisitTypeFields);
        }
        // visit_status has the three for* flags of visit_types but no distance column, 6 columns
        // in all.
        final HashMap<String, TableInfo.Column> _columnsVisitStatus = new HashMap<String, TableInfo.Column>(6);
        _columnsVisitStatus.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitStatus.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitStatus.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitStatus.put("forDistributor", new TableInfo.Column("forDistributor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitStatus.put("forCustomer", new TableInfo.Column("forCustomer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitStatus.put("forProject", new TableInfo.Column("forProject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisitStatus = new TableInfo("visit_status", _columnsVisitStatus, _foreignKeysVisitStatus, _indicesVisitStatus);
        final TableInfo _existingVisitStatus = TableInfo.read(_db, "visit_status");
        if (!_infoVisitStatus.equals(_existingVisitStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "visit_status(com.dalveno.generic.database.entity.VisitStatusEntity).\n"
                  + " Expected:\n" + _infoVisitStatus + "\n"
                  + " Found:\n" + _existingVisitStatus);
        }
        // saved_engagement expects 5 columns. Validation checks only that json, visitJson and
        // visitFor are TEXT, never what they contain.
        final HashMap<String, TableInfo.Column> _columnsSavedEngagement = new HashMap<String, TableInfo.Column>(5);
        _columnsSavedEngagement.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedEngagement.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedEngagement.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedEngagement.put("visitJson", new TableInfo.Column("visitJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedEngagement.put("visitFor", new TableInfo.Column("visitFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedEngagement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedEngagement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedEngagement = new TableInfo("saved_engagement", _columnsSavedEngagement, _foreignKeysSavedEngagement, _indicesSavedEngagement);
        final TableInfo _existingSavedEngagement = TableInfo.read(_db, "saved_engagement");
        if (!_infoSavedEngagement.equals(_existingSavedEngagement)) {
          return new RoomOpenHelper.ValidationResult(false, "saved_engagement(com.dalveno.generic.database.entity.SavedEngagementEntity).\n"
                  + " Expected:\n" + _infoSavedEngagement + "\n"
                  + " Found:\n" + _existingSavedEngagement);
        }
        // appLog's map has no `__id` entry. `id` carries primary-key position 1 because the DDL
        // makes `id` the AUTOINCREMENT key, and the capacity of 3 counts id, timeOfLog and
        // logInfo.
        final HashMap<String, TableInfo.Column> _columnsAppLog = new HashMap<String, TableInfo.Column>(3);
        _columnsAppLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLog.put("timeOfLog", new TableInfo.Column("timeOfLog", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLog.put("logInfo", new TableInfo.Column("logInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppLog = new TableInfo("appLog", _columnsAppLog, _foreignKeysAppLog, _indicesAppLog);
        final TableInfo _existingAppLog = TableInfo.read(_db, "appLog");
        if (!_infoAppLog.equals(_existingAppLog)) {
          return new RoomOpenHelper.ValidationResult(false, "appLog(com.dalveno.generic.database.entity.AppLogEntity).\n"
                  + " Expected:\n" + _infoAppLog + "\n"
                  + " Found:\n" + _existingAppLog);
        }
        // event_log is the one table whose entries pass true for notNull: the seven flags from
        // login to appForeground, matching the NOT NULL clauses in its DDL. Dropping NOT NULL from
        // only one side makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsEventLog = new HashMap<String, TableInfo.Column>(10);
        _columnsEventLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("timeOfEvent", new TableInfo.Column("timeOfEvent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("login", new TableInfo.Column("login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("logOut", new TableInfo.Column("logOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("gpsOn", new TableInfo.Column("gpsOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("mobileDataON", new TableInfo.Column("mobileDataON", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("wifiON", new TableInfo.Column("wifiON", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("batterySaverOn", new TableInfo.Column("batterySaverOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("appForeground", new TableInfo.Column("appForeground", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventLog = new TableInfo("event_log", _columnsEventLog, _foreignKeysEventLog, _indicesEventLog);
        final TableInfo _existingEventLog = TableInfo.read(_db, "event_log");
        if (!_infoEventLog.equals(_existingEventLog)) {
          return new RoomOpenHelper.ValidationResult(false, "event_log(com.dalveno.generic.database.entity.EventLogEntity).\n"
                  + " Expected:\n" + _infoEventLog + "\n"
                  + " Found:\n" + _existingEventLog);
        }
        // notification keys on `id`, like appLog. messageId is a nullable INTEGER, separate from
        // the row key.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(6);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("receivedAt", new TableInfo.Column("receivedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("messageId", new TableInfo.Column("messageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(com.dalveno.generic.database.entity.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // products expects 58 columns, matching the map capacity. One renamed or retyped column
        // anywhere in its DDL fails the whole check, and the message then prints both full
        // descriptions.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(58);
        _columnsProducts.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("productTypeId", new TableInfo.Column("productTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("productTypeName", new TableInfo.Column("productTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("packSize", new TableInfo.Column("packSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("tradePrice", new TableInfo.Column("tradePrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("vat", new TableInfo.Column("vat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("dealerPrice", new TableInfo.Column("dealerPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("dealerVat", new TableInfo.Column("dealerVat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("retailerPrice", new TableInfo.Column("retailerPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("rpVat", new TableInfo.Column("rpVat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("productGroupId", new TableInfo.Column("productGroupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("productGroupName", new TableInfo.Column("productGroupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("maxRetailPrice", new TableInfo.Column("maxRetailPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("discountApplicable", new TableInfo.Column("discountApplicable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("onlyPromotional", new TableInfo.Column("onlyPromotional", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("productTagList", new TableInfo.Column("productTagList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("productLineId", new TableInfo.Column("productLineId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("productLineName", new TableInfo.Column("productLineName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("productBrand", new TableInfo.Column("productBrand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("productBrandId", new TableInfo.Column("productBrandId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("productBrandName", new TableInfo.Column("productBrandName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("minDiscount", new TableInfo.Column("minDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("maxDiscount", new TableInfo.Column("maxDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("defaultDiscount", new TableInfo.Column("defaultDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("minDiscountDistributor", new TableInfo.Column("minDiscountDistributor", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("maxDiscountDistributor", new TableInfo.Column("maxDiscountDistributor", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("defaultDiscountDistributor", new TableInfo.Column("defaultDiscountDistributor", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("minDiscountDealer", new TableInfo.Column("minDiscountDealer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("maxDiscountDealer", new TableInfo.Column("maxDiscountDealer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("defaultDiscountDealer", new TableInfo.Column("defaultDiscountDealer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("availableForPrimaryOrder", new TableInfo.Column("availableForPrimaryOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // availableForFenroBex is expected as INTEGER like the other availability flags. Its name
        // must match the DDL exactly, because columns are compared by name.
        _columnsProducts.put("availableForFenroBex", new TableInfo.Column("availableForFenroBex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("imageUrlList", new TableInfo.Column("imageUrlList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("unitVolume", new TableInfo.Column("unitVolume", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("minDiscountAmountForDistributor", new TableInfo.Column("minDiscountAmountForDistributor", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("maxDiscountAmountForDistributor", new TableInfo.Column("maxDiscountAmountForDistributor", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("defaultDiscountAmountForDistributor", new TableInfo.Column("defaultDiscountAmountForDistributor", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("minDiscountAmountForDealer", new TableInfo.Column("minDiscountAmountForDealer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("maxDiscountAmountForDealer", new TableInfo.Column("maxDiscountAmountForDealer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("defaultDiscountAmountForDealer", new TableInfo.Column("defaultDiscountAmountForDealer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("minDiscountAmountForCustomer", new TableInfo.Column("minDiscountAmountForCustomer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("maxDiscountAmountForCustomer", new TableInfo.Column("maxDiscountAmountForCustomer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("defaultDiscountAmountForCustomer", new TableInfo.Column("defaultDiscountAmountForCustomer", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("measurementUnit", new TableInfo.Column("measurementUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("distributorOrderQuantity", new TableInfo.Column("distributorOrderQuantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("distributorPriceFormula", new TableInfo.Column("distributorPriceFormula", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("dealerOrderQuantity", new TableInfo.Column("dealerOrderQuantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("dealerPriceFormula", new TableInfo.Column("dealerPriceFormula", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("customerOrderQuantity", new TableInfo.Column("customerOrderQuantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("customerPriceFormula", new TableInfo.Column("customerPriceFormula", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("measureUnitForPack", new TableInfo.Column("measureUnitForPack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("measurementUnitForUnit", new TableInfo.Column("measurementUnitForUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("availableForDealerOrder", new TableInfo.Column("availableForDealerOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("hasOffer", new TableInfo.Column("hasOffer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.dalveno.generic.database.entity.ProductEntity).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // product_brands is a plain three-column lookup table, distinct from the productBrand TEXT
        // column on products.
        final HashMap<String, TableInfo.Column> _columnsProductBrands = new HashMap<String, TableInfo.Column>(3);
        _columnsProductBrands.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBrands.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBrands.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductBrands = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductBrands = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductBrands = new TableInfo("product_brands", _columnsProductBrands, _foreignKeysProductBrands, _indicesProductBrands);
        final TableInfo _existingProductBrands = TableInfo.read(_db, "product_brands");
        if (!_infoProductBrands.equals(_existingProductBrands)) {
          return new RoomOpenHelper.ValidationResult(false, "product_brands(com.dalveno.generic.database.entity.ProductBrandEntity).\n"
                  + " Expected:\n" + _infoProductBrands + "\n"
                  + " Found:\n" + _existingProductBrands);
        }
        // product_groups follows the same three-column shape as product_brands.
        final HashMap<String, TableInfo.Column> _columnsProductGroups = new HashMap<String, TableInfo.Column>(3);
        _columnsProductGroups.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductGroups.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductGroups.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductGroups = new TableInfo("product_groups", _columnsProductGroups, _foreignKeysProductGroups, _indicesProductGroups);
        final TableInfo _existingProductGroups = TableInfo.read(_db, "product_groups");
        if (!_infoProductGroups.equals(_existingProductGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "product_groups(com.dalveno.generic.database.entity.ProductGroupEntity).\n"
                  + " Expected:\n" + _infoProductGroups + "\n"
                  + " Found:\n" + _existingProductGroups);
        }
        // product_lines follows the same shape. The productLineId columns elsewhere have no
        // declared link to it.
        final HashMap<String, TableInfo.Column> _columnsProductLines = new HashMap<String, TableInfo.Column>(3);
        _columnsProductLines.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductLines.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductLines.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductLines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductLines = new TableInfo("product_lines", _columnsProductLines, _foreignKeysProductLines, _indicesProductLines);
        final TableInfo _existingProductLines = TableInfo.read(_db, "product_lines");
        if (!_infoProductLines.equals(_existingProductLines)) {
          return new RoomOpenHelper.ValidationResult(false, "product_lines(com.dalveno.generic.database.entity.ProductLineEntity).\n"
                  + " Expected:\n" + _infoProductLines + "\n"
                  + " Found:\n" + _existingProductLines);
        }
        // product_types follows the same shape. products keeps its own copy of productTypeId and
        // productTypeName.
        final HashMap<String, TableInfo.Column> _columnsProductTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsProductTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductTypes = new TableInfo("product_types", _columnsProductTypes, _foreignKeysProductTypes, _indicesProductTypes);
        final TableInfo _existingProductTypes = TableInfo.read(_db, "product_types");
        if (!_infoProductTypes.equals(_existingProductTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "product_types(com.dalveno.generic.database.entity.ProductTypeEntity).\n"
                  + " Expected:\n" + _infoProductTypes + "\n"
                  + " Found:\n" + _existingProductTypes);
        }
        // shared_prefs expects 4 columns: `key` and `value` as TEXT and lastUpdateTime as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSharedPrefs = new HashMap<String, TableInfo.Column>(4);
        _columnsSharedPrefs.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedPrefs.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedPrefs.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedPrefs.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSharedPrefs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSharedPrefs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSharedPrefs = new TableInfo("shared_prefs", _columnsSharedPrefs, _foreignKeysSharedPrefs, _indicesSharedPrefs);
        final TableInfo _existingSharedPrefs = TableInfo.read(_db, "shared_prefs");
        if (!_infoSharedPrefs.equals(_existingSharedPrefs)) {
          return new RoomOpenHelper.ValidationResult(false, "shared_prefs(com.dalveno.generic.database.entity.SharedPrefEntity).\n"
                  + " Expected:\n" + _infoSharedPrefs + "\n"
                  + " Found:\n" + _existingSharedPrefs);
        }
        // customer_types is the second-to-last lookup table, also three columns.
        final HashMap<String, TableInfo.Column> _columnsCustomerTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsCustomerTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerTypes = new TableInfo("customer_types", _columnsCustomerTypes, _foreignKeysCustomerTypes, _indicesCustomerTypes);
        final TableInfo _existingCustomerTypes = TableInfo.read(_db, "customer_types");
        if (!_infoCustomerTypes.equals(_existingCustomerTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_types(com.dalveno.generic.database.entity.CustomerTypeEntity).\n"
                  + " Expected:\n" + _infoCustomerTypes + "\n"
                  + " Found:\n" + _existingCustomerTypes);
        }
        // tour_types uses the three lookup columns and is checked just before customer_markets.
        final HashMap<String, TableInfo.Column> _columnsTourTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsTourTypes.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTourTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTourTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTourTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTourTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTourTypes = new TableInfo("tour_types", _columnsTourTypes, _foreignKeysTourTypes, _indicesTourTypes);
        final TableInfo _existingTourTypes = TableInfo.read(_db, "tour_types");
        if (!_infoTourTypes.equals(_existingTourTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "tour_types(com.dalveno.generic.database.entity.TourTypeEntity).\n"
                  + " Expected:\n" + _infoTourTypes + "\n"
                  + " Found:\n" + _existingTourTypes);
        }
        // customer_markets is checked last. Its three-column map has no `id` entry, so adding an
        // `id` column to the DDL without adding it here would fail.
        final HashMap<String, TableInfo.Column> _columnsCustomerMarkets = new HashMap<String, TableInfo.Column>(3);
        _columnsCustomerMarkets.put("__id", new TableInfo.Column("__id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMarkets.put("customerId", new TableInfo.Column("customerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerMarkets.put("marketId", new TableInfo.Column("marketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerMarkets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerMarkets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerMarkets = new TableInfo("customer_markets", _columnsCustomerMarkets, _foreignKeysCustomerMarkets, _indicesCustomerMarkets);
        final TableInfo _existingCustomerMarkets = TableInfo.read(_db, "customer_markets");
        if (!_infoCustomerMarkets.equals(_existingCustomerMarkets)) {
          return new RoomOpenHelper.ValidationResult(false, "customer_markets(com.dalveno.generic.database.entity.CustomerMarketEntity).\n"
                  + " Expected:\n" + _infoCustomerMarkets + "\n"
                  + " Found:\n" + _existingCustomerMarkets);
        }
        // Reached only when all 27 comparisons succeed. Success carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "75bb37f73ecbec9f32e9b86957a4a6d4", "8e1b4f0648a660b58bc8fded4443dbad");
    // Takes the context and database name from Room's configuration and sends every lifecycle
    // event through the RoomOpenHelper callback built above. In SupportSQLiteOpenHelper, a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation backs the helper. The
    // file is opened when a readable or writable database is first requested, and that open
    // triggers the callbacks above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sites","site_markets","site_product_lines","site_types","site_owner_types","markets","project_status","project_consultants","project_demand_document_types","users","user_roles","visit_types","visit_type_fields","visit_status","saved_engagement","appLog","event_log","notification","products","product_brands","product_groups","product_lines","product_types","shared_prefs","customer_types","tour_types","customer_markets");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which runs the open callbacks above
    // first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db directly, so the invalidation
      // tracker can notify observers of the deleted rows once the transaction ends.
      super.beginTransaction();
      // DELETE FROM keeps the AUTOINCREMENT counters in sqlite_sequence. After a clear, the next
      // key continues above the largest value ever used: if 500 was the highest `__id` in sites,
      // the next insert gets 501.
      _db.execSQL("DELETE FROM `sites`");
      _db.execSQL("DELETE FROM `site_markets`");
      _db.execSQL("DELETE FROM `site_product_lines`");
      _db.execSQL("DELETE FROM `site_types`");
      _db.execSQL("DELETE FROM `site_owner_types`");
      _db.execSQL("DELETE FROM `markets`");
      _db.execSQL("DELETE FROM `project_status`");
      _db.execSQL("DELETE FROM `project_consultants`");
      _db.execSQL("DELETE FROM `project_demand_document_types`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `user_roles`");
      _db.execSQL("DELETE FROM `visit_types`");
      _db.execSQL("DELETE FROM `visit_type_fields`");
      _db.execSQL("DELETE FROM `visit_status`");
      _db.execSQL("DELETE FROM `saved_engagement`");
      _db.execSQL("DELETE FROM `appLog`");
      _db.execSQL("DELETE FROM `event_log`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `product_brands`");
      _db.execSQL("DELETE FROM `product_groups`");
      _db.execSQL("DELETE FROM `product_lines`");
      _db.execSQL("DELETE FROM `product_types`");
      _db.execSQL("DELETE FROM `shared_prefs`");
      _db.execSQL("DELETE FROM `customer_types`");
      _db.execSQL("DELETE FROM `tour_types`");
      _db.execSQL("DELETE FROM `customer_markets`");
      // Marked successful only after the last delete. If any DELETE throws, this step is skipped
      // and endTransaction rolls back every delete, so the tables are never left partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is always closed by commit or rollback.
      // Any exception from a DELETE still propagates after this cleanup.
      super.endTransaction();
      // A FULL WAL checkpoint copies committed pages from the write-ahead log back into the main
      // file. The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had already opened an outer
      // transaction, inTransaction is still true here and the VACUUM is skipped, so the file does
      // not shrink.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the pages freed by the deletes are released.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SiteDao siteDao() {
    // This fast path takes no lock and is sound only because the field is volatile.
    if (siteDao != null) {
      return siteDao;
    } else {
      synchronized(this) {
        // The re-check is needed because two threads can both see null above. Only the first to
        // take the lock builds the DAO, and the second then finds it set.
        if(siteDao == null) {
          siteDao = new SiteDaoImpl(this);
        }
        // Returning inside the lock hands back whichever instance the lock holder stored.
        return siteDao;
      }
    }
  }

  @Override
  public MarketDao marketDao() {
    if (marketDao != null) {
      return marketDao;
    } else {
      synchronized(this) {
        if(marketDao == null) {
          marketDao = new MarketDaoImpl(this);
        }
        return marketDao;
      }
    }
  }

  @Override
  public ProjectStatusDao projectStatusDao() {
    if (projectStatusDao != null) {
      return projectStatusDao;
    } else {
      synchronized(this) {
        if(projectStatusDao == null) {
          projectStatusDao = new ProjectStatusDaoImpl(this);
        }
        return projectStatusDao;
      }
    }
  }

  @Override
  public ProjectConsultantDao cyvoRixDao() {
    if (cyvoRixDao != null) {
      return cyvoRixDao;
    } else {
      synchronized(this) {
        if(cyvoRixDao == null) {
          cyvoRixDao = new ProjectConsultantDaoImpl(this);
        }
        return cyvoRixDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public UserRoleDao userRoleDao() {
    if (userRoleDao != null) {
      return userRoleDao;
    } else {
      synchronized(this) {
        if(userRoleDao == null) {
          userRoleDao = new UserRoleDaoImpl(this);
        }
        return userRoleDao;
      }
    }
  }

  @Override
  public VisitTypeDao visitTypeDao() {
    if (visitTypeDao != null) {
      return visitTypeDao;
    } else {
      synchronized(this) {
        if(visitTypeDao == null) {
          visitTypeDao = new VisitTypeDaoImpl(this);
        }
        return visitTypeDao;
      }
    }
  }

  @Override
  public VisitStatusDao visitStatusDao() {
    if (visitStatusDao != null) {
      return visitStatusDao;
    } else {
      synchronized(this) {
        if(visitStatusDao == null) {
          visitStatusDao = new VisitStatusDaoImpl(this);
        }
        return visitStatusDao;
      }
    }
  }

  @Override
  public SavedEngagementDao savedEngagementDao() {
    if (savedEngagementDao != null) {
      return savedEngagementDao;
    } else {
      synchronized(this) {
        if(savedEngagementDao == null) {
          savedEngagementDao = new SavedEngagementDaoImpl(this);
        }
        return savedEngagementDao;
      }
    }
  }

  @Override
  public AppLogDao appLogDao() {
    if (appLogDao != null) {
      return appLogDao;
    } else {
      synchronized(this) {
        if(appLogDao == null) {
          appLogDao = new AppLogDaoImpl(this);
        }
        return appLogDao;
      }
    }
  }

  @Override
  public EventLogDao eventLogDao() {
    if (eventLogDao != null) {
      return eventLogDao;
    } else {
      synchronized(this) {
        if(eventLogDao == null) {
          eventLogDao = new EventLogDaoImpl(this);
        }
        return eventLogDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
        return productDao;
      }
    }
  }

  @Override
  public ProductGroupDao productGroupDao() {
    if (productGroupDao != null) {
      return productGroupDao;
    } else {
      synchronized(this) {
        if(productGroupDao == null) {
          productGroupDao = new ProductGroupDaoImpl(this);
        }
        return productGroupDao;
      }
    }
  }

  @Override
  public ProductBrandDao productBrandDao() {
    if (productBrandDao != null) {
      return productBrandDao;
    } else {
      synchronized(this) {
        if(productBrandDao == null) {
          productBrandDao = new ProductBrandDaoImpl(this);
        }
        return productBrandDao;
      }
    }
  }

  @Override
  public ProductLineDao productLineDao() {
    if (productLineDao != null) {
      return productLineDao;
    } else {
      synchronized(this) {
        if(productLineDao == null) {
          productLineDao = new ProductLineDaoImpl(this);
        }
        return productLineDao;
      }
    }
  }

  @Override
  public ProductTypeDao productTypeDao() {
    if (productTypeDao != null) {
      return productTypeDao;
    } else {
      synchronized(this) {
        if(productTypeDao == null) {
          productTypeDao = new ProductTypeDaoImpl(this);
        }
        return productTypeDao;
      }
    }
  }

  @Override
  public ProjectDemandDocumentTypeDao brareZaDocumentTypeDao() {
    if (brareZaDocumentTypeDao != null) {
      return brareZaDocumentTypeDao;
    } else {
      synchronized(this) {
        if(brareZaDocumentTypeDao == null) {
          brareZaDocumentTypeDao = new ProjectDemandDocumentTypeDaoImpl(this);
        }
        return brareZaDocumentTypeDao;
      }
    }
  }

  @Override
  public SharedPrefDao sharedPrefDao() {
    if (sharedPrefDao != null) {
      return sharedPrefDao;
    } else {
      synchronized(this) {
        if(sharedPrefDao == null) {
          sharedPrefDao = new SharedPrefDaoImpl(this);
        }
        return sharedPrefDao;
      }
    }
  }

  @Override
  public SiteOwnerTypeDao jalsaTroDao() {
    if (jalsaTroDao != null) {
      return jalsaTroDao;
    } else {
      synchronized(this) {
        if(jalsaTroDao == null) {
          jalsaTroDao = new SiteOwnerTypeDaoImpl(this);
        }
        return jalsaTroDao;
      }
    }
  }

  @Override
  public SiteTypeDao siteTypeDao() {
    if (siteTypeDao != null) {
      return siteTypeDao;
    } else {
      synchronized(this) {
        if(siteTypeDao == null) {
          siteTypeDao = new SiteTypeDaoImpl(this);
        }
        return siteTypeDao;
      }
    }
  }

  @Override
  public TourTypeDao tourTypeDao() {
    if (tourTypeDao != null) {
      return tourTypeDao;
    } else {
      synchronized(this) {
        if(tourTypeDao == null) {
          tourTypeDao = new TourTypeDaoImpl(this);
        }
        return tourTypeDao;
      }
    }
  }

  @Override
  public VisitTypeFieldDao visitTypeFieldDao() {
    if (visitTypeFieldDao != null) {
      return visitTypeFieldDao;
    } else {
      synchronized(this) {
        if(visitTypeFieldDao == null) {
          visitTypeFieldDao = new VisitTypeFieldDaoImpl(this);
        }
        return visitTypeFieldDao;
      }
    }
  }

  @Override
  public CustomerMarketDao customerMarketDao() {
    if (customerMarketDao != null) {
      return customerMarketDao;
    } else {
      synchronized(this) {
        if(customerMarketDao == null) {
          customerMarketDao = new CustomerMarketDaoImpl(this);
        }
        return customerMarketDao;
      }
    }
  }

  @Override
  public CustomerTypeDao customerTypeDao() {
    if (customerTypeDao != null) {
      return customerTypeDao;
    } else {
      synchronized(this) {
        if(customerTypeDao == null) {
          customerTypeDao = new CustomerTypeDaoImpl(this);
        }
        return customerTypeDao;
      }
    }
  }

  @Override
  public SyncDao syncDao() {
    if (syncDao != null) {
      return syncDao;
    } else {
      synchronized(this) {
        if(syncDao == null) {
          syncDao = new SyncDaoImpl(this);
        }
        return syncDao;
      }
    }
  }
}

package com.dalveno.generic.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.AppLogDao;
import dao.CustomerMarketDao;
import dao.CustomerTypeDao;
import dao.EventLogDao;
import dao.MarketDao;
import dao.NotificationDao;
import dao.ProductBrandDao;
import dao.ProductDao;
import dao.ProductGroupDao;
import dao.ProductLineDao;
import dao.ProductTypeDao;
import dao.ProjectConsultantDao;
import dao.ProjectDemandDocumentTypeDao;
import dao.ProjectStatusDao;
import dao.SavedEngagementDao;
import dao.SharedPrefDao;
import dao.SiteDao;
import dao.SiteOwnerTypeDao;
import dao.SiteTypeDao;
import dao.TourTypeDao;
import dao.UserDao;
import dao.UserRoleDao;
import dao.VisitStatusDao;
import dao.VisitTypeDao;
import dao.VisitTypeFieldDao;
import sync.SyncDao;

/**
 * The app's Room database. AppDatabase_Impl holds the schema and builds the DAOs; this class names
 * them and keeps one open instance per process.
 */
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "dalveno.db";

    private static volatile AppDatabase instance;

    /**
     * Opens the database on first use and returns the same instance afterwards. Only the
     * application context is kept. Queries may run on the main thread, as the app's calls do
     * (the sync clears the market table there).
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract SiteDao siteDao();

    public abstract MarketDao marketDao();

    public abstract ProjectStatusDao projectStatusDao();

    public abstract ProjectConsultantDao cyvoRixDao();

    public abstract UserDao userDao();

    public abstract UserRoleDao userRoleDao();

    public abstract VisitTypeDao visitTypeDao();

    public abstract VisitStatusDao visitStatusDao();

    public abstract SavedEngagementDao savedEngagementDao();

    public abstract AppLogDao appLogDao();

    public abstract EventLogDao eventLogDao();

    public abstract NotificationDao notificationDao();

    public abstract ProductDao productDao();

    public abstract ProductGroupDao productGroupDao();

    public abstract ProductBrandDao productBrandDao();

    public abstract ProductLineDao productLineDao();

    public abstract ProductTypeDao productTypeDao();

    public abstract ProjectDemandDocumentTypeDao brareZaDocumentTypeDao();

    public abstract SharedPrefDao sharedPrefDao();

    public abstract SiteOwnerTypeDao jalsaTroDao();

    public abstract SiteTypeDao siteTypeDao();

    public abstract TourTypeDao tourTypeDao();

    public abstract VisitTypeFieldDao visitTypeFieldDao();

    public abstract CustomerMarketDao customerMarketDao();

    public abstract CustomerTypeDao customerTypeDao();

    public abstract SyncDao syncDao();
}

/*
 * Gives one DAO per health entity, all sharing a single Database and this session. For each entity
 * the constructor clones the DAO config from the DaoMaster's map and starts an identity scope of
 * the requested type on the clone. It then builds the DAO on that clone and registers it under its
 * entity class, so the base class's generic insert, update and load methods can find it. The
 * getters return these same DAO objects for the whole life of the session.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session over one Database with a DAO for each of the nine health tables.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO is final and built once in the constructor, so every caller of a getter shares the
     * DAO and its entity cache.
     */
    private final HealthSportDao healthSportDao;
    private final HealthSportItemDao healthSportItemDao;
    private final HealthSleepDao healthSleepDao;
    private final HealthSleepItemDao healthSleepItemDao;
    private final HealthHeartRateDao healthHeartRateDao;
    private final HealthHeartRateItemDao healthHeartRateItemDao;
    private final HealthActivityDao healthActivityDao;
    private final HealthBloodPressedDao healthBloodPressedDao;
    private final HealthBloodPressedItemDao healthBloodPressedItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map belongs to the DaoMaster and is shared by every session it creates. Cloning
        // first lets the scope set up on the next line stay private to this session instead of one
        // cache being shared across sessions.
        DaoConfig healthSportDaoConfig = daoConfigMap.get(HealthSportDao.class).clone();
        // The type comes from newSession: Session keeps a per-DAO cache of loaded entities keyed
        // by id, while None leaves the DAO with no cache at all.
        healthSportDaoConfig.initIdentityScope(type);
        healthSportDao = new HealthSportDao(healthSportDaoConfig, this);
        // Registered under the entity class, so for example session.insert(aHealthSport) is routed
        // to healthSportDao.
        registerDao(HealthSport.class, healthSportDao);

        DaoConfig healthSportItemDaoConfig = daoConfigMap.get(HealthSportItemDao.class).clone();
        healthSportItemDaoConfig.initIdentityScope(type);
        healthSportItemDao = new HealthSportItemDao(healthSportItemDaoConfig, this);
        registerDao(HealthSportItem.class, healthSportItemDao);

        DaoConfig healthSleepDaoConfig = daoConfigMap.get(HealthSleepDao.class).clone();
        healthSleepDaoConfig.initIdentityScope(type);
        healthSleepDao = new HealthSleepDao(healthSleepDaoConfig, this);
        registerDao(HealthSleep.class, healthSleepDao);

        DaoConfig healthSleepItemDaoConfig = daoConfigMap.get(HealthSleepItemDao.class).clone();
        healthSleepItemDaoConfig.initIdentityScope(type);
        healthSleepItemDao = new HealthSleepItemDao(healthSleepItemDaoConfig, this);
        registerDao(HealthSleepItem.class, healthSleepItemDao);

        DaoConfig healthHeartRateDaoConfig = daoConfigMap.get(HealthHeartRateDao.class).clone();
        healthHeartRateDaoConfig.initIdentityScope(type);
        healthHeartRateDao = new HealthHeartRateDao(healthHeartRateDaoConfig, this);
        registerDao(HealthHeartRate.class, healthHeartRateDao);

        DaoConfig healthHeartRateItemDaoConfig = daoConfigMap.get(HealthHeartRateItemDao.class).clone();
        healthHeartRateItemDaoConfig.initIdentityScope(type);
        healthHeartRateItemDao = new HealthHeartRateItemDao(healthHeartRateItemDaoConfig, this);
        registerDao(HealthHeartRateItem.class, healthHeartRateItemDao);

        DaoConfig healthActivityDaoConfig = daoConfigMap.get(HealthActivityDao.class).clone();
        healthActivityDaoConfig.initIdentityScope(type);
        healthActivityDao = new HealthActivityDao(healthActivityDaoConfig, this);
        registerDao(HealthActivity.class, healthActivityDao);

        DaoConfig healthBloodPressedDaoConfig = daoConfigMap.get(HealthBloodPressedDao.class).clone();
        healthBloodPressedDaoConfig.initIdentityScope(type);
        healthBloodPressedDao = new HealthBloodPressedDao(healthBloodPressedDaoConfig, this);
        registerDao(HealthBloodPressed.class, healthBloodPressedDao);

        // The same four steps as every block above; a new entity needs its own block here, a field
        // and getter below, and a registerDaoClass call in DaoMaster.
        DaoConfig healthBloodPressedItemDaoConfig = daoConfigMap.get(HealthBloodPressedItemDao.class).clone();
        healthBloodPressedItemDaoConfig.initIdentityScope(type);
        healthBloodPressedItemDao = new HealthBloodPressedItemDao(healthBloodPressedItemDaoConfig, this);
        registerDao(HealthBloodPressedItem.class, healthBloodPressedItemDao);
    }

    /**
     * Returns the DAO built in the constructor, never a new one, so its cache is shared across
     * calls.
     */
    public HealthSportDao getHealthSportDao() {
        return healthSportDao;
    }

    public HealthSportItemDao getHealthSportItemDao() {
        return healthSportItemDao;
    }

    public HealthSleepDao getHealthSleepDao() {
        return healthSleepDao;
    }

    public HealthSleepItemDao getHealthSleepItemDao() {
        return healthSleepItemDao;
    }

    public HealthHeartRateDao getHealthHeartRateDao() {
        return healthHeartRateDao;
    }

    public HealthHeartRateItemDao getHealthHeartRateItemDao() {
        return healthHeartRateItemDao;
    }

    public HealthActivityDao getHealthActivityDao() {
        return healthActivityDao;
    }

    public HealthBloodPressedDao getHealthBloodPressedDao() {
        return healthBloodPressedDao;
    }

    public HealthBloodPressedItemDao getHealthBloodPressedItemDao() {
        return healthBloodPressedItemDao;
    }

}

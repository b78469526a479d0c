/*
 * Reads and writes the current user's weight records through greenDAO, and every query filters on
 * the inherited getUserId. insertWeightDongHa is the one write path. saveWeight uses it for a
 * plain number, and insertWeightAndUpdateUserInfo uses it before copying the weight onto the user
 * info from DongHaDao.
 */
package com.garmevio.odmframework.dao;

import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.domain.WeightDomain;
import com.garmevio.odmframework.domain.WeightDomainDao;
import com.vallelia.library.utils.DateUtil;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Desc:体重的数据处理. One weight row per user and day (yyyyMMdd); a new row starts with upload 0.
 */
public class WeightDaoHelper extends DaoHelper {
    public WeightDaoHelper(DaoSession daoSession) {
        super(daoSession);
    }

    /**
     * Stores the weight as today's record of the current user, without touching the user info.
     */
    public void saveWeight(float weight) {
        WeightDomain weightDomain = new WeightDomain();
        weightDomain.setUserId(getUserId());
        weightDomain.setWeight(weight);
        // Dated with the current day from DateUtil, so a second save on the same day replaces the
        // first.
        weightDomain.setDate(DateUtil.getCurrentYearMonthDay());
        insertWeightDongHa(weightDomain);
    }

    public WeightDomain getWeightByDate(long date) {
        WeightDomainDao dao = daoSession.getWeightDomainDao();
        WhereCondition uid = WeightDomainDao.Properties.UserId.eq(getUserId());
        WhereCondition did = WeightDomainDao.Properties.Date.eq(date);
        // Null when that day has no row. greenDAO's unique throws if several match, which the
        // delete in insertWeightDongHa prevents for rows written through it.
        return dao.queryBuilder().where(uid, did).unique();
    }

    public List<WeightDomain> getAllWeight() {
        WeightDomainDao dao = daoSession.getWeightDomainDao();
        // Oldest day first, ordered by the numeric date.
        return dao.queryBuilder().where(WeightDomainDao.Properties.UserId.eq(getUserId()))
                .orderAsc(WeightDomainDao.Properties.Date).list();
    }

    /**
     * Stores the weight and makes it the user's current weight.
     */
    public void insertWeightAndUpdateUserInfo(WeightDomain weightDomain) {
        insertWeightDongHa(weightDomain);
        DongHaDao dongHaDao = DongHaDao.getInstance();
        UserInfoDomain userInfoDomain = dongHaDao.getUserInfoDomain();
        userInfoDomain.setWeight(weightDomain.getWeight());
        dongHaDao.updateUserInfoNoWeight(userInfoDomain);
    }

    /**
     * Replaces the record of the same user and day.
     */
    public void insertWeightDongHa(WeightDomain weightDomain) {
        WeightDomainDao dao = daoSession.getWeightDomainDao();
        WhereCondition uid = WeightDomainDao.Properties.UserId.eq(getUserId());
        WhereCondition did = WeightDomainDao.Properties.Date.eq(weightDomain.getDate());
        // The delete matches the current user's id and the record's date, not the userId set on
        // weightDomain. It removes rows in the database but leaves already loaded entities in
        // greenDAO's cache.
        dao.queryBuilder().where(uid, did).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insert(weightDomain);
    }

    public List<WeightDomain> getAllUnUploadWeight() {
        WeightDomainDao dao = daoSession.getWeightDomainDao();
        WhereCondition uid = WeightDomainDao.Properties.UserId.eq(getUserId());
        WhereCondition upload = WeightDomainDao.Properties.Upload.eq(0);
        return dao.queryBuilder().where(uid, upload).list();
    }
}

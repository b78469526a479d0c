/*
 * Stores and reads training sessions for the current user through greenDAO, keyed by date (start
 * time), data source and user id. saveTrainDomain and updateTrainDomain both delete any row with
 * that key before inserting, so getTrainDomain's unique() finds at most one row. Upload 0 marks a
 * session as pending. getAllUnUploadTrainDomain lists those sessions, and updateTrainDomain
 * rewrites them with 1. getTrainTotalVO reads the user's totals row and parses its JSON content.
 */
package com.garmevio.odmframework.dao;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.domain.TrainDomainDao;
import com.garmevio.odmframework.domain.TrainTotalDomain;
import com.garmevio.odmframework.domain.TrainTotalDomainDao;
import com.garmevio.odmframework.vo.TrainTotalVO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Desc:训练数据相关处理
 */
public class TrainDaoHelper extends DaoHelper {

    public TrainDaoHelper(DaoSession daoSession) {
        super(daoSession);
    }

    /**
     * 保存单个训练数据
     */
    public void saveTrainDomain(TrainDomain trainDomain) {
        TrainDomainDao   trainDomainDao = daoSession.getTrainDomainDao();
        WhereCondition c1             = TrainDomainDao.Properties.Date.eq(trainDomain.getDate());
        WhereCondition c2             = TrainDomainDao.Properties.DataSource.eq(trainDomain.getDataSource());
        WhereCondition c3             = TrainDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        // where with several conditions ANDs them, so only the row with the same date, source and
        // user is removed before the insert.
        DeleteQuery<TrainDomain> deleteQuery = trainDomainDao.queryBuilder().where(c1, c2, c3).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
        trainDomainDao.insert(trainDomain);
    }

    /**
     * 获取单个运动数据,通过开始时间和数据来源
     *
     * @param startTime  开始时间
     * @param dataSource 数据来源
     * @return TrainDomain
     */
    public TrainDomain getTrainDomain(long startTime, int dataSource) {
        TrainDomainDao          trainDomainDao = daoSession.getTrainDomainDao();
        WhereCondition          c1             = TrainDomainDao.Properties.Date.eq(startTime);
        WhereCondition          c2             = TrainDomainDao.Properties.DataSource.eq(dataSource);
        WhereCondition          c3             = TrainDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        Query<TrainDomain> query          = trainDomainDao.queryBuilder().where(c1, c2, c3).build();
        // unique() yields null when nothing matches and throws if more than one row does. The
        // delete before each insert keeps one row per key.
        TrainDomain        trainDomain    = query.unique();
        return trainDomain;
    }

    /**
     * 获取所有的运动数据
     */
    public List<TrainDomain> getAllTrainDomain() {
        List<TrainDomain>        trains       = new ArrayList<>();
        TrainDomainDao   trainDomainDao = daoSession.getTrainDomainDao();
        WhereCondition c3             = TrainDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        // Returns every session of the user, uploaded or not, in a new list.
        trains.addAll(trainDomainDao.queryBuilder().where(c3).list());
        return trains;
    }

    /**
     * 更新要上传的数据
     */
    public void updateTrainDomain(List<TrainDomain> trainDomainList) {
        TrainDomainDao trainDomainDao = daoSession.getTrainDomainDao();
        // The user condition is built once and reused for every item in the loop.
        WhereCondition c3             = TrainDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        for (TrainDomain trainDomain : trainDomainList) {
            // The flag changes in memory first so that the reinserted row carries 1.
            trainDomain.setUpload(1);
            WhereCondition c1 = TrainDomainDao.Properties.Date.eq(trainDomain.getDate());
            WhereCondition c2 = TrainDomainDao.Properties.DataSource.eq(trainDomain.getDataSource());
            DeleteQuery<TrainDomain> deleteQuery = trainDomainDao.queryBuilder().where(c1, c2, c3).buildDelete();
            deleteQuery.executeDeleteWithoutDetachingEntities();
            trainDomainDao.insert(trainDomain);
        }
    }

    /**
     * 获取没有上传的数据
     *
     * @return 返回所有需要上传的数据
     */
    public List<TrainDomain> getAllUnUploadTrainDomain() {
        List<TrainDomain>        unUploadList    = new ArrayList<>();
        TrainDomainDao   trainDomainDao = daoSession.getTrainDomainDao();
        WhereCondition c3             = TrainDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        WhereCondition c1             = TrainDomainDao.Properties.Upload.eq(0);
        // Both conditions must hold: the row belongs to the current user and has upload 0.
        unUploadList.addAll(trainDomainDao.queryBuilder().where(c3, c1).list());
        return unUploadList;
    }

    public TrainTotalVO getTrainTotalVO() {
        TrainTotalDomainDao   trainTotalDomainDao = daoSession.getTrainTotalDomainDao();
        WhereCondition        c3                  = TrainTotalDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        // unique() expects at most one totals row per user.
        TrainTotalDomain trainDomain         = trainTotalDomainDao.queryBuilder().where(c3).unique();
        // The result stays an empty TrainTotalVO when there is no row or the JSON cannot be
        // parsed. A parse error is only printed.
        TrainTotalVO trainTotalVO = new TrainTotalVO();
        if (trainDomain != null) {
            try {
                trainTotalVO = new Gson().fromJson(trainDomain.getContent(), TrainTotalVO.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return trainTotalVO;
    }
}

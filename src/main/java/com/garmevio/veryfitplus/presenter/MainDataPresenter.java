/*
 * Builds the MainDataVO for one day from the local SolmeZaPlusDao store, optionally refreshing
 * that day from the server first. getMainDatVO downloads sport, sleep, heart-rate and goal data
 * when online, saves it locally and then reads it back. As a result, the callback receives the
 * locally assembled view whether the download succeeded, failed or was skipped. getNextMainDatVO
 * and getPreMainDatVO move a shared Calendar one day forward or back and read only local data for
 * the new day, updating selecteDate to match.
 */
package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.GoalBean;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.device.bean.StepSleepHeartRateBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.presenter.LywPresenterCard;
import com.garmevio.veryfitplus.MyApplication;
import com.vallelia.library.utils.NetWorkUtil;
import com.garmevio.veryfitplus.vo.MainDataVO;
import com.vallelia.library.utils.DateUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.Arrays;
import java.util.Calendar;

public class MainDataPresenter extends LywPresenterCard{

    /**
     * The day last reached by the next and previous methods, in DateUtil's long form. getMainDatVO
     * does not change it.
     */
    public long selecteDate= DateUtil.getCurrentYearMonthDay();
    /**
     * Starts at the current time and is the base that the next and previous methods step from.
     * getMainDatVO neither reads nor moves it.
     */
    public Calendar calendar= Calendar.getInstance();

    private void MainDataPresenter(){

    }
    /**
     * For example, if calendar is on the 10th, this moves it to the 11th, stores the 11th in
     * selecteDate and reads that day from local storage only. Calendar.add carries over month and
     * year boundaries.
     */
    public void getNextMainDatVO(BaseCallback<MainDataVO> callback){
        calendar.add(Calendar.DATE,1);
        selecteDate=DateUtil.formatDateToLong(calendar.getTime());
        getMainDataVOFromLocal(selecteDate,callback);

    }
    public void getPreMainDatVO(BaseCallback<MainDataVO> callback){
        calendar.add(Calendar.DATE,-1);
        selecteDate=DateUtil.formatDateToLong(calendar.getTime());
        getMainDataVOFromLocal(selecteDate,callback);
    }

    /**
     * When online, the server data for date is stored and the same date is then read back locally.
     * When offline, or if the request fails, only the local read happens.
     */
    public void getMainDatVO(long date, final BaseCallback<MainDataVO> callback){
        if(NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())){

            //从服务器中获取数据
            AngleFitSdk.getInstance().recoverSolmeZaMainData(BusImpl.getInstance().getUserId(), DateUtil.formatToDateStr(date), new AngleFitCallback<StepSleepHeartRateBean>() {
                @Override
                public void success(StepSleepHeartRateBean result) {
                    // Each part of the payload is saved before the local read at the end, so that
                    // read sees the newly saved rows.
                    StepBean stepBean= result.sport;
                    SolmeZaPlusDao.getInstance().saveSport(stepBean);
                    SolmeZaPlusDao.getInstance().saveSleep(result.sleep);
                    SolmeZaPlusDao.getInstance().saveHeartRate(result.heartRate);
                    //服务器获取的目标数据
                    GoalBean goalBean=result.goalSetting;
                    // The server goal is copied into a GoalDomain for this date and user with
                    // upload set to 1. Weight is cast to int, which truncates, so 65.9 becomes 65.
                    GoalDomain goalDomain=new GoalDomain();
                    goalDomain.setDate(date);
                    goalDomain.setGoalStep(goalBean.getStepNumber());
                    goalDomain.setGoalSleep(goalBean.getSleepTime());
                    goalDomain.setUserId(BusImpl.getInstance().getUserId());
                    goalDomain.setGoalWeight((int)goalBean.getWeight());
                    goalDomain.setUpload(1);
                    SolmeZaPlusDao.getInstance().insertGoal(goalDomain);
                    getMainDataVOFromLocal(date,callback);
                }

                @Override
                public void error(AGException e) {
                    // A failed download falls back to whatever is already stored for the date.
                    getMainDataVOFromLocal(date,callback);
                }
            });

        }else{
            //获取本地数据
            getMainDataVOFromLocal(date,callback);

        }
    }
    /**
     * Reads everything for date from SolmeZaPlusDao and calls the callback synchronously. If
     * callback is null, the view is built and then dropped.
     */
    public void getMainDataVOFromLocal(long date,BaseCallback<MainDataVO> callback){
        MainDataVO mainDataVO=new MainDataVO();
        //从本地中获取数据
        //求得百分比
        int[] percentes= PresentHelper.getPresent(date);
        // PresentHelper returns the percentages in the order step, sleep, heart rate.
        int stepPrecent = percentes[0];
        int sleepPrecent = percentes[1];
        int heartRatePrecent = percentes[2];
        DebugLog.d("getMainDataVOFromLocal:" + Arrays.toString(percentes));
        mainDataVO.setStepPrecent(stepPrecent);
        mainDataVO.setSleepPrecent(sleepPrecent);
        mainDataVO.setHeartRatePrecent(heartRatePrecent);

        //求数据
        HealthSportDomain sportDomain=SolmeZaPlusDao.getInstance().getStepByDate(date);
        // A missing step record is replaced with an empty domain so getSteps below can still be
        // called. Heart rate and sleep, by contrast, are simply left unset when missing.
        if(sportDomain==null){
            sportDomain=new HealthSportDomain();
        }
        mainDataVO.setSportDomain(sportDomain);
        mainDataVO.setSportItemList(SolmeZaPlusDao.getInstance().getStepItemByDate(date));
        mainDataVO.setSleepItemList(SolmeZaPlusDao.getInstance().getSleepItemByDate(date));
        mainDataVO.setHeartRateItems(SolmeZaPlusDao.getInstance().getHeartRateItemsByDate(date));


        HealthHeartRateDomain healthHeartRateDomain=SolmeZaPlusDao.getInstance().getHeartRateByDate(date);
        if(healthHeartRateDomain!=null){
            mainDataVO.setHeartRate(healthHeartRateDomain.getSilentHeartRate());
            mainDataVO.setHealthHeartRateDomain(healthHeartRateDomain);
        }

        HealthSleepDomain sleepDomain= SolmeZaPlusDao.getInstance().getSleepByDate(date);
        if(sleepDomain!=null){
            mainDataVO.setSleepTime(sleepDomain.getTotalMinutes());
            mainDataVO.setSleepDomain(sleepDomain);
        }

        // Goal step and goal sleep come from two separate getGoalDomain calls for the same date.
        mainDataVO.setGoalStep(SolmeZaPlusDao.getInstance().getGoalDomain(date).goalStep);
        mainDataVO.setGoalSleep(SolmeZaPlusDao.getInstance().getGoalDomain(date).getGoalSleep());
        mainDataVO.setCurrentStep(sportDomain.getSteps());
        DebugLog.d(mainDataVO.sportDomain.toString());
        // sleepDomain may still be null here, which is why String.valueOf is used instead of
        // toString.
        DebugLog.d(String.valueOf(mainDataVO.sleepDomain));

        if(callback!=null){
            callback.success(mainDataVO);
        }
    }
}

/*
 * Schedules reconnect attempts on the main thread and counts them. Each start() call posts one
 * onTry callback, and the call after the twentieth reports onOutOfMaxRtyTimes instead. The caller
 * decides when to call start() again. stop() discards the instance, so the count restarts from
 * zero.
 */
package com.vallelia.ble.bluetooth.connect;

import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.bluetooth.utils.ConnectConstants;
import com.vallelia.ble.logs.LogTool;

/**
 * 职责：
 * 1、根据规则而进行延时对外发布命令以触发连接动作
 * 2、只负责内部的逻辑计数，不负责何时启动的判断，因为不同策略的连接类在不同的状态需要采用不同的触发方式
 */
class ReconnectTask {

    /**
     * The 21st start() exceeds this limit and ends the series.
     */
    private static final int MAX_RETRY_TIMES = 20;
    private static ReconnectTask mTask;

    private int mReTryTimes = 0;
    private boolean isStopTask = false;
    private Handler mHandler;
    private IStateChangeListener mIStateChangeListener;

    private ReconnectTask() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void setListener(IStateChangeListener iStateChangeListener) {
        mIStateChangeListener = iStateChangeListener;
    }

    public static void start(IStateChangeListener iStateChangeListener) {
        if (mTask == null) {
            mTask = new ReconnectTask();
        }
        mTask.setListener(iStateChangeListener);
        mTask.startTask();
    }

    public static void stop() {
        if (mTask != null) {
            mTask.stopTask();
            mTask = null;
        }
    }

    private void startTask() {
        mHandler.removeCallbacksAndMessages(null);
        isStopTask = false;
        // Removing pending callbacks first keeps at most one attempt queued. The counter rises on
        // every start() until stop() or the limit resets it.
        mReTryTimes++;
        LogTool.p(ConnectConstants.LOG_TGA, "[ReconnectTask] startTask(), mReTryTimes = " + mReTryTimes);
        if (mReTryTimes > MAX_RETRY_TIMES) {
            LogTool.p(ConnectConstants.LOG_TGA, "[ReconnectTask] out of max times");
            stopTask();
            // 通知真正的上层逻辑管理者触发操作
            mIStateChangeListener.onOutOfMaxRtyTimes();
        } else {
            long delay = 50;
            // Attempts 10 and 20 wait 60000 ms and every other attempt waits 50 ms: for example,
            // attempts 1 to 9 fire almost at once, then attempt 10 waits a minute.
            if (mReTryTimes % 10 == 0 && mReTryTimes >= 10) {
                delay = 60 * 1000;
            }
            LogTool.p(ConnectConstants.LOG_TGA, "[ReconnectTask] will start after " + delay + "ms ");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checks both the static instance and the stop flag, so an attempt posted
                    // before stop() does not reach the listener.
                    if (mTask != null) {
                        if (!isStopTask) {
                            LogTool.p(ConnectConstants.LOG_TGA, "[ReconnectTask] to try");
                            // 通知真正的上层逻辑管理者触发操作
                            mIStateChangeListener.onTry();
                        }
                    }
                }
            }, delay);
        }
    }

    private void stopTask() {
        LogTool.p(ConnectConstants.LOG_TGA, "[ReconnectTask] stopTask()");
        isStopTask = true;
        // Because the limit path resets the count but keeps the instance, the next start() begins
        // a fresh series at attempt 1.
        mReTryTimes = 0;
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface IStateChangeListener {
        void onTry();
        void onOutOfMaxRtyTimes();
    }
}

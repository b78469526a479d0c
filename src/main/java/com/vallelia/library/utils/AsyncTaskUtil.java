package com.vallelia.library.utils;

import android.os.AsyncTask;

/**
 * An AsyncTask whose work and result handling come from a callback: {@code doInBackground} runs
 * on a worker thread, {@code onPostExecute} on the main thread with its result.
 */
public class AsyncTaskUtil extends AsyncTask<String, Integer, Object> {

    public interface IAsyncTaskCallBack {
        Object doInBackground(String... params);

        void onPostExecute(Object result);
    }

    private IAsyncTaskCallBack callBack;

    public AsyncTaskUtil() {
    }

    public AsyncTaskUtil(IAsyncTaskCallBack callBack) {
        this.callBack = callBack;
    }

    public AsyncTaskUtil setIAsyncTaskCallBack(IAsyncTaskCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected Object doInBackground(String... params) {
        return callBack == null ? null : callBack.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callBack != null) {
            callBack.onPostExecute(result);
        }
    }
}

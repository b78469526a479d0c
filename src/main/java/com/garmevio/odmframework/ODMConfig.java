/*
 * A lazily created singleton that reads one JSON document from a stream and hands out its
 * top-level sections. The Mainboard and Bus sections come back as JSON objects, while the Devices,
 * Presenters, Controllers and Fragments sections come back as raw text, which callers such as
 * MainBoardImpl.start parse again. initConfig must run before the getters have anything to return.
 */
package com.garmevio.odmframework;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallelia.library.utils.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ODMConfig {
    private static ODMConfig mConfig;

    /**
     * The whole parsed document. It stays null until an initConfig call gets through reading
     * without an IOException.
     */
    private JSONObject mConfigData;

    private ODMConfig() {
    }

    public static ODMConfig getInstance() {
        if (mConfig == null) {
            mConfig = new ODMConfig();
        }
        return mConfig;
    }

    /**
     * Lines are joined without separators, so the JSON must not depend on line breaks. Closing the
     * BufferedReader also closes `in`. On IOException the previous mConfigData stays and the
     * readers are still closed.
     */
    public void initConfig(InputStream in) {
        BufferedReader bufferedReader = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(in, "UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuffer stringBuffer = new StringBuffer();
            String str;
            while ((str = bufferedReader.readLine()) != null) {
                stringBuffer.append(str);
            }
            mConfigData = JSON.parseObject(stringBuffer.toString());
            bufferedReader.close();
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public JSONObject getMainboardConfig() {
        return mConfigData == null ? null : mConfigData.getJSONObject("Mainboard");
    }

    public String getControllerConfig() {
        // Controllers and Fragments give "" when nothing is loaded, while Presenters and Devices
        // give null.
        return mConfigData == null ? "" : mConfigData.getString("Controllers");
    }

    public String getPresenterConfig() {
        return mConfigData == null ? null : mConfigData.getString("Presenters");
    }

    public String getFragmentConfig() {
        return mConfigData == null ? "" : mConfigData.getString("Fragments");
    }

    public String getDeviceConfig() {
        return mConfigData == null ? null : mConfigData.getString("Devices");
    }

    public JSONObject getBusConfig() {
        return mConfigData == null ? null : mConfigData.getJSONObject("Bus");
    }

    public List<String> getparameters(String subConfigString) {
        // Returns null for an illegal section name, for a config that is not loaded, and for a
        // missing section.
        if (!StringUtil.isLegal(subConfigString) || mConfigData == null) {
            return null;
        }
        JSONObject subConfig = mConfigData.getJSONObject(subConfigString);
        if (subConfig != null) {
            return JSON.parseArray(subConfig.toJSONString(), String.class);
        }
        return null;
    }
}

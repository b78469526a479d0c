// Stand-in for the Aliyun SLS Android SDK log record (com.aliyun.sls.android.sdk.model.Log): key/value contents only.
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> mContent = new LinkedHashMap<>();

    public void PutContent(String key, String value) {
        mContent.put(key, value);
    }

    public Map<String, String> GetContent() {
        return mContent;
    }
}

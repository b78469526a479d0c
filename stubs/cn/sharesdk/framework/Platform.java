// Stand-in for ShareSDK's Platform: authorising succeeds with a user made from the platform's
// name; sharing completes. The listener is called at once, on the caller's thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    static final int ACTION_SHARE = 9;
    private static final Map<String, PlatformDb> DBS = new HashMap<>();

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        synchronized (DBS) {
            PlatformDb db = DBS.get(name);
            if (db == null) DBS.put(name, db = new PlatformDb());
            return db;
        }
    }

    public boolean isAuthValid() {
        return getDb().token != null;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /**
     * This stub ignores its argument and keeps no setting, whereas in ShareSDK, SSOSetting(true)
     * turns off authorising through the platform's installed client app.
     */
    public void SSOSetting(boolean disable) {
    }

    /** Authorises (if needed) and reports the user's profile. */
    public void showUser(String account) {
        PlatformDb db = getDb();
        if (db.token == null) {
            db.userId = name.toLowerCase() + "-" + Integer.toHexString(name.hashCode());
            db.userName = name + " user";
            db.token = "token-" + db.userId;
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.userId);
        res.put("nickname", db.userName);
        if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    public void share(ShareParams sp) {
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<>(sp.values));
    }

    public void removeAccount(boolean removeCookie) {
        PlatformDb db = getDb();
        db.userId = db.userName = db.token = null;
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int type) {
            values.put("shareType", type);
        }

        public void setText(String s) {
            values.put("text", s);
        }

        public void setTitle(String s) {
            values.put("title", s);
        }

        public void setTitleUrl(String s) {
            values.put("titleUrl", s);
        }

        public void setUrl(String s) {
            values.put("url", s);
        }

        public void setImagePath(String s) {
            values.put("imagePath", s);
        }

        public void setImageData(Bitmap b) {
            values.put("imageData", b);
        }

        public void setAuthor(String s) {
            values.put("author", s);
        }
    }
}

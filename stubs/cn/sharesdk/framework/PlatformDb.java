// Stand-in for ShareSDK's PlatformDb: the signed-in user of one platform (kept for the process).
package cn.sharesdk.framework;

public class PlatformDb {
    String userId, userName, token;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getToken() {
        return token;
    }
}

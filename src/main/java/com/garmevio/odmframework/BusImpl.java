/*
 * Holds application-wide state in one lazily created instance: a string-keyed cache of metadata
 * and values, a registry of presenter cards keyed by id, the application Context and a lazily
 * opened database session. Startup expects setContext first, then init to fill the metadata, then
 * initCards, which registers the cards, logs in automatically through the account presenter and
 * starts AssistService. Screens navigate through the render overloads, which put the model into
 * the intent under "data", and background work runs through execute. destroy drops the cache, the
 * registry and the static instance, so the next getInstance starts from nothing.
 */
package com.garmevio.odmframework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garmevio.odmframework.domain.DaoMaster;
import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.PresenterCard;
import com.garmevio.odmframework.service.AssistService;
import com.garmevio.odmframework.task.BaseTask;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * global bus implement class
 * use interface: define system behavior
 * create single model
 * use cache memory save，manager or delete data
 */
public class BusImpl implements Bus {

    /**
     * Registered cards keyed by id; initCards stores the caller's map itself, and the account
     * presenter must sit under its fully qualified class name.
     */
    private Map<String, ODMCard> mPresenters;
    /**
     * Key-value store behind get, set and remove; init replaces it with the seven metadata entries
     * that the metadata getters read.
     */
    private Map<String, Object> mCache;

    /**
     * The single shared instance, created on the first getInstance call and reset to null by
     * destroy.
     */
    private static BusImpl mBus;
    private String mId;
    private String mVerdor;
    private String mName;
    private String mVersion;
    private String mDeveloper;
    private String mEmail;
    private String mPhone;
    /**
     * Application context set through setContext; startServiec needs it to be non-null.
     */
    private Context context;
    /**
     * Opened on the first getDaoSession call and reused afterwards.
     */
    private DaoSession daoSession;

    public Context getContext() {
        return context;
    }

    @Override
    public boolean isSolmeZaPlus() {
        // Reads the "project" entry, which only set puts in the cache; comparing from the literal
        // side gives false instead of an exception when the entry is absent.
        return "SolmeZaPlus".equals(get("project"));
    }

    private BusImpl() {

    }

    /**
     * After destroy sets mBus to null, the next call builds a new instance with no cache, cards or
     * context, so setContext and init must run again.
     */
    public static BusImpl getInstance() {
        if (mBus == null) {
            mBus = new BusImpl();
        }
        return mBus;
    }

    /**
     * Points the caller's intent at the given service class, keeping its action and extras, then
     * starts it.
     */
    public void startServiec(Intent intent, Class clzz) {
        intent.setClass(context, clzz);
        context.startService(intent);
    }

    public void startServiec(Class clzz) {
        context.startService(new Intent(context, clzz));
    }

    @Override
    public String getProvider() {
        // The provider is kept under the "verdor" key written by init; this and the other metadata
        // getters return null until mCache exists.
        return mCache != null ? (String) mCache.get("verdor") : null;
    }

    @Override
    public String getDeveloperName() {
        return mCache != null ? (String) mCache.get("developer") : null;
    }

    @Override
    public String getDeveloperEmail() {
        return mCache != null ? (String) mCache.get("email") : null;
    }

    @Override
    public String getDeveloperPhone() {
        return mCache != null ? (String) mCache.get("phone") : null;
    }

    @Override
    public String getId() {
        return mCache != null ? (String) mCache.get("id") : null;
    }

    @Override
    public String getName() {
        return mCache != null ? (String) mCache.get("name") : null;
    }

    @Override
    public String getVersion() {
        return mCache != null ? (String) mCache.get("version") : null;
    }

    @Override
    public ODMCard init(Object... args) {
        // Expects at least seven arguments in this order: id, vendor, name, version, developer,
        // phone, email. For example, init("a", "b", "c", "1.0", "d", "123", "e") makes
        // getDeveloperPhone return "123". Fewer arguments throw ArrayIndexOutOfBoundsException,
        // and any values stored earlier through set are lost with the old map.
        mCache = new HashMap<>();
        mCache.put("id", args[0]);
        mCache.put("verdor", args[1]);
        mCache.put("name", args[2]);
        mCache.put("version", args[3]);
        mCache.put("developer", args[4]);
        mCache.put("phone", args[5]);
        mCache.put("email", args[6]);
        return this;
    }

    @Override
    public void initCards(Map<String, ODMCard> cards) {
        // A null or empty map leaves the previously registered cards in place.
        if (null != cards && !cards.isEmpty()) {
            mPresenters = cards;
        }
        //自动登录
        AccoutManagerPresenter presenter = (AccoutManagerPresenter) getInstance().getPresenterById(AccoutManagerPresenter.class.getName());
        presenter.autoLogin();
        startServiec(AssistService.class);
    }

    @Override
    public Object get(String dataId) {
        // Keys failing StringUtil.isLegal, and lookups made before any init or set, both give
        // null.
        if (!StringUtil.isLegal(dataId)) {
            return null;
        }
        if (mCache == null) {
            return null;
        }
        return mCache.get(dataId);
    }

    @Override
    public void set(String dataId, Object data) {
        if (mCache == null) {
            // The map is created even when the entry below is then rejected.
            mCache = new HashMap<>();
        }
        if (!StringUtil.isLegal(dataId)) {
            return;
        }
        // Null values are ignored, so remove is the only way to drop an entry.
        if (data == null) {
            return;
        }
        mCache.put(dataId, data);
    }

    @Override
    public int getInt(String dataId) {
        return 0;
    }

    @Override
    public void setInt(String dataId, int data) {

    }

    @Override
    public String getString(String dataId) {
        return null;
    }

    @Override
    public void setString(String dataId, String data) {

    }

    @Override
    public float getFloat(String dataId) {
        return 0;
    }

    @Override
    public void setFloat(String dataId, float data) {

    }

    @Override
    public Object remove(String dataId) {
        if (!StringUtil.isLegal(dataId)) {
            return null;
        }
        if (mCache == null) {
            return null;
        }
        // Returns the removed value, or null when the key was absent.
        return mCache.remove(dataId);
    }

    @Override
    public MainBoard getMainboard() {
        return MainBoardImpl.getInstance();
    }

    @Override
    public List<String> getPresenterIds() {
        List<String> mPresentersIds;
        // With no cards registered the result is null rather than an empty list; otherwise ids
        // come in the map's iteration order.
        if (null == mPresenters) {
            mPresentersIds = null;
        } else {
            mPresentersIds = new ArrayList<>();
            for (Map.Entry<String, ODMCard> card : mPresenters.entrySet()) {
                mPresentersIds.add(card.getKey());
            }
        }
        return mPresentersIds;
    }

    @Override
    public List<String> getPresenterNames() {
        List<String> mPresentersNames;
        if (null == mPresenters) {
            mPresentersNames = null;
        } else {
            mPresentersNames = new ArrayList<>();
            for (Map.Entry<String, ODMCard> cardkey : mPresenters.entrySet()) {
                ODMCard card = cardkey.getValue();
                // Names come from each card's own getName, not from the registry keys.
                mPresentersNames.add(card.getName());
            }
        }
        return mPresentersNames;
    }

    @Override
    public List<PresenterCard> getAllPresenters() {
        List<PresenterCard> presenterCards;
        if (null == mPresenters) {
            presenterCards = null;
        } else {
            presenterCards = new ArrayList<>();
            for (Map.Entry<String, ODMCard> cardkey : mPresenters.entrySet()) {
                // Every registered card must be a PresenterCard, or this cast throws
                // ClassCastException.
                PresenterCard card = (PresenterCard) cardkey.getValue();
                presenterCards.add(card);
            }
        }
        return presenterCards;
    }

    @Override
    public PresenterCard getPresenterById(String presenterId) {
        PresenterCard card = null;
        if (!StringUtil.isLegal(presenterId)) {
            return card;
        }
        if (mPresenters == null || mPresenters.isEmpty()) {
            return card;
        }
        // Scans the entries instead of calling get, skipping keys that fail isLegal; the first key
        // equal to presenterId wins, and no match leaves card null.
        Iterator<Map.Entry<String, ODMCard>> iterator = mPresenters.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ODMCard> cardkey = iterator.next();
            if (StringUtil.isLegal(cardkey.getKey()) && cardkey.getKey().equals(presenterId)) {
                card = (PresenterCard) cardkey.getValue();
                break;
            }
        }
        return card;
    }

    @Override
    public void render(BaseControllerActivity fromController, Class toController, @Nullable Model model) {
        // A null source or target is ignored without starting anything.
        if (null == fromController || null == toController) {
            return;
        }
        Intent intent = new Intent(fromController, toController);
        Bundle bundle = new Bundle();
        // The model, possibly null, travels under the "data" key; putSerializable only accepts it
        // because Model is Serializable.
        bundle.putSerializable("data", model);
        intent.putExtras(bundle);
        fromController.startActivity(intent);
    }

    @Override
    public void render(BaseControllerActivity fromController, Class toController, int requestCode, @Nullable Model model) {
        if (null == fromController || null == toController) {
            return;
        }
        Intent intent = new Intent(fromController, toController);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        intent.putExtras(bundle);
        // The result returns to fromController's onActivityResult tagged with requestCode.
        fromController.startActivityForResult(intent, requestCode);
    }

    @Override
    public void render(BaseControllerActivity fromController, String toController, @Nullable Model model) {
        if (null == fromController || !StringUtil.isLegal(toController)) {
            return;
        }
        // No component is set: toController is used as an intent action, so Android starts
        // whichever activity declares a matching intent filter, and throws
        // ActivityNotFoundException if none does.
        Intent intent = new Intent();
        intent.setAction(toController);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        intent.putExtras(bundle);
        fromController.startActivity(intent);
    }

    @Override
    public void render(BaseControllerActivity fromController, String toController, int requestCode, @Nullable Model model) {
        if (null == fromController || !StringUtil.isLegal(toController)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(toController);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        intent.putExtras(bundle);
        fromController.startActivityForResult(intent, requestCode);
    }

    @Override
    public void dispatch(PresenterCard presenterCard, Model model) {

    }

    @Override
    public void execute(@NonNull BaseTask task, @Nullable Model model) {
        // init must come before start, so the task has its model when it begins running.
        task.init(model);
        task.start();
    }

    @Override
    public Object getCardData(String cardId, String propertyId) {
        if (!StringUtil.isLegal(cardId) && !StringUtil.isLegal(propertyId)) {
            return null;
        }
        // Uses the same id lookup as getPresenterById; an unknown cardId gives null, otherwise the
        // presenter's own get answers for propertyId.
        PresenterCard presenterCard = getPresenterById(cardId);
        if (presenterCard == null) {
            return null;
        }
        return presenterCard.get(propertyId);
    }

    @Override
    public String getUserId() {
        // Reads the current user id from preferences through SPUtils, with an empty string when
        // none is stored.
        return (String) SPUtils.get("CURRENT_USER_ID_KEY", "");
    }

    @Override
    public void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not hold on to an activity; a null argument throws NullPointerException.
        this.context = context.getApplicationContext();
    }

    @Override
    public void log(String msg) {
        // Logs at error level with the current date prefixed; the two-argument form logs at info
        // level and adds the tag.
        DebugLog.e("APP Bug log : date " + DateUtil.getCurDate() + " \t " + msg);
    }

    @Override
    public void log(String tag, String msg) {
        DebugLog.i("APP DeBug log : date " + DateUtil.getCurDate() + "\t" + "tag " + tag + " \t " + msg);
    }

    @Override
    public void destroy() {
        if (mCache != null) {
            mCache.clear();
            mCache = null;
        }
        if (mPresenters != null) {
            // This map is the one handed to initCards, so clearing it also empties the caller's
            // map.
            mPresenters.clear();
            mPresenters = null;
        }
        // Callers still holding this object see null maps while context and daoSession stay set;
        // the next getInstance builds a new instance.
        mBus = null;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            // Opens "dong_ha.db" with the mainboard's context, not this bus's own, and keeps the
            // session for as long as this instance lives.
            daoSession = DaoMaster.newDevSession(getMainboard().getContext(), "dong_ha.db");
        }
        return daoSession;
    }

}

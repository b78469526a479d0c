/*
 * A lazily created singleton that turns a parsed ODMConfig into a running board: start(ODMConfig)
 * copies the Mainboard fields into a keyed map, builds each device and presenter card by
 * reflection, registers it by id and initialises it with its config entry, then hands the card map
 * to the bus and starts location. init(Context) should run first, because start passes the stored
 * context to the bus and to the location presenter, and it is null until init or setContext sets
 * it. The generic and typed get/set methods all share that same map. destroy empties both maps and
 * drops the singleton, so the next getInstance builds a new board.
 */
package com.garmevio.odmframework;

import android.content.Context;

import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.model.CardMappingModel;
import com.garmevio.odmframework.presenter.LocationPersenter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallelia.library.monitor.LogMonitor;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.StringUtil;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainBoardImpl implements MainBoard {

    /**
     * Set back to null by destroy(), so the next getInstance call constructs a new board and
     * starts the log monitor again.
     */
    private static MainBoardImpl mainBoard;

    private MainBoardImpl() {
        LogMonitor.getInstance().startMonitor();

    }

    public static MainBoard getInstance() {
        if (mainBoard == null) {
            mainBoard = new MainBoardImpl();
        }
        return mainBoard;
    }

    /**
     * Holds the Mainboard fields copied by start plus anything stored through the setters. It is
     * created by start or set, and destroy sets it back to null.
     */
    private Map<String, Object> mCache;
    /**
     * Card id to card. It stays null until the first regisete call with a legal id and a non-null
     * card.
     */
    private Map<String, ODMCard> mCards;
    private Bus mBus;
    /**
     * Always an application context when set through init or setContext.
     */
    private Context context;

    @Override
    public void start(ODMConfig config) {
        if (config != null) {

            // An existing map is kept, so values stored with set() before start survive it.
            if (mCache == null) {
                mCache = new HashMap<>();
            }

            JSONObject mainBoardConfig = config.getMainboardConfig();
            if (mainBoardConfig != null) {
                // A key missing from the Mainboard section is stored with a null value, and the
                // matching getter then returns null.
                mCache.put("Id", mainBoardConfig.getString("Id"));
                mCache.put("verdor", mainBoardConfig.getString("verdor"));
                mCache.put("name", mainBoardConfig.getString("name"));
                mCache.put("Version", mainBoardConfig.getString("Version"));
                mCache.put("Developer", mainBoardConfig.getString("Developer"));
                mCache.put("phone", mainBoardConfig.getString("phone"));
                mCache.put("email", mainBoardConfig.getString("email"));
                mCache.put("project", mainBoardConfig.getString("project"));
            }

            //create and init BUS system
            mBus = BusImpl.getInstance();
            // Null when there is no Mainboard section, unless "project" was stored earlier with
            // set().
            mBus.set("project", mCache.get("project"));
            mBus.setContext(context);
            //create devices
            String devices = config.getDeviceConfig();
            List<CardMappingModel> deviceCards = JSON.parseArray(devices, CardMappingModel.class);

            String presenters = config.getPresenterConfig();
            List<CardMappingModel> presenterCards = JSON.parseArray(presenters, CardMappingModel.class);

            // Device entries go in ahead of presenter entries, so they are registered and
            // initialised first. A later entry with the same id replaces the earlier one in
            // mCards.
            List<CardMappingModel> cards = new ArrayList<>();
            if (deviceCards != null) {
                cards.addAll(deviceCards);
            }
            if (presenterCards != null) {
                cards.addAll(presenterCards);
            }

            if (!cards.isEmpty()) {
                for (CardMappingModel card : cards) {
                    try {
                        // An entry without a legal class name is skipped, and the loop moves on to
                        // the next entry.
                        if (StringUtil.isLegal(card.getClazz())) {
                            // The class needs an accessible no-argument constructor and must
                            // implement ODMCard for the cast below.
                            Class<?> pClass = Class.forName(card.getClazz());
                            ODMCard pCard = (ODMCard) pClass.newInstance();
                            // Registration comes before install, so the card is already in mCards
                            // while its init runs. install still runs when the id is not legal and
                            // regisete skips the card.
                            regisete(pCard, card.getId());
                            install(pCard, card);
                        } else {
                            continue;
                        }

                    } catch (InstantiationException | ClassNotFoundException | IllegalAccessException e) {
                        e.printStackTrace();
                        mBus.log(e.toString());
                    }
                }
            }

            // mCards is still null here if no card was registered.
            mBus.initCards(mCards);
            //启动定位
            LocationPersenter locationPersenter = new LocationPersenter();
            locationPersenter.startLocation(context);
        }
    }

    @Override
    public Bus getBus() {
        return mBus;
    }

    @Override
    public Map<String, ODMCard> getCards() {
        return mCards;
    }

    @Override
    public ODMCard regisete(ODMCard card, String cardId) {
        if (!StringUtil.isLegal(cardId)) {
            return null;
        }
        if (card == null) {
            return null;
        }
        if (mCards == null) {
            mCards = new HashMap<>();
        }
        mCards.put(cardId, card);
        return card;
    }

    @Override
    public ODMCard install(ODMCard card, Model model) {
        if (card == null) {
            return null;
        }
        // The config entry is passed as the only init argument.
        card.init(model);
        return card;
    }

    @Override
    public void uninstall(ODMCard card) {

    }

    @Override
    public void uninstall(String cardId) {
        if (StringUtil.isLegal(cardId)) {
            if (mCards != null) {
                // Only the map entry is removed; the card's destroy() is not called.
                mCards.remove(cardId);
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    /**
     * here are the real init
     *
     * @param ctx
     */
    @Override
    public void init(Context ctx) {

        // Keeping the application context stops the board from holding on to the caller's
        // shorter-lived context.
        context = ctx.getApplicationContext();
        SPUtils.init(context);
        // Shared preferences, both DAOs and the protocol utility are each set up with the same
        // application context, in this order.
        DongHaDao.getInstance().init(context);//初始化数据库
        SolmeZaPlusDao.getInstance().init(context);
        ProtocolUtils.getInstance().init(context);
    }

    @Override
    public void release() {

    }

    @Override
    public void restart() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void clear() {

    }

    @Override
    public String getProvider() {
        // The getters read the keys exactly as start stores them, including the spelling "verdor".
        return mCache != null ? (String) mCache.get("verdor") : null;
    }

    @Override
    public String getDeveloperName() {
        return mCache != null ? (String) mCache.get("Developer") : null;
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
        return mCache != null ? (String) mCache.get("Id") : null;
    }

    @Override
    public String getName() {
        return mCache != null ? (String) mCache.get("name") : null;
    }

    @Override
    public String getVersion() {
        return mCache != null ? (String) mCache.get("Version") : null;
    }

    @Override
    public ODMCard init(Object... args) {
        return null;
    }

    @Override
    public Object get(String dataId) {
        // get and remove need a legal id. set takes any id and creates the map when it is missing.
        return StringUtil.isLegal(dataId) && mCache != null ? mCache.get(dataId) : null;
    }

    @Override
    public void set(String dataId, Object data) {
        if (mCache == null) {
            mCache = new HashMap<>();
        }
        mCache.put(dataId, data);
    }

    @Override
    public Object remove(String dataId) {
        return StringUtil.isLegal(dataId) && mCache != null ? mCache.remove(dataId) : null;
    }

    @Override
    public void destroy() {
        // The registered cards are dropped from the map, but their own destroy() is not called.
        if (mCache != null) {
            mCache.clear();
            mCache = null;
        }
        if (mCards != null) {
            mCards.clear();
            mCards = null;
        }
        mainBoard = null;
    }

    /** Before start() or after destroy() there may be no bus to log to either. */
    private void logCacheNotInit() {
        if (mBus != null) {
            mBus.log("Mainboard's cache isn't init!!!");
        }
    }

    @Override
    public int getInt(String dataId) {
        // Unlike set(), the typed accessors never create the map. Without it they log through the
        // bus if one exists and return -1 or null.
        if (mCache == null) {
            logCacheNotInit();
            return -1;
        }
        // Returns -1 when nothing is stored, so a stored -1 cannot be told apart from a missing
        // value. The stored value must be an Integer; after setInt("a", 5), getInt("a") returns 5
        // and getInt("b") returns -1.
        return mCache.get(dataId) == null ? -1 : (int) mCache.get(dataId);
    }

    @Override
    public void setInt(String dataId, int data) {
        if (mCache == null) {
            logCacheNotInit();
            return;
        }
        mCache.put(dataId, data);
    }

    @Override
    public String getString(String dataId) {
        if (mCache == null) {
            logCacheNotInit();
            return null;
        }
        return (String) mCache.get(dataId);
    }

    @Override
    public void setString(String dataId, String data) {
        if (mCache == null) {
            logCacheNotInit();
            return;
        }
        mCache.put(dataId, data);
    }

    @Override
    public float getFloat(String dataId) {
        if (mCache == null) {
            logCacheNotInit();
            return -1;
        }
        // The stored value must be a Float; an Integer put there by setInt fails this cast.
        return mCache.get(dataId) == null ? -1 : (float) mCache.get(dataId);
    }

    @Override
    public void setFloat(String dataId, float data) {
        if (mCache == null) {
            logCacheNotInit();
            return;
        }
        mCache.put(dataId, data);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        // Stores the application context of the argument, the same as init does.
        this.context = context.getApplicationContext();
    }
}

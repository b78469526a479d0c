package com.garmevio.odmframework;

import android.content.Context;

import java.util.Map;

/**
 * The board that reads the config, creates the cards listed there and hands them to the bus.
 */
public interface MainBoard extends ODMCard {

    void start(ODMConfig config);

    void start();

    void stop();

    void pause();

    void resume();

    void restart();

    void release();

    void clear();

    /**
     * Keeps the application context and opens the local stores.
     */
    void init(Context ctx);

    Bus getBus();

    Map<String, ODMCard> getCards();

    ODMCard regisete(ODMCard card, String cardId);

    ODMCard install(ODMCard card, Model model);

    void uninstall(ODMCard card);

    void uninstall(String cardId);

    Context getContext();

    void setContext(Context context);
}

/*
 * Contract for the application-wide bus that BusImpl implements. Besides the ODMCard members, it
 * exposes the Context and the mainboard, a registry of presenter cards looked up by id, and screen
 * navigation through render. It also covers task execution, lookup of one card's property, the
 * current user id and logging.
 */
package com.garmevio.odmframework;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garmevio.odmframework.presenter.PresenterCard;
import com.garmevio.odmframework.task.BaseTask;

import java.util.List;
import java.util.Map;

/**
 * 全局事件总线
 */
public interface Bus extends ODMCard {

    Context getContext();

    boolean isSolmeZaPlus();

    MainBoard getMainboard();

    void initCards(Map<String, ODMCard> cards);

    List<String> getPresenterIds();

    List<String> getPresenterNames();

    List<PresenterCard> getAllPresenters();

    PresenterCard getPresenterById(String presenterId);

    /**
     * The Class overloads start a named screen directly, while the String overloads treat the
     * string as an intent action; overloads taking requestCode expect a result back.
     */
    void render(BaseControllerActivity fromController, Class toController, @Nullable Model model);

    void render(BaseControllerActivity fromController, Class toController, int requestCode, @Nullable Model model);

    void render(BaseControllerActivity fromController, String toController, @Nullable Model model);

    void render(BaseControllerActivity fromController, String toController, int requestCode, @Nullable Model model);

    void dispatch(PresenterCard presenterCard, Model model);

    void execute(@NonNull BaseTask task, @Nullable Model model);

    Object getCardData(String cardId, String propertyId);


    String getUserId();

    void setContext(Context context);

    void log(String msg);

    void log(String tag, String msg);
}

/*
 * Connects TestActivity to its layout. bind looks up each required view in the given source and
 * stores listView, tvMsg and exit in the activity's fields. It then gives every clickable view a
 * debouncing listener that forwards to the single handler onButterKnifeBtnClick, which tells the
 * views apart by id. unbind later clears only the three stored fields. bind must run after the
 * layout is in place, because each lookup fails when its id is missing; after it runs, the
 * activity's fields are ready for initView and the click handler.
 */
package com.garmevio.veryfitplus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so the same binder serves TestActivity and its subclasses; the three fields it
 * writes have package access on TestActivity, which is why this class sits in the same package.
 */
public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
   /**
    * target is final because each anonymous listener below captures it and calls
    * target.onButterKnifeBtnClick later, when a click happens, long after bind has returned.
    */
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // quoted description names the member in that error. A layout change that drops a view
    // therefore breaks binding right here rather than later inside a handler.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // castView converts the found view to the field's declared type, ListView here, and fails with
    // the same description when the view is of another class.
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tvMsg, "field 'tvMsg'");
    // exit_login backs both a field and a click listener, which is why the description names both;
    // the same view object is cast into exit and then given the listener below.
    view = finder.findRequiredView(source, R.id.exit_login, "field 'exit' and method 'onButterKnifeBtnClick'");
    target.exit = finder.castView(view, R.id.exit_login, "field 'exit'");
    // In ButterKnife the debounce flag is shared by every DebouncingOnClickListener. After one
    // click, a second click on any bound view is dropped until the main thread re-enables the
    // flag, so fast repeated taps on these test buttons reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // p0 is the clicked view; onButterKnifeBtnClick switches on its id, and for exit_login no
      // case matches, so that click only hides listView.
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // From here on, views are bound for clicks only and are not stored; the local view variable is
    // reused for each lookup. For btnScan the handler makes listView visible again and starts a
    // scan.
    view = finder.findRequiredView(source, R.id.btnScan, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // The handler casts this view to Button for bindDevice, so the layout must declare it as a
    // Button or the click throws ClassCastException; btnUnBind has the same requirement.
    view = finder.findRequiredView(source, R.id.btnBind, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // btnWeather and btnWeatherState run the same case body, and each flips the same weatherOnOff
    // flag, so clicking one and then the other sends true and then false.
    view = finder.findRequiredView(source, R.id.btnWeather, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // btnTime has no case in the handler's switch, so a click on it only hides listView; btnWuRao
    // and btnGetVO behave the same way.
    view = finder.findRequiredView(source, R.id.btnTime, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSportGoal, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSleepGoal, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnWuRao, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // The handler wraps this view in MyAngleFitCallback, whose View constructor casts it to
    // Button, so the layout must declare it as a Button.
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUpdateUserInfo, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Each btnSyn click creates a new DeviceSynchPresenterCard and starts a sync, which reports
    // through the activity's iSynchDeviceCallback.
    view = finder.findRequiredView(source, R.id.btnSyn, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUpdateDevice, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnHeartRate, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // Each click sends the same fixed heart-rate interval of 200; the value is not read from any
    // input on the screen.
    view = finder.findRequiredView(source, R.id.btnHeartRateQ, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // btnLongSit and btnDoNot have empty cases in the handler, so their clicks only hide listView.
    view = finder.findRequiredView(source, R.id.btnLongSit, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnWeatherState, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnMusicState, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDoNot, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // copyDb copies the app database file through AsyncTaskUtil and writes the Boolean result into
    // tvMsg.
    view = finder.findRequiredView(source, R.id.btnCopyDb, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnInsertTestData, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGetVO, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUnBind, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // synServer starts UploadServerDataService through an explicit intent; repeated clicks send
    // repeated start requests to the same service.
    view = finder.findRequiredView(source, R.id.synServer, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.getServer, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnWeight, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDeviceConfig, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnChangeMobile, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSetAlarm, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnMainData, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGetMain, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGetFun, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnThird, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCrash, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // btnStart registers runCallBack and a connect-timeout callback on sportRunPresenterCard;
    // pause, resume and stop below act on that same presenter.
    view = finder.findRequiredView(source, R.id.btnStart, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPause, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnResume, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnStop, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGetData, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnTestLat, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // btnUpdate and btnUpdate2 share storeClickCount. Alternating between them therefore still
    // alternates between the web page and the store app on each click.
    view = finder.findRequiredView(source, R.id.btnUpdate, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUpdate2, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnStartConfig, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    // skinNight and skinDay each set a system UI flag on the decor view and store the isNight
    // preference.
    view = finder.findRequiredView(source, R.id.skinNight, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skinDay, "method 'onButterKnifeBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButterKnifeBtnClick(p0);
      }
    });
  }

  /**
   * Clears only the three stored fields; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvMsg = null;
    target.exit = null;
  }
}

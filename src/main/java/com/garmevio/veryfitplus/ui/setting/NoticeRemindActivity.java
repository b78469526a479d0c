/*
 * Shows and edits which phone notifications are forwarded, with one toggle row per source.
 * initView starts a background task that reads the saved NoticeDomain and fills four maps with
 * rows only for apps found installed; onPostExecute then builds those rows and attaches a shared
 * toggle listener. Toggles write straight into noticeDomain and set isUpdate, and the back button
 * either saves through DeviceConfigPresenterCard or just closes. The screen also asks for
 * notification-listener access and, when SMS forwarding is on, for SMS permission.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.NoticeBean;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.service.IntelligentNotificationService;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;
import com.garmevio.veryfitplus.ui.view.SwitchButton;
import com.garmevio.veryfitplus.util.MusicUtil;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.vallelia.library.utils.AsyncTaskUtil;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NoticeRemindActivity extends BaseActivity {

    @Bind(R.id.titlebar_left_layout)
    LinearLayout titlebarLeftLayout;
    @Bind(R.id.titlebar_title)
    android.widget.TextView titlebarTitle;
    @Bind(R.id.allowAllNoticeLayout)
    ItemCommonToggleLayout allowAllNoticeLayout;
    @Bind(R.id.calendarNoticeLayout)
    ItemCommonToggleLayout calendarNoticeLayout;
    @Bind(R.id.mailNoticeLayout)
    ItemCommonToggleLayout mailNoticeLayout;
    @Bind(R.id.smsNoticeLayout)
    ItemCommonToggleLayout smsNoticeLayout;
    @Bind(R.id.itemLayout)
    LinearLayout itemLayout;
    @Bind(R.id.itemLayout1)
    LinearLayout itemLayout1;
    @Bind(R.id.itemLayout2)
    LinearLayout itemLayout2;
    @Bind(R.id.itemLayout3)
    LinearLayout itemLayout3;
    @Bind(R.id.itemLayout4)
    LinearLayout itemLayout4;

    /**
     * Set by either toggle listener, even when a switch is flipped back; the back button uses it
     * to choose between save and a plain finish.
     */
    boolean isUpdate;
    /**
     * Passed to requestPermission and compared in onRequestPermissionsResult to recognise the SMS
     * permission answer.
     */
    static final int PERMISSION_CODE = 10;

    /**
     * Holds the calendar, mail and SMS rows plus every generated app row; onToggleListener scans
     * it to find which row owns a toggled switch.
     */
    ArrayList<ItemCommonToggleLayout> layouts = new ArrayList<>();
    /**
     * Created and filled in the background task, then changed on the main thread and sent back in
     * save; null until initNoticeData has run.
     */
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    NoticeDomain noticeDomain;

    /**
     * Parallel arrays: index i of packageName, title, icon and bool in initNoticeData all describe
     * one app. Some entries hold several comma-joined names and are passed to isExsitApp as one
     * string.
     */
    String[] packageName = new String[]{"com.facebook.katana", "com.tencent.mm", "com.tencent.mobileqq,com.tencent.qqlite",
            "com.twitter.android"};
    int[] title = new int[]{R.string.notice_Facebook, R.string.notice_wechat, R.string.notice_qq, R.string.notice_twitter};
    int[] icon = new int[]{R.mipmap.ic_notice_facebook, R.mipmap.ic_notice_wechat, R.mipmap.ic_notice_qq,
            R.mipmap.ic_notice_twitter};

    String[] packageName2 = new String[]{"com.whatsapp", "com.linkedin.android", "com.instagram.android", "com.facebook.orca"};
    int[] title2 = new int[]{R.string.notice_whatsApp, R.string.notice_linkedin, R.string.notice_Instagram, R.string.notice_Messenger};
    int[] icon2 = new int[]{R.mipmap.ic_notice_whatsapp, R.mipmap.ic_notice_linkedin, R.mipmap.ic_notice_instagram,
            R.mipmap.ic_notice_messenger};

    /**
     * The third group has five apps, so its five arrays and bool3 and supprot3 must all keep
     * length five in the same order.
     */
    String[] packageName3 = new String[]{"jp.naver.line.android,line.android", "com.viber.voip", "com.skype.raider,com.skype.rover",
            "com.kakao.talk", "com.vkontakte.android"};
    int[] title3 = new int[]{R.string.notice_line, R.string.notice_viber, R.string.notice_skype, R.string.notice_KaKaoTalk,
            R.string.notice_VKontakte};
    int[] icon3 = new int[]{R.mipmap.ic_notice_line, R.mipmap.ic_notice_viber, R.mipmap.ic_notice_skype,
            R.mipmap.ic_notice_kakaotalk, R.mipmap.ic_notice_vkontake};

    String[] packageName4 = new String[]{"com.google.android.gm", "com.microsoft.office.outlook", "com.snapchat.android"};
    int[] title4 = new int[]{R.string.notice_Gmail, R.string.notice_outlook, R.string.notice_Snapchat};
    int[] icon4 = new int[]{R.mipmap.ic_notice_gmail, R.mipmap.ic_notice_outlook, R.mipmap.ic_notice_snapchat};


    /**
     * Keyed by the resolved title text; since these are HashMaps, createLayout shows rows in hash
     * iteration order, not in array order.
     */
    HashMap<String, NoticeBean> map = new HashMap<>();
    HashMap<String, NoticeBean> map2 = new HashMap<>();
    HashMap<String, NoticeBean> map3 = new HashMap<>();
    HashMap<String, NoticeBean> map4 = new HashMap<>();


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_notice_remind;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_notification_tip);

        allowAllNoticeLayout.setOnToggleListener(onAllToggleListener);
        // The dialog stays up until onPostExecute, which is the only place it is dismissed on this
        // path.
        showProgressDialog(R.string.progressInitData);
        new AsyncTaskUtil(new AsyncTaskUtil.IAsyncTaskCallBack() {
            @Override
            public Object doInBackground(String... params) {
                // Runs off the main thread and only fills fields; the returned value is ignored by
                // onPostExecute.
                initNoticeData();
                return "";
            }

            @Override
            public void onPostExecute(Object o) {
                dissProgressDialog();
                // Views are set here, on the main thread.
                allowAllNoticeLayout.setOpen(noticeDomain.onOff);
                // Adding the SMS row this way can trigger the permission check when its saved flag
                // is on.
                addLayout(noticeDomain.CalendaronOff, calendarNoticeLayout);
                addLayout(noticeDomain.EmailonOff, mailNoticeLayout);
                addLayout(noticeDomain.MsgonOff, smsNoticeLayout);
                // With the master switch off, all five item containers are hidden, though their
                // flags are kept.
                switchItemVisible(noticeDomain.onOff);
                createLayout(map, itemLayout1);
                createLayout(map2, itemLayout2);
                createLayout(map3, itemLayout3);
                createLayout(map4, itemLayout4);

                // Listeners are attached only after every row is in layouts. That includes the
                // calendar, mail and SMS rows added above.
                for (ItemCommonToggleLayout layout : layouts)
                    layout.setOnToggleListener(onToggleListener);
            }
        }).execute("");
        // This check runs at once, not after the task; if the listener service is not enabled, the
        // system settings screen opens and onActivityResult handles the return.
        if (!isNotificationEnabled()) {
            startNotification();
        }

    }


    /**
     * Loads the saved settings and fills map to map4 with the rows to build later. Runs from
     * doInBackground.
     */
    private void initNoticeData() {
        // The presenter made here is kept and reused by save to write the settings back.
        this.deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        noticeDomain = deviceConfigPresenterCard.getNoticeDomain();
        // Saved on/off state for each app, in the same order as the matching title array.
        boolean[] bool = {
                noticeDomain.FacebookonOff,
                noticeDomain.WxonOff,
                noticeDomain.QQonOff,
                noticeDomain.TwitteronOff
        };
        boolean[] bool2 = {

                noticeDomain.WhatsapponOff,
                noticeDomain.LinkedinonOff,
                noticeDomain.InstagramonOff,
                noticeDomain.MessengeronOff,
        };

        boolean[] bool3 = {
                noticeDomain.lineOnOff,//Line
                noticeDomain.viberOnOff,//Viber
                noticeDomain.skype,//Skype
                noticeDomain.kakaoTalkOnOff,//KaKaoTalk
                noticeDomain.vKontakteOnOff//VKontakte
        };


        boolean[] bool4 = {
                noticeDomain.gmailOnOff,//Gmail
                noticeDomain.outLookOnOff,//OutLook
                noticeDomain.snapchatOnOff//Snapchat
        };
        // Every support flag is set true, so the supprot arrays are all true and only the install
        // check decides which rows appear.
        FunctionInfos functionInfos = new FunctionInfos();
        functionInfos.calendar = true;
        functionInfos.noticeEmail = true;
        functionInfos.noticeMessage = true;
        functionInfos.noticeFacebook = true;
        functionInfos.noticeWeixin = true;
        functionInfos.noticeQQ = true;
        functionInfos.noticeTwitter = true;
        functionInfos.whatsapp = true;
        functionInfos.linked_in = true;
        functionInfos.instagram = true;
        functionInfos.messengre = true;
        functionInfos.Line =true;
        functionInfos.Viber = true;
        functionInfos.skype = true;
        functionInfos.KakaoTalk = true;
        functionInfos.VKontakte = true;
        functionInfos.Gmail = true;
        functionInfos.Outlook = true;
        functionInfos.Snapchat = true;
        boolean[] supprot1 = new boolean[]{
                functionInfos.noticeFacebook,
                functionInfos.noticeWeixin,
                functionInfos.noticeQQ,
                functionInfos.noticeTwitter
        };
        boolean[] supprot2 = new boolean[]{
                functionInfos.whatsapp,
                functionInfos.linked_in,
                functionInfos.instagram,
                functionInfos.messengre
        };
        boolean[] supprot3 = new boolean[]{
                functionInfos.Line,//line
                functionInfos.Viber,//viber
                functionInfos.skype,//skype
                functionInfos.KakaoTalk,//kakaotalk
                functionInfos.VKontakte//vkontake
        };
        boolean[] supprot4 = new boolean[]{
                functionInfos.Gmail,//gmail
                functionInfos.Outlook,//outlook
                functionInfos.Snapchat//snapchat
        };
        // A row is added only when the app is installed and supported. Example: if only
        // com.whatsapp is installed from group two, map2 ends with one entry keyed by the
        // notice_whatsApp text, carrying WhatsapponOff.
        for (int i = 0; i < title.length; i++) {
            if (MusicUtil.isExsitApp(mActivity, packageName[i]) && supprot1[i])
                map.put(getResources().getString(title[i]), new NoticeBean(title[i], icon[i], bool[i]));
        }
        for (int i = 0; i < title2.length; i++) {
            if (MusicUtil.isExsitApp(mActivity, packageName2[i]) && supprot2[i])
                map2.put(getResources().getString(title2[i]), new NoticeBean(title2[i], icon2[i], bool2[i]));
        }
        for (int i = 0; i < title3.length; i++) {
            if (MusicUtil.isExsitApp(mActivity, packageName3[i]) && supprot3[i])
                map3.put(getResources().getString(title3[i]), new NoticeBean(title3[i], icon3[i], bool3[i]));
        }
        for (int i = 0; i < title4.length; i++) {
            if (MusicUtil.isExsitApp(mActivity, packageName4[i]) && supprot4[i])
                map4.put(getResources().getString(title4[i]), new NoticeBean(title4[i], icon4[i], bool4[i]));
        }
    }

    /**
     * With the permission held, the SMS row and flag are turned on at once; otherwise a request is
     * made and the outcome is applied in onRequestPermissionsResult.
     */
    private void checkSmsPermission() {
        if (PermissionUtil.hasPermission(mActivity, PermissionUtil.getSmsPermission())) {
            smsNoticeLayout.setOpen(true);
            noticeDomain.setMsgonOff(true);
        } else
            PermissionUtil.requestPermission(mActivity, PERMISSION_CODE, PermissionUtil.getSmsPermission());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant turns the SMS row and flag on; a denial turns both off, so SMS forwarding never
        // stays on without the permission.
        if (requestCode == PERMISSION_CODE && PermissionUtil.grantedPermission(grantResults)) {
            smsNoticeLayout.setOpen(true);
            noticeDomain.setMsgonOff(true);
        } else {
            smsNoticeLayout.setOpen(false);
            noticeDomain.setMsgonOff(false);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * For the SMS row a saved "on" is not trusted: it goes through the permission check instead.
     * Every row passed here is added to layouts whatever its state.
     */
    private void addLayout(boolean isAllow, ItemCommonToggleLayout layout) {
        if (layout == smsNoticeLayout && isAllow) {//判断是否拥有短信获取权限
            checkSmsPermission();
        } else
            layout.setOpen(isAllow);
        layouts.add(layout);
    }

    /**
     * Builds one toggle row per map entry with a divider above the first row and below the last.
     * Example with three entries: divider, row with bottom line, row with bottom line, row
     * without, divider, so five views. An empty map adds nothing.
     */
    private void createLayout(HashMap<String, NoticeBean> map, LinearLayout layout) {
        Iterator<Map.Entry<String, NoticeBean>> iter = map.entrySet().iterator();
        int count = 0;
        while (iter.hasNext()) {
            if (count == 0) {
                View line = new View(mActivity);
                line.setBackgroundColor(getResources().getColor(R.color.divider_color));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                line.setLayoutParams(params);
                layout.addView(line);
            }
            count++;
            Map.Entry<String, NoticeBean> entry = iter.next();
            String key = entry.getKey();
            NoticeBean val = entry.getValue();
            ItemCommonToggleLayout itemCommonToggleLayout = new ItemCommonToggleLayout(mActivity);
            itemCommonToggleLayout.setLeftDrawable(val.getIcon());
            // The label is the resolved title string, which is exactly what onToggleListener
            // compares against to find the flag to change.
            itemCommonToggleLayout.setLable(getString(val.getTitle()));
            itemCommonToggleLayout.setBackgroundResource(R.drawable.item_selector_setting);
            itemCommonToggleLayout.setLableColor(getResources().getColor(R.color.deviceSettingLeftTextColor));
            itemCommonToggleLayout.setOpen(val.isShow());
            itemCommonToggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Each row fills the width and takes its height from the x50 dimension.
            layout.addView(itemCommonToggleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.x50)));
            // Registered here so the toggle listener attached in onPostExecute covers it too.
            layouts.add(itemCommonToggleLayout);
            // Inner rows show their own bottom line; the last row drops it because a full divider
            // follows.
            if (iter.hasNext()) {
                itemCommonToggleLayout.setVisibleBottomLine(true);
            } else {
                itemCommonToggleLayout.setVisibleBottomLine(false);
                View line = new View(mActivity);
                line.setBackgroundColor(getResources().getColor(R.color.divider_color));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                line.setLayoutParams(params);
                layout.addView(line);
            }
        }
    }

    @OnClick({R.id.titlebar_left_layout, R.id.allowAllNoticeLayout,
            R.id.calendarNoticeLayout, R.id.mailNoticeLayout, R.id.smsNoticeLayout})
    public void onViewClicked(View view) {
        // Only the back area acts here; the toggle rows change state through their toggle
        // listeners instead.
        switch (view.getId()) {
            case R.id.titlebar_left_layout:
                // With changes, save closes the screen once the device accepts them; without
                // changes the screen closes at once.
                if (isUpdate) {
                    save();
                } else
                    finish();
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否有开启某个推送
     */

    private boolean isStartRemind() {
        // True when any of the nineteen per-source flags is on; save uses it so the master flag is
        // stored off when every item is off.
        return noticeDomain.isCalendaronOff() || noticeDomain.isEmailonOff()
                || noticeDomain.isMsgonOff() || noticeDomain.isFacebookonOff()
                || noticeDomain.isWxonOff() || noticeDomain.isQQonOff()
                || noticeDomain.isTwitteronOff() || noticeDomain.isWhatsapponOff()
                || noticeDomain.isLinkedinonOff() || noticeDomain.isInstagramonOff()
                || noticeDomain.isMessengeronOff()
                || noticeDomain.isLineOnOff()
                || noticeDomain.isViberOnOff()
                || noticeDomain.isSkype()
                || noticeDomain.isKakaoTalkOnOff()
                || noticeDomain.isvKontakteOnOff()
                || noticeDomain.isGmailOnOff()
                || noticeDomain.isOutLookOnOff()
                || noticeDomain.isSnapchatOnOff();
    }

    private void closeAllRemind() {
        // Clears the same nineteen flags that isStartRemind reads; save calls it when the master
        // switch is off.
        noticeDomain.setCalendaronOff(false);
        noticeDomain.setEmailonOff(false);
        noticeDomain.setMsgonOff(false);
        noticeDomain.setFacebookonOff(false);
        noticeDomain.setWxonOff(false);
        noticeDomain.setQQonOff(false);
        noticeDomain.setTwitteronOff(false);
        noticeDomain.setWhatsapponOff(false);
        noticeDomain.setLinkedinonOff(false);
        noticeDomain.setInstagramonOff(false);
        noticeDomain.setMessengeronOff(false);
        noticeDomain.setLineOnOff(false);
        noticeDomain.setViberOnOff(false);
        noticeDomain.setSkype(false);
        noticeDomain.setKakaoTalkOnOff(false);
        noticeDomain.setvKontakteOnOff(false);
        noticeDomain.setGmailOnOff(false);
        noticeDomain.setOutLookOnOff(false);
        noticeDomain.setSnapchatOnOff(false);
    }

    private void switchItemVisible(boolean isOpen) {
        // Only visibility changes here; no flag is touched until save.
        itemLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        itemLayout1.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        itemLayout2.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        itemLayout3.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        itemLayout4.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    private void save() {
        // The notification service is started before the new settings are sent.
        startService(new Intent(this, IntelligentNotificationService.class));
        showProgressDialog(R.string.progressMsg);
        // Example: master switch on but every item off gives isStartRemind false, so onOff is
        // saved false.
        if (allowAllNoticeLayout.isOpen())
            noticeDomain.onOff = isStartRemind();
        else {
            // The master switch is off in this branch, so onOff is stored false and every item
            // flag is cleared with it.
            noticeDomain.onOff = allowAllNoticeLayout.isOpen();
            closeAllRemind();
        }
        // Success reports, returns RESULT_OK and closes; an error dismisses the dialog and leaves
        // the screen open for another try.
        deviceConfigPresenterCard.setNoticeDomain(noticeDomain, new BaseCallback() {
            @Override
            public void success(Object o) {
                toastMsg(R.string.setting_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(AGException e) {
                dissProgressDialog();
                deviceSettingFaile(e);
            }
        });
    }

    /**
     * Finds the row whose switch fired, then matches its label text against each title string to
     * pick the flag. The calendar, mail and SMS rows must show exactly those strings or their
     * toggles change nothing.
     */
    private ItemCommonToggleLayout.OnToggleListener onToggleListener = new ItemCommonToggleLayout.OnToggleListener() {
        @Override
        public void onToggle(SwitchButton view, boolean isOpen) {
            isUpdate = true;
            for (ItemCommonToggleLayout layout : layouts) {
                if (layout.getSwitchButton().equals(view)) {
                    if (layout.getLable().equals(getString(R.string.notice_calendar))) {
                        noticeDomain.setCalendaronOff(isOpen);
                    } else if (layout.getLable().equals(getString(R.string.notice_email))) {
                        noticeDomain.setEmailonOff(isOpen);
                    } else if (layout.getLable().equals(getString(R.string.notice_message))) {
                        // Turning SMS on goes through the permission check, which sets the flag
                        // only once permission is held; turning it off clears the flag at once.
                        if (isOpen) {
                            checkSmsPermission();
                        } else
                            noticeDomain.setMsgonOff(isOpen);
                    } else if (layout.getLable().equals(getString(R.string.notice_Facebook))) {
                        noticeDomain.setFacebookonOff(isOpen);
                    } else if (layout.getLable().equals(getString(R.string.notice_wechat))) {
                        noticeDomain.setWxonOff(isOpen);
                    } else if (layout.getLable().equals(getString(R.string.notice_qq))) {
                        noticeDomain.setQQonOff(isOpen);
                    } else if (layout.getLable().equals(getString(R.string.notice_twitter))) {
                        noticeDomain.setTwitteronOff(isOpen);
                    } else if (layout.getLable().equals(getString(R.string.notice_whatsApp))) {
                        noticeDomain.setWhatsapponOff(isOpen);
                    } else if (layout.getLable().equals(getString(R.string.notice_linkedin))) {
                        noticeDomain.setLinkedinonOff(isOpen);
                    } else if (layout.getLable().equals(getString(R.string.notice_Instagram))) {
                        noticeDomain.setInstagramonOff(isOpen);
                    } else if (layout.getLable().equals(getString(R.string.notice_Messenger))) {
                        noticeDomain.setMessengeronOff(isOpen);
                    } else if (layout.getLable().equals(getString(R.string.notice_line))) {
                        noticeDomain.lineOnOff = isOpen;
                    } else if (layout.getLable().equals(getString(R.string.notice_viber))) {
                        noticeDomain.viberOnOff = isOpen;
                    } else if (layout.getLable().equals(getString(R.string.notice_skype))) {
                        noticeDomain.skype = isOpen;
                    } else if (layout.getLable().equals(getString(R.string.notice_KaKaoTalk))) {
                        noticeDomain.kakaoTalkOnOff = isOpen;
                    } else if (layout.getLable().equals(getString(R.string.notice_VKontakte))) {
                        noticeDomain.vKontakteOnOff = isOpen;
                    } else if (layout.getLable().equals(getString(R.string.notice_Gmail))) {
                        noticeDomain.gmailOnOff = isOpen;
                    } else if (layout.getLable().equals(getString(R.string.notice_outlook))) {
                        noticeDomain.outLookOnOff = isOpen;
                    } else if (layout.getLable().equals(getString(R.string.notice_Snapchat))) {
                        noticeDomain.snapchatOnOff = isOpen;
                    }
                }
            }
        }
    };
    /**
     * Only shows or hides the item containers and marks a change; the item flags are cleared later
     * in save when this switch is off.
     */
    private ItemCommonToggleLayout.OnToggleListener onAllToggleListener = new ItemCommonToggleLayout.OnToggleListener() {
        @Override
        public void onToggle(SwitchButton view, boolean isOpen) {
            switchItemVisible(isOpen);
            isUpdate = true;
        }
    };

    /**
     * 判断通知使用权是否已经开启
     */
    private boolean isNotificationEnabled() {
        // Reads the secure setting that lists enabled notification-listener components and looks
        // for this app's service class name in it.
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        DebugLog.d("enabledListeners:" + flat);
        if (!TextUtils.isEmpty(flat)) {
            return flat.contains(IntelligentNotificationService.class.getName());
        }
        // A null or empty setting means no listener is enabled, so access counts as off.
        return false;
    }

    /**
     * 开启通知栏使用权
     */
    public void startNotification() {
        // Opens the system screen for granting listener access; request code 1 is matched in
        // onActivityResult.
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If access is still off when the user returns, the screen closes instead of letting
        // settings be edited without it.
        if (requestCode == 1) {
            if (!isNotificationEnabled()) {
                finish();
            }
        }
    }
}

/*
 * Drives the alarm list and its add and edit screen through taps on views, then checks what
 * DeviceConfigPresenterCard stores and what the watch received. add opens the add screen from the
 * list and hands it to fill, which sets the wheels, picks repeat days and a label, saves, and
 * delivers the result back to the field list. list must therefore be opened before either helper
 * runs. The first test adds, edits, switches off and deletes alarms; the second checks the
 * duplicate rule and the limit on stored alarms.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmevio.odmframework.device.bean.PlusAlarmBean;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;
import com.garmevio.veryfitplus.util.Constant;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.garmevio.veryfitplus.Host.idle;
import static com.garmevio.veryfitplus.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmSettingTest extends SettingTestBase {

    /**
     * The alarm list under test; each test opens it first, and fill delivers every saved alarm
     * back to it.
     */
    private AlarmRemindActivity list;

    /**
     * Adds an alarm through the add screen: hour and minute wheels, repeat days by display
     * position (the week starts on Sunday), label by position.
     */
    private void add(int hour, int minute, int[] days, int label) {
        click(list, R.id.titlebar_right_layout);
        AddAlarmActivity add = follow(list, AddAlarmActivity.class);
        fill(add, hour, minute, days, label);
    }

    /**
     * Wheel positions are used as the values themselves, as the stored hour and minute read back
     * later show. A null days array leaves the repeat screen closed and a negative label leaves
     * the label screen closed, so filling an edit with (null, -1) keeps the alarm's earlier days
     * and label.
     */
    private void fill(AddAlarmActivity add, int hour, int minute, int[] days, int label) {
        ((WheelView) add.findViewById(R.id.alarm_set_hour)).setCurrentItem(hour);
        ((WheelView) add.findViewById(R.id.alarm_set_min)).setCurrentItem(minute);
        if (days != null) {
            click(add, R.id.repeatLayout);
            for (int day : days) {
                click(row(add, R.id.recyclerViewRepeat, day));
            }
        }
        if (label >= 0) {
            click(add, R.id.lableLayout);
            click(row(add, R.id.recyclerViewLable, label));
        }
        click(add, R.id.titlebar_right_layout);
        deliver(list, add);
    }

    @Test
    public void alarmsAreAddedEditedSwitchedDeletedAndSentToTheWatch() {
        // Time style is set before the list opens; the row texts below are checked in the form
        // 21:00 under this setting.
        SPUtils.put(Constant.TIME_STYLE, 1);
        list = open(AlarmRemindActivity.class);
        // Positions 1 and 3 give Monday and Wednesday, and label position 2 comes back as alarm
        // type 2.
        add(7, 30, new int[]{1, 3}, 2);
        add(21, 0, null, -1);
        // Rows follow the header, newest first.
        assertEquals("21:00", text(row(list, R.id.recyclerViewId, 1), R.id.nameTv));
        assertEquals("07:30", text(row(list, R.id.recyclerViewId, 2), R.id.nameTv));

        // Tapping the left part of the 07:30 row opens the same add screen as an editor; filling
        // it with null and -1 changes only the time, to 07:45.
        click(row(list, R.id.recyclerViewId, 2).findViewById(R.id.leftLayout));
        AddAlarmActivity edit = follow(list, AddAlarmActivity.class);
        fill(edit, 7, 45, null, -1);
        // The switch on that row turns the alarm off, so the stored on_off is checked as false.
        click(row(list, R.id.recyclerViewId, 2).findViewById(R.id.alarm_switch));

        // A long press on the 21:00 row asks for confirmation, and pressing ok deletes it, leaving
        // one stored alarm.
        row(list, R.id.recyclerViewId, 1).findViewById(R.id.leftLayout).performLongClick();
        press(R.string.ok);
        back(list);

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        List<PlusAlarmBean> stored = new DeviceConfigPresenterCard().getPlusAlarm();
        assertEquals(1, stored.size());
        PlusAlarmBean alarm = stored.get(0);
        assertEquals(7, alarm.getAlarmHour());
        assertEquals(45, alarm.getAlarmMinute());
        assertEquals(2, alarm.getAlarmType());
        assertEquals(false, alarm.getOn_off());
        // Monday and Wednesday, stored Monday first.
        assertTrue(alarm.getWeekRepeat()[0] && !alarm.getWeekRepeat()[1] && alarm.getWeekRepeat()[2]);
        String sent = watch.settings.get(100);
        // The check for the absence of 21 covers the whole sent text, so the deleted 21:00 alarm
        // must not be among what went to the watch.
        assertTrue(sent, sent.contains("\"alarmHour\":7") && sent.contains("\"alarmMinute\":45") && !sent.contains("21"));
    }

    @Test
    public void aDuplicateAndAnEleventhAlarmAreRefused() {
        SPUtils.put(Constant.TIME_STYLE, 1);
        list = open(AlarmRemindActivity.class);
        add(6, 15, new int[]{2}, 0);
        // Position 2 is Tuesday; this second identical add must be refused with the repeat toast.
        add(6, 15, new int[]{2}, 0);
        assertEquals(list.getString(R.string.addAlarmTipRepeat), toast());
        // Same time and days under another label is no duplicate.
        add(6, 15, new int[]{2}, 1);
        // Three items: the header row plus the two distinct alarms.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recyclerViewId)).getAdapter().getItemCount());

        // Ten alarms with hours 0 to 9 are stored directly through the presenter, filling the list
        // to its limit without going through the screens.
        List<PlusAlarmBean> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            PlusAlarmBean alarm = new PlusAlarmBean();
            alarm.setAlarmHour(i);
            alarm.setWeekRepeat(new boolean[7]);
            alarm.setOn_off(true);
            ten.add(alarm);
        }
        new DeviceConfigPresenterCard().setAlarm(ten, null);
        idle(1);
        list = open(AlarmRemindActivity.class);
        // With ten stored, the add button starts no screen and shows the maximum toast instead.
        click(list, R.id.titlebar_right_layout);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.addAlarmTipMax), toast());
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}

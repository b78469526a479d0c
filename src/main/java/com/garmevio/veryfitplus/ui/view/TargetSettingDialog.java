/*
 * Bottom sheet dialog for picking an exercise goal of distance, calories or time, chosen by radio
 * buttons and adjusted with a NewRulerView. The constructor stores the starting value for the
 * given type, inflates the layout, checks the matching radio button, loads the ruler, then
 * attaches listeners. Ruler selections write back into the per-type default fields, which act as
 * the current values, and the setting button reports the current type and value to the
 * ISelectListener. Distance is kept as an integer that the ruler shows divided by 100 and the text
 * shows divided by 1000.
 */
package com.garmevio.veryfitplus.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.veryfitplus.R;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.DateUtil;
import com.solmeza.multi.util.DebugLog;

/**
 *
 * 运动目标设置弹窗
 */

public class TargetSettingDialog extends Dialog {
    RadioGroup radioGroup;
    TextView value, valueText;
    NewRulerView ruler;
    TextView setting;
    TextView cancel;
    private Context contex;
    //定义目标最大，默认值，最小值
   int minDistance = 10;
    /**
     * Distance bounds are in ruler units, so 10 to 500 on the ruler corresponds to defaultDistance
     * 1000 to 50000.
     */
    int maxDistance = 500;
    int defaultDistance = 5000;
    int minTime = 5;
    int maxTime = 600;
    int defaultTime = 30;
    int minCal = 50;
    int maxCal = 500;
    int defaultCal = 300;
    private ISelectListener listener;
    /**
     * Type 0 is treated like 2 everywhere, but switching tabs or pressing setting always reports
     * distance as 2.
     */
    int type;//0、2距离   3cal卡路里   4time分钟
    Units units;


    public TargetSettingDialog(Context context, int defaultValue, int type) {
        super(context, R.style.MyDialog);
        this.contex = context;
        this.type = type;
        //根据传入的类型，初始化对应的默认目标值
        if (type == 2 || type == 0) {
            this.defaultDistance = defaultValue;
        } else if (type == 4) {
            this.defaultTime = defaultValue;
        } else if (type == 3) {
            this.defaultCal = defaultValue;
            DebugLog.i("初始化defaultCal："+defaultCal);
        }
        units = SolmeZaPlusDao.getInstance().getUnits();
        init();
        //根据传进类型，选择默认radiobutton
        if (type == 2||type==0) {
            radioGroup.check(R.id.distance);
        } else if (type == 4) {
            radioGroup.check(R.id.time);
        } else if (type == 3) {
            radioGroup.check(R.id.cal);
            DebugLog.i("初始化defaultCal："+defaultCal);
        }
        initData();
        initListener();
    }

    private void init() {
        View rootView = View.inflate(contex, R.layout.dialog_target_setting, null);
        setContentView(rootView);
        getWindow().setGravity(Gravity.BOTTOM);  //设置Dialog显示的位置
        setCancelable(true);      //可取消Dialog
        // The context is cast to Activity, so the dialog must be built with an Activity context;
        // the window is stretched to the display width.
        getWindow().getAttributes().width = ((Activity) contex).getWindowManager().getDefaultDisplay().getWidth(); //设置宽度为屏幕宽度
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        value = (TextView) findViewById(R.id.value);
        valueText = (TextView) findViewById(R.id.value_text);
        ruler = (NewRulerView) findViewById(R.id.ruler);
        setting = (TextView) findViewById(R.id.setting);
        cancel = (TextView) findViewById(R.id.cancel);
        value.setTypeface(Typeface.createFromAsset(contex.getAssets(), "font.TTF"));
        // Units.dist equal to 1 picks set_distance_m, any other value set_distance_b.
        if (type == 2||type==0) {
            //根据公英制设置文字
            if (1 == units.dist) {
                valueText.setText(contex.getResources().getString(R.string.set_distance_m));
            } else {
                valueText.setText(contex.getResources().getString(R.string.set_distance_b));
            }

        } else if (type == 4) {
            valueText.setText(contex.getResources().getString(R.string.set_time));
        } else if (type == 3) {
            valueText.setText(contex.getResources().getString(R.string.set_cal));
            DebugLog.i("初始化defaultCal："+defaultCal);
        }

    }

    private void initData() {
        //初始化尺子的数值
        if (type == 2||type==0) {
            ruler.initData("", "", maxDistance, minDistance, 10, 1, 0);
            // Integer division truncates: 5000 gives ruler position 50 and text "5.0", while 5050
            // also gives position 50.
            ruler.setData(defaultDistance/100);
            units = SolmeZaPlusDao.getInstance().getUnits();
            if (1 == units.dist) {
                valueText.setText(contex.getResources().getString(R.string.set_distance_m));
            } else {
                valueText.setText(contex.getResources().getString(R.string.set_distance_b));
            }
            value.setText("" + defaultDistance / 1000f);
        } else if (type == 4) {
            // Time uses the same step arguments as distance but last argument 1, with minutes
            // passed to the ruler unscaled.
            ruler.initData("", "", maxTime, minTime, 10, 1, 1);
            ruler.setData(defaultTime);
            value.setText(DateUtil.minFormatStr(defaultTime));
        } else if (type == 3) {
            ruler.initData("", "", maxCal, minCal, 100, 1, 2);
            DebugLog.i("设置尺子defaultCal："+defaultCal);
            ruler.setData(defaultCal);
            value.setText(String.valueOf(defaultCal));
        }
    }


    private void initListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener!=null){
                    listener.cancel();
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //切换的时候，将监听丢了，将刻度值恢复
                ruler.setListener(null);
                switch (checkedId) {
                    //切换到公里or英里
                    case R.id.distance:
                        units = SolmeZaPlusDao.getInstance().getUnits();
                        if (1 == units.dist) {
                            valueText.setText(contex.getResources().getString(R.string.set_distance_m));
                        } else {
                            valueText.setText(contex.getResources().getString(R.string.set_distance_b));
                        }
                        // Reporting type switches to 2 here even if the dialog opened with type 0.
                        type = 2;
                        ruler.initData("", "", maxDistance, minDistance, 10, 1, 0);
                        DebugLog.i("defaultDistance："+defaultDistance/1000);
                        setRulerListener();
                        ruler.setData(defaultDistance/100);
                        value.setText("" + defaultDistance / 1000f);
                        break;
                    //切换到卡路里
                    case R.id.cal:
                        type = 3;
                        valueText.setText(contex.getResources().getString(R.string.set_cal));
                        ruler.initData("", "", maxCal, minCal, 100, 1, 2);
                        DebugLog.i("切换时defaultCal："+defaultCal);
                        setRulerListener();
                        ruler.setData(defaultCal);
                        value.setText("" + defaultCal);
                        break;
                    //切换到时间
                    case R.id.time:
                        type = 4;
                        valueText.setText(contex.getResources().getString(R.string.set_time));
                        ruler.initData("", "", maxTime, minTime, 10, 1, 1);
                        DebugLog.i("defaultTime："+defaultTime);
                        setRulerListener();
                        ruler.setData(defaultTime);
                        value.setText("" + DateUtil.minFormatStr(defaultTime));
                        break;
                }
            }
        });

        // First ruler listener attachment; before this point no selection callbacks reach the
        // dialog.
        setRulerListener();
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    //将选择的值丢到监听中
                    if(type==2||type==0){
                        listener.select(2, defaultDistance);
                    }else if(type==4){
                        listener.select(type, defaultTime);
                    }else if(type==3){
                        DebugLog.i("设定时defaultCal："+defaultCal);
                        listener.select(type, defaultCal);
                    }
                }
                dismiss();
            }
        });
    }

    private void setRulerListener(){
        ruler.setListener(new NewRulerView.OnDataSelectedListener() {
            @Override
            public void OnDataSelected(int data) {
                //data 选取的值
                DebugLog.i("DataSelected     data:" + data+"     type:"+type);
                if(type==2||type==0){
                    // Inverse of the division in initData: ruler data 73 becomes defaultDistance
                    // 7300 and the text "7.3".
                    defaultDistance = data*100;
                    DebugLog.i("设置defaultDistance:"+defaultDistance);
                    value.setText("" + defaultDistance / 1000f);
                }else if(type==4){
                    defaultTime = data;
                    value.setText("" + DateUtil.minFormatStr(defaultTime));
                }else if(type==3){
                    defaultCal = data;
                    value.setText("" + defaultCal);
                }
            }
        });
    }

    /**
     * May be called after construction, because each click handler reads the listener field at
     * click time and skips a null listener.
     */
    public void setListener(ISelectListener listener) {
        this.listener = listener;
    }

    /**
     * select receives 2, 3 or 4 with the distance integer, calorie count or minute count; cancel
     * is called after the dialog is dismissed.
     */
    public interface ISelectListener {
        void select(int type, int value);
        void cancel();
    }
}

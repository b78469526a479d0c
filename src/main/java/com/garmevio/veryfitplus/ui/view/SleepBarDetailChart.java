/*
 * Draws a sleep chart in one of two modes, chosen by type. Day mode (type 0, filled by setDatas)
 * draws a row of coloured columns whose height shows each segment's sleep stage. Other modes
 * (filled by setData) draw one stacked deep/light/awake bar per day, with a label under each bar.
 * Both setters store the data, recompute maxTime, and call calculate() before invalidate(), so
 * column spacing follows the view width and totalCount; onSizeChanged also reruns calculate(). In
 * the non-day modes a tap selects a column, and the next draw puts a pointer and an
 * hours-and-minutes label above it.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.DetailBaseView;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.vallelia.library.utils.ScreenUtils;
import com.google.gson.Gson;
import com.vallelia.library.utils.ViewUtil;
import com.solmeza.multi.nativedatabase.healthSleepItem;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class SleepBarDetailChart extends DetailBaseView {

	private float textSize;//标题字体大小
	private int textColor;//字体颜色
	private int barColor;//顶部柱状图的颜色
	private int splitLineColor;//分隔线颜色
	private Paint barPaint;
	private Paint dataPaint;
	private Paint yLinePaint;
	private Paint timePaint;
	private Paint topDataPaint;
	private int w, h;
	private float xOffSet;
	/**
	 * The height is split into six bands; lineHeight holds the y of each band's top, so index 0 is
	 * the top edge and the last index is the baseline that bars grow up from.
	 */
	private int splitNum = 6;
	private float[] lineHeight = new float[splitNum];
	/**
	 * totalCount is also set to 96 in day mode, so the baseline blocks drawn by drawXBar line up
	 * with the data columns.
	 */
	private int barNum = 96;//顶部分隔柱状图的个数
	/**
	 * Colour resource ids, resolved at draw time: index 0 is awake, 1 is light, 2 is deep.
	 */
	private int[] colors = new int[]{R.color.awake_sleep_color,
			R.color.light_sleep_color, R.color.deep_sleep_color};
	private Gson gson = new Gson();
	/**
	 * dataSpace is the pitch between column centres; dataWidth is half of it and is used as the
	 * stroke width, so each bar covers half its slot.
	 */
	private float dataSpace;
	private float dataWidth;
	private ArrayList<String> lables = new ArrayList<>();
	List<HealthSleepDomain> healthSleepList = new ArrayList<>();
	private ArrayList<healthSleepItem> item = new ArrayList<>();
	private int type;//0：天数据，其他：周/月/年数据
	/**
	 * Number of slots the usable width is divided into: 96 in day mode, otherwise the number of
	 * days; while it is 0, calculate leaves the old spacing in place.
	 */
	private int totalCount;
	/**
	 * In week/month/year mode this is the largest daily total, which maps to full bar height.
	 */
	int maxTime = 720;
	/**
	 * Sum of offsetMinute over the day items; drawDay divides each offset by it to get that item's
	 * share of the columns.
	 */
	int totleTime = 0;
	/**
	 * Starts at 0, so the first bar shows its value before any tap.
	 */
	int selectedIndex;

	public SleepBarDetailChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by index (0 text size, 1 text colour, 2 bar colour, 3 split-line
		// colour), with the given defaults when absent; initPaint runs afterwards because it reads
		// these colours.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SportBarChart);
		textSize = array.getDimension(0, 28);
		textColor = array.getColor(1, 0xff999999);
		barColor = array.getColor(2, 0xffEF5440);
		splitLineColor = array.getColor(3, 0xff504d4f);
		array.recycle();
		initPaint();
	}

	private void initPaint() {
		barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barPaint.setColor(barColor);
		dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		yLinePaint = new Paint();
		yLinePaint.setStrokeWidth(1);
		yLinePaint.setStyle(Paint.Style.STROKE);
		yLinePaint.setColor(splitLineColor);
		PathEffect effects = new DashPathEffect(new float[]{3, 5}, 0);
		yLinePaint.setPathEffect(effects);
		timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		timePaint.setColor(textColor);
		timePaint.setTextSize(textSize);
		topDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		topDataPaint.setColor(getResources().getColor(R.color.white));
		topDataPaint.setTextAlign(Paint.Align.CENTER);
		topDataPaint.setTextSize(textSize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.w = w;
		this.h = h;
		calculate();
	}

	private void calculate() {
		// h / splitNum is integer division before the multiply: with h=500 the lines fall at 0,
		// 83, 166, 249, 332 and 415, so the baseline sits at 415, not 500.
		for (int i = 0; i < splitNum; i++) {
			lineHeight[i] = h / splitNum * i;
		}
		barPaint.setTextSize(textSize);
		// The width of "10" at the text size sets the side margins; 1.4×xOffSet on each side is
		// why 2.8×xOffSet is removed below, e.g. w=1080, xOffSet=30, 7 days gives dataSpace
		// (1080−84)/7 ≈ 142.3 and dataWidth ≈ 71.1.
		xOffSet = ViewUtil.getTextRectWidth(barPaint, "10");
		if (totalCount != 0) {
			dataSpace = (w - xOffSet * 2.8f) / totalCount;
			dataWidth = dataSpace * 0.5f;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The grid is drawn before the data, so bars cover the lines.
		drawXLine(canvas);
		drawX(canvas);
	}

	private void drawXLine(Canvas canvas) {
		for (int i = 0; i < splitNum; i++) {
			Path path = new Path();
			// Index 0 is skipped, so no line is drawn at the top edge; the dash effect is set
			// again on every pass because the last line clears it.
			if (i != 0) {
				path.moveTo(xOffSet * 1.4f, lineHeight[i]);
				path.lineTo(w - xOffSet * 1.4f, lineHeight[i]);
				if (i == splitNum - 1) {
					yLinePaint.setPathEffect(null);
				} else {
					PathEffect effects = new DashPathEffect(new float[]{3, 5}, 0);
					yLinePaint.setPathEffect(effects);
				}
				// In day mode the solid baseline is replaced by drawXBar's row of small blocks.
				if (i == splitNum - 1 && type == 0) {
					drawXBar(canvas);
				} else {
					canvas.drawPath(path, yLinePaint);
				}

			}
		}
	}

	private void drawXBar(Canvas canvas) {
		barPaint.setStrokeWidth(dataWidth);
		barPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < barNum; i++) {
			// Each block is dataWidth wide and dataWidth tall, rising from the baseline at the
			// same x as the matching data column.
			canvas.drawLine(dataSpace * i + dataWidth + xOffSet * 1.4f, lineHeight[splitNum - 1],
					dataSpace * i + dataWidth + xOffSet * 1.4f, lineHeight[splitNum - 1] - dataWidth, barPaint);
		}
	}


	private void drawX(Canvas canvas) {
		// Which list must be non-empty depends on type, and labels must be non-empty too;
		// otherwise nothing but the grid is drawn.
		if (type == 0 ? item != null && !item.isEmpty() :
				healthSleepList != null && !healthSleepList.isEmpty()) {
			if (!lables.isEmpty()) {
				dataPaint.setTextAlign(Paint.Align.CENTER);
				if (type == 0) {
					drawDay(canvas);//一天数据
				} else {
					drawWeekMonthYear(canvas);//周月年数据
				}
			}
		}
	}

	void drawWeekMonthYear(Canvas canvas) {
		boolean needDraw = false;//是否需要绘制点击区域的值：true-绘制
		float touchStopY = 0;
		int touchDayTotle = 0;
		// Needs exactly one label per day; on a mismatch no bars are drawn at all.
		if (healthSleepList != null && lables.size() == healthSleepList.size()) {//天数和显示的标签个数相等
			for (int i = 0; i < healthSleepList.size(); i++) {//一条数据代表一天的数据
				HealthSleepDomain healthSleepDomainItem = healthSleepList.get(i);
				float startX = dataWidth + xOffSet * 1.4f + dataSpace * i;
				int dayTotle = healthSleepDomainItem.getDeepSleepMinutes() +
						healthSleepDomainItem.getLightSleepMinutes() + healthSleepDomainItem.getAwakeSleepMinutes();
				//底部值的高度
				float startY = lineHeight[splitNum - 1];
				//每天总体睡眠：实际值/最大值和底部值的差值
				float barHeight = dayTotle / (float) maxTime * (startY - h / splitNum);
				// The bar is split in proportion to each stage; a day totalling 0 makes each
				// division 0/0, which is NaN in float.
				float deepHeight = healthSleepDomainItem.getDeepSleepMinutes() / (float) dayTotle * barHeight;
				float lightHeight = healthSleepDomainItem.getLightSleepMinutes() / (float) dayTotle * barHeight;
				float awakeHeight = healthSleepDomainItem.getAwakeSleepMinutes() / (float) dayTotle * barHeight;

				// Segments stack bottom-up (deep, then light, then awake), each starting where the
				// previous one ended; stopY ends at the bar's top.
				float stopY = startY - deepHeight;
				dataPaint.setStrokeWidth(dataWidth);

				dataPaint.setColor(getResources().getColor(colors[2]));
				canvas.drawLine(startX, startY, startX, stopY, dataPaint);
				dataPaint.setColor(getResources().getColor(colors[1]));
				startY = stopY;
				stopY = startY - lightHeight;
				canvas.drawLine(startX, startY, startX, stopY, dataPaint);
				dataPaint.setColor(getResources().getColor(colors[0]));
				startY = stopY;
				stopY = startY - awakeHeight;
				canvas.drawLine(startX, startY, startX, stopY, dataPaint);
				timePaint.setTextAlign(Paint.Align.CENTER);
				if (type == 2) {//月份
					// Month labels are parsed as integers and only odd ones are drawn; a
					// non-numeric label makes parseInt throw NumberFormatException.
					if (Integer.parseInt(lables.get(i)) % 2 != 0) {
						canvas.drawText(lables.get(i), startX, lineHeight[splitNum - 1] + ViewUtil.getTextHeight(topDataPaint), timePaint);
					}
				} else {
					canvas.drawText(lables.get(i), startX, lineHeight[splitNum - 1] + ViewUtil.getTextHeight(topDataPaint), timePaint);
				}
				//条件成立，记录状态数据
				if (selectedIndex == i) {
					needDraw = true;
					touchStopY = stopY;
					touchDayTotle = dayTotle;
				}
			}
			if (needDraw) {
				drawTouchValue(canvas, touchStopY, touchDayTotle, dataWidth + xOffSet * 1.4f + dataSpace * selectedIndex);
			}
		}
	}

	/**
	 * 绘制触摸事件
	 */
	private void drawTouchValue(Canvas canvas, float stopY, int dayTotle, float startX) {
		Path path = new Path();
		// A downward triangle 16dp wide runs from 10dp above the bar top down to 2dp above it,
		// filled with dataPaint, which still holds the awake colour from the last segment drawn.
		path.moveTo(startX - ScreenUtils.dip2px(getContext(), 8), stopY - ScreenUtils.dip2px(getContext(), 10));
		path.lineTo(ScreenUtils.dip2px(getContext(), 8) + startX, stopY - ScreenUtils.dip2px(getContext(), 10));
		path.lineTo(startX, stopY - ScreenUtils.dip2px(getContext(), 2));
		path.close();
		canvas.drawPath(path, dataPaint);
		//小时 + 分钟
		canvas.drawText(dayTotle / 60 + getResources().getString(R.string.hour) +
						dayTotle % 60 + getResources().getString(R.string.minute),
				startX, stopY - ScreenUtils.dip2px(getContext(), 15), topDataPaint);
	}

	/**
	 * Each item is a segment whose status sets the column colour and height, and whose share of
	 * totleTime sets how many consecutive columns it fills; count is the running column index
	 * across all items.
	 */
	void drawDay(Canvas canvas) {
		float startX;
		float startY;
		float stopY = 0;
		int count = 0;
		for (int i = 0; i < item.size(); i++) {
			healthSleepItem healthSleepDomainItem = item.get(i);

			// With h=600 the column tops are awake 200−50=150, light 250 and deep 350, so awake
			// columns are tallest; any other status keeps the previous stopY (0, the top edge, at
			// first).
			switch (healthSleepDomainItem.getSleepStatus()) {//类型区分
				case 1://清醒睡眠
					dataPaint.setColor(getResources().getColor(colors[0]));
					stopY = h / splitNum * 2 - lineHeight[1] / 2.0f;
					break;
				case 2://浅睡眠
					dataPaint.setColor(getResources().getColor(colors[1]));
					stopY = h / splitNum * 3 - lineHeight[1] / 2.0f;
					break;
				case 3://深睡眠
					dataPaint.setColor(getResources().getColor(colors[2]));
					stopY = h / splitNum * 4 - lineHeight[1] / 2.0f;
					break;
			}
			startY = lineHeight[splitNum - 1];
			dataPaint.setStrokeWidth(dataWidth);
			dataPaint.setTextAlign(Paint.Align.CENTER);
			startX = dataWidth + xOffSet * 1.4f + dataSpace * i;
			// Example: an offset of 30 with totleTime 480 fills ceil(30/480×96) = 6 columns;
			// rounding up can carry the running count past 96.
			int index = (int) Math.ceil(healthSleepDomainItem.getOffsetMinute() / (float) totleTime * totalCount);
			for (int j = 0; j < index; j++) {
				startX = dataWidth + xOffSet * 1.4f + dataSpace * count;
				// Columns past the right margin are skipped, but count still advances.
				if (startX <= w - xOffSet * 1.5) {
					if (count == 0) {
						timePaint.setTextAlign(Paint.Align.LEFT);
						canvas.drawText(lables.get(0), startX, lineHeight[splitNum - 1] + ViewUtil.getTextHeight(barPaint), timePaint);
					}
					canvas.drawLine(startX, startY, startX, stopY, dataPaint);
					// The wake-up label is drawn at column 95, and then drawing stops; if the
					// columns never reach 95, that label does not appear.
					if (count == 95) {
						timePaint.setTextAlign(Paint.Align.RIGHT);
						canvas.drawText(lables.get(1), startX, lineHeight[splitNum - 1] + ViewUtil.getTextHeight(barPaint), timePaint);
						return;
					}
				}
				count++;
			}
		}
	}
	/**
	 * 设置天数据
	 */
	public void setDatas(ArrayList<healthSleepItem> list,String startTime,String endTime) {
		this.type = 0;
		totalCount = 96;

		// Totals are reset so that repeated calls do not add to the previous day's values.
		totleTime = 0;
		maxTime = 0;
		int max = 0;

		// item holds its own copy of the list, so clearing it leaves the caller's lists untouched.
		item.clear();
		if (list != null) item.addAll(list);
		// With a null or empty list the labels stay empty, so drawX draws no data.
		lables = new ArrayList<>();
		if (list != null && list.size() != 0) {
			DebugLog.i("设置数据      count:" + 9999999 + "        item.size():" + item.size());
			lables.clear();
			// Label 0 is the start time plus the fall-asleep text and label 1 the end time plus
			// the wake-up text, each formatted as 12- or 24-hour per the device setting.
			lables.add(CommonUtil.timeFormatter(startTime, CommonUtil.is24Hour(), getContext())
					+ getResources().getString(R.string.fall_asleep));
			lables.add(CommonUtil.timeFormatter(endTime, CommonUtil.is24Hour(),getContext())
					+ getResources().getString(R.string.awake_up));
			for (int i = 0; i < list.size(); i++) {
				if (max < list.get(i).getOffsetMinute()) {
					max = list.get(i).getOffsetMinute();
				}
				totleTime += list.get(i).getOffsetMinute();
			}
			maxTime = max;
		}
		calculate();
		invalidate();
	}
	/**
	 * 设置其他类型数据
	 * @param type          数据类型，2 为月
	 * @param healthSleepList 数据
	 */
	public void setData(int type, List<HealthSleepDomain> healthSleepList, ArrayList<String> lables) {
		// The caller's label list is kept by reference, while the sleep list is copied into this
		// view's own list.
		this.lables = lables;
		this.type = type;
		this.healthSleepList.clear();
		this.healthSleepList.addAll(healthSleepList);
		// An empty list gives totalCount 0, so calculate keeps the earlier spacing.
		totalCount = healthSleepList.size();
		int max = 0;
		for (int i = 0; i < healthSleepList.size(); i++) {
			HealthSleepDomain domain = healthSleepList.get(i);
			int totle = domain.getAwakeSleepMinutes() + domain.getLightSleepMinutes() + domain.getDeepSleepMinutes();
			if (max < totle)
				max = totle;
		}
		maxTime = max;
		calculate();
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {


		 switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int x = (int) event.getX();
				int y = (int) event.getY();
				if (type == 0) {
					return super.onTouchEvent(event);
				}
				// The hit area stops 100 px above the bottom, so taps lower down select nothing.
				int top = 0;
				int bottom = h - 100;
				for (int i = 0; i < totalCount; i++) {
					// Hit boxes overlap by dataWidth and the first match wins: with xOffSet 30,
					// dataSpace 142 and dataWidth 71, column 0 spans 42–255 and column 1 184–397,
					// so x=200 selects column 0.
					int ir = (int) (((dataWidth + xOffSet * 1.4f) + dataSpace * (i + 1)));
					int il = (int) ((xOffSet * 1.4f + (dataSpace * i)));
					Rect rect = new Rect(il, top, ir, bottom);
					if (rect.contains(x, y)) {
						selectedIndex = i;
						break;
					}

				}
				break;

			 default:
				 break;
		}
		// Non-day modes redraw on every touch event so that the marker follows the selection.
		if (type !=0){
			invalidate();
		}

		return super.onTouchEvent(event);
	}

}

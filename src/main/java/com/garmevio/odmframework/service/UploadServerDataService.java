/*
 * Sends locally stored fitness records and device data to a remote service through AngleFitSdk,
 * from a started Android IntentService. Each start resets a shared counter and launches one
 * AsyncTaskUtil task per data kind: steps, sleep, heart rate, weight or goals depending on
 * isSolmeZaPlus, device config, training sessions and a saved device log. It also makes a direct
 * addDevice call. Each task reads rows from DongHaDao or SolmeZaPlusDao, turns them into request
 * beans, sends one batch and hands the rows back to the DAO only in the success callback. The
 * step, sleep and heart rate paths each bump the counter once, and the third bump sends a
 * completion broadcast.
 */
package com.garmevio.odmframework.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.BloodPressureBean;
import com.garmevio.odmframework.device.bean.BloodPressureBeanItem;
import com.garmevio.odmframework.device.bean.DeviceBean;
import com.garmevio.odmframework.device.bean.DeviceConfigBean;
import com.garmevio.odmframework.device.bean.GoalBean;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.device.bean.SleepBean;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.device.bean.TrainNewBean;
import com.garmevio.odmframework.device.bean.WeightBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.odmframework.domain.BloodPressureDomain;
import com.garmevio.odmframework.domain.BloodPressureDomainItem;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.domain.WeightDomain;
import com.garmevio.odmframework.vo.GpsPictureBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.library.utils.AsyncTaskUtil;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UploadServerDataService extends IntentService {

	/**
	 * One Gson instance is shared by every task and callback below; Gson instances are
	 * thread-safe, so the tasks can use it in parallel.
	 */
	private Gson gson = new Gson();
	/**
	 * Counts how many of the three counted uploads (step, sleep, heart rate) have reached an end
	 * state. It is written under this object's monitor in onHandleIntent and in chechUploadFinish,
	 * and it is volatile so every thread reads the latest value.
	 */
	private volatile int updateIndex = 0;

	/**
	 * The no-argument constructor is the one Android uses to create the service; the string
	 * becomes the IntentService worker thread name.
	 */
	public UploadServerDataService() {
		super("UploadServerDataService");
	}

	public UploadServerDataService(String name) {
		super(name);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound and only runs when started with an Intent.
		return null;
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		// The counter is reset under the same monitor that chechUploadFinish uses, so a reset
		// cannot interleave with an increment from a callback of an earlier run. It must happen
		// before uploadData starts the tasks that bump it.
		synchronized (this) {
			updateIndex = 0;
		}
		uploadData();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Delegates unchanged, so IntentService queues each Intent and handles them one at a time
		// on its worker thread.
		return super.onStartCommand(intent, flags, startId);
	}

	private void uploadData() {
		// Step, sleep and heart rate are the three uploads counted by chechUploadFinish. Each of
		// their paths (nothing pending, success, error) calls it exactly once, so the broadcast
		// fires after all three end, in whatever order they finish.
		new AsyncTaskUtil().setIAsyncTaskCallBack(stepCallBack).execute("");
		new AsyncTaskUtil().setIAsyncTaskCallBack(sleepCallBack).execute("");
		new AsyncTaskUtil().setIAsyncTaskCallBack(heartRateCallBack).execute("");
		// Weight records are uploaded only when the build is not SolmeZaPlus. SolmeZaPlus uploads
		// its pending goal list instead.
		if(!BusImpl.getInstance().isSolmeZaPlus()){
			// Runs only for builds that are not SolmeZaPlus, the same flag that chooses between
			// uploadGoal and uploadGoalCallBack, so each build sends one kind of goal upload.
			new AsyncTaskUtil().setIAsyncTaskCallBack(weightCallBack).execute("");
		}
		// For builds that are not SolmeZaPlus, this task also sends the single goal taken from the
		// device config.
		new AsyncTaskUtil().setIAsyncTaskCallBack(deviceConfigCallBack).execute("");
		if(BusImpl.getInstance().isSolmeZaPlus()){
			new AsyncTaskUtil().setIAsyncTaskCallBack(uploadGoalCallBack).execute("");
		}
		// Training sessions are read from SolmeZaPlusDao whichever build this is; no flag guards
		// this task.
		new AsyncTaskUtil().setIAsyncTaskCallBack(trainCallback).execute("");

		// Device identity comes straight from the stored DeviceDomain. It is sent on every run,
		// whether or not it changed, and the result is only logged.
		DeviceDomain deviceDomain = DongHaDao.getInstance().getDeviceDomain();
		DeviceBean deviceBean = new DeviceBean();
		deviceBean.setId(deviceDomain.getDeviceId());
		deviceBean.setMacAddress(deviceDomain.getMacAddress());
		deviceBean.setName(deviceDomain.getName());
		deviceBean.setShowName(deviceDomain.getShowName());
		// The device type is always sent as the fixed short value 1.
		deviceBean.setType((short) 1);

		AngleFitSdk.getInstance().addDevice(deviceBean, new AngleFitCallback<Boolean>() {
			@Override
			public void success(Boolean result) {
				DebugLog.d("上传设备信息成功..........");
			}

			@Override
			public void error(AGException e) {
				DebugLog.d("上传设备信息失败..........." + e.toString());
			}
		});

		// The device log task is started last, but it still runs independently of the tasks above;
		// nothing orders its completion relative to them.
		new AsyncTaskUtil().setIAsyncTaskCallBack(uploadDeviceLog).execute("");
	}

	/**
	 * Builds a GoalBean from the JSON goal string stored in the device config and sends it for
	 * today's date. It is called only from deviceConfigCallBack on builds that are not
	 * SolmeZaPlus.
	 */
	private void uploadGoal(DeviceConfigDomain domain) {
		GoalDomain goalDomain = null;
		try {
			// Any Gson parse failure is swallowed and leaves goalDomain null. A null goal string
			// also makes Gson return null, so both cases fall through to the default-built
			// GoalDomain below.
			goalDomain = gson.fromJson(domain.getGoal(), GoalDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (goalDomain == null) {
			goalDomain = new GoalDomain();
		}

		// The stored date is always overwritten with the current day, so the goal is reported for
		// today no matter when it was saved.
		goalDomain.setDate(DateUtil.getCurrentYearMonthDay());
		final GoalBean goalBean = new GoalBean();
		// The numeric yyyyMMdd date is concatenated into a string and reformatted to yyyy-MM-dd,
		// the same conversion uploadGoalCallBack applies to each pending goal.
		goalBean.setDate(DateUtil.formatStr(goalDomain.getDate()+"", "yyyyMMdd", "yyyy-MM-dd"));
		goalBean.setWeight(goalDomain.getGoalWeight());
		goalBean.setStepNumber(goalDomain.getGoalStep());
		goalBean.setSleepTime(goalDomain.getGoalSleep());
		goalBean.setUserId(BusImpl.getInstance().getUserId());

		AngleFitSdk.getInstance().setGoal(goalBean, new AngleFitCallback<Boolean>() {
			@Override
			public void success(Boolean result) {
				DebugLog.d("*************上传目标成功:" + goalBean.toString());
			}

			@Override
			public void error(AGException e) {
				DebugLog.d("*************上传目标失败:" + e.toString());
			}
		});
	}

	/**
	 * Converts every training session that SolmeZaPlusDao returns from getAllUnUploadTrainDomain
	 * into a TrainNewBean and sends them in one recordTrainsNew batch. The whole list goes back to
	 * updateTrainDomain only after success.
	 */
	AsyncTaskUtil.IAsyncTaskCallBack trainCallback = new AsyncTaskUtil.IAsyncTaskCallBack() {
		@Override
		public Object doInBackground(String... params) {
			final List<TrainDomain> domain = SolmeZaPlusDao.getInstance().getAllUnUploadTrainDomain();
			if (domain.isEmpty()) {
				DebugLog.d("DeviceConfigDomain已经同步到服务器了.不需要同步了》。。。。。。。。。。。。。");
			} else {
				List<TrainNewBean> jsonArray = new ArrayList<>();
				for (int i = 0; i < domain.size(); i++) {
					final TrainDomain trainDomain = domain.get(i);
					TrainNewBean trainNewBean = new TrainNewBean();
					trainNewBean.setUserId(BusImpl.getInstance().getUserId());
					trainNewBean.setDistances(trainDomain.getDistances());
					trainNewBean.setAverageHeartRate(trainDomain.getAverateHeartRate());
					trainNewBean.setCalories(trainDomain.getCalories());
					trainNewBean.setDataSources(trainDomain.getDataSource());
					trainNewBean.setHeartRates(trainDomain.getHeartRates());
					// The same millisecond timestamp feeds both date, through formatLongToStr, and
					// startTime, through formatLongToStrFull. endTime is sent empty, and goalType
					// and goalValue are fixed at 1.
					trainNewBean.date=DateUtil.formatLongToStr(trainDomain.getDate());

					trainNewBean.setEndTime("");
					trainNewBean.setGoalType(1);
					trainNewBean.setGoalValue(1);
					trainNewBean.setSportType(trainDomain.getType());
					trainNewBean.setTotalTime(trainDomain.getDuration());
					trainNewBean.setStartTime(DateUtil.formatLongToStrFull(trainDomain.getDate()));
					trainNewBean.pacesBritish = trainDomain.pacesBritish;
					trainNewBean.pacesMetric = trainDomain.pacesMetric;
					// gpsPicture is stored as a JSON string and parsed back into a GpsPictureBean,
					// so the bean carries an object rather than the raw text.
					trainNewBean.gpsPicture = gson.fromJson(trainDomain.gpsPicture, GpsPictureBean.class);
					trainNewBean.setHeartRates(trainDomain.getHeartRates());
					trainNewBean.setMaxHeartRate(trainDomain.getMaxHeartThreshold());
					// The track is attached only when isGps is 1. It is looked up by the session's
					// timestamp and data source, so those two values must match the ones used when
					// the points were saved.
					if (trainDomain.getIsGps() == 1) {
						List<ADLatLngDomain> latLngDomainList = SolmeZaPlusDao.getInstance().getADLatLng(trainDomain.getDate(), trainDomain.getDataSource());
						// Each point becomes a three-float row [intervalTime, latitude,
						// longitude]. Two points give a JSON value like
						// [[0.0,lat1,lng1],[5.0,lat2,lng2]], and no points give [].
						float[][] latlngs = new float[latLngDomainList.size()][3];
						int size = latLngDomainList.size();
						for (int j = 0; j < size; j++) {
							ADLatLngDomain adLatLngDomain = latLngDomainList.get(j);
							float[] latlng = new float[3];
							latlng[0] = adLatLngDomain.getIntervalTime();
							latlng[1] = adLatLngDomain.getLatitude();
							latlng[2] = adLatLngDomain.getLongtitude();
							latlngs[j] = latlng;
						}
						trainNewBean.latlngs = gson.toJson(latlngs);
					}
					jsonArray.add(trainNewBean);
				}
				AngleFitSdk.getInstance().recordTrainsNew(jsonArray, new AngleFitCallback<Boolean>() {
					@Override
					public void success(Boolean result) {
						DebugLog.d("-------------上传训练数据成功  success。。。。。。。。。。。。。。。");
						// Write-back happens only here. On error the rows are left as read, and
						// nothing retries within this run.
						SolmeZaPlusDao.getInstance().updateTrainDomain(domain);
					}

					@Override
					public void error(AGException e) {
						DebugLog.d("-------------上次训练数据失败  error。" + e.toString());
					}
				});

			}
			return null;
		}

		@Override
		public void onPostExecute(Object o) {
		}
	};

	AsyncTaskUtil.IAsyncTaskCallBack uploadGoalCallBack = new AsyncTaskUtil.IAsyncTaskCallBack() {
		@Override
		public Object doInBackground(String... params) {
			// Pending goals are collected into one batch, and each date is reformatted from
			// yyyyMMdd to yyyy-MM-dd. When the DAO returns no goals, no request is made.
			final List<GoalDomain> goalDomains = SolmeZaPlusDao.getInstance().getUnUploadGoalDomains();
			List<GoalBean> goalBeans = new ArrayList<>();
			for (GoalDomain goalDomain : goalDomains) {
				final GoalBean goalBean = new GoalBean();
				goalBean.setWeight(goalDomain.getGoalWeight());
				goalBean.setStepNumber(goalDomain.getGoalStep());
				goalBean.setSleepTime(goalDomain.getGoalSleep());
				goalBean.setUserId(BusImpl.getInstance().getUserId());
				goalBean.setDate(DateUtil.formatStr(goalDomain.getDate()+"", "yyyyMMdd", "yyyy-MM-dd"));
				goalBeans.add(goalBean);
			}
			if (goalBeans.size() > 0) {
				AngleFitSdk.getInstance().setGoals(goalBeans, new AngleFitCallback<Boolean>() {
					@Override
					public void success(Boolean result) {
						DebugLog.d("*************上传目标成功:");
						// The same goalDomains list that was read is handed back only on success,
						// so an error leaves those rows untouched.
						SolmeZaPlusDao.getInstance().updateUnUploadGoalDomain(goalDomains);
					}

					@Override
					public void error(AGException e) {
						DebugLog.d("*************上传目标失败:" + e.toString());
					}
				});

			}
			return null;
		}

		@Override
		public void onPostExecute(Object o) {

		}
	};


	/**
	 * Sends the device settings unless the stored config is flagged as uploaded (upload == 1). On
	 * builds that are not SolmeZaPlus it first sends the goal through uploadGoal, even when the
	 * settings themselves are skipped.
	 */
	AsyncTaskUtil.IAsyncTaskCallBack deviceConfigCallBack = new AsyncTaskUtil.IAsyncTaskCallBack() {
		@Override
		public Object doInBackground(String... params) {
			final DeviceConfigDomain domain = DongHaDao.getInstance().getDeviceConfigDomain();
			if(!BusImpl.getInstance().isSolmeZaPlus()){
				uploadGoal(domain);
			}
			if (domain.getUpload() == 1) {
				DebugLog.d("DeviceConfigDomain已经同步到服务器了.不需要同步了》。。。。。。。。。。。。。");
			} else {
				DeviceConfigBean deviceConfigBean = new DeviceConfigBean();
				deviceConfigBean.setUserId(domain.getUserId());
				deviceConfigBean.items = new Gson().toJson(domain);
				// Each setting is copied under its own key, and firstDayOfWeek is turned into a
				// string first.
				final JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("displayMode", domain.getDisplayMode());
				jsonObject.addProperty("doNotDisturb", domain.getDoNotDisturb());
				jsonObject.addProperty("antilostInfo", domain.getAntilostInfo());
				jsonObject.addProperty("findPhoneOnOff", domain.getFindPhoneOnOff());
				jsonObject.addProperty("goal", domain.getGoal());
				jsonObject.addProperty("heartRateInterval", domain.getHeartRateInterval());
				jsonObject.addProperty("heartRateMode", domain.getHeartRateMode());
				jsonObject.addProperty("language", domain.getLanguage());
				jsonObject.addProperty("longSit", domain.getLongSit());
				jsonObject.addProperty("musicOnoff", domain.getMusicOnoff());
				jsonObject.addProperty("noticeOnOff", domain.getNoticeOnOff());
				jsonObject.addProperty("sleepPeriod", domain.getSleepPeriod());
				jsonObject.addProperty("SportTypeSort", domain.getSportTypeSort());
				jsonObject.addProperty("units", domain.getUnits());
				jsonObject.addProperty("upHandGestrue", domain.getUpHandGestrue());
				jsonObject.addProperty("watchDial", domain.getWatchDial());
				jsonObject.addProperty("weatherOnOff", domain.getWeatherOnOff());
				jsonObject.addProperty("alarm", domain.getAlarm());
				jsonObject.addProperty("sportSetting", domain.getSportSetting());
				jsonObject.addProperty("firstDayOfWeek", domain.getFirstDayOfWeek() + "");
				JsonObject jsonObject1 = new JsonObject();
				// The settings object is stringified into the items property, so the server
				// receives items as a JSON string nested inside the outer object, next to userId.
				jsonObject1.addProperty("items", jsonObject.toString());
				jsonObject1.addProperty("userId", domain.getUserId());
				AngleFitSdk.getInstance().updateDeviceConfig(jsonObject1, new AngleFitCallback<Boolean>() {
					@Override
					public void success(Boolean result) {
						DebugLog.d("*****************上传配置信息  success。。。。。。。。。。。。。。。");
						// The domain goes back to the DAO only after a successful update; on error
						// the config stays as read, ready for the next run.
						DongHaDao.getInstance().updateDeviceConfigDomain(domain);
					}

					@Override
					public void error(AGException e) {
						DebugLog.d("*****************上传配置信息  error。" + e.toString());
					}
				});
			}
			return null;
		}

		@Override
		public void onPostExecute(Object o) {

		}
	};

	AsyncTaskUtil.IAsyncTaskCallBack bloodPressureCallBack = new AsyncTaskUtil.IAsyncTaskCallBack() {
		@Override
		public Object doInBackground(String... params) {
			// Each record's createTime comes from formatToDateStr of its date. The JSON list of
			// readings is re-mapped into BloodPressureBeanItem entries that share that createTime.
			final List<BloodPressureDomain> weightList = DongHaDao.getInstance().getAllUnUploadBloodPressured();
			if (weightList.isEmpty()) {
				DebugLog.d("没有未上传的血压数据.................");
			} else {
				List<BloodPressureBean> stepBeanList = new ArrayList<>();
				for (BloodPressureDomain weightDomain : weightList) {
					BloodPressureBean weightBean = new BloodPressureBean();
					weightBean.setUserId(BusImpl.getInstance().getUserId());
					String date = DateUtil.formatToDateStr(weightDomain.getDate());
					weightBean.setCreateTime(date);
					weightBean.setDiastolicPressure(weightDomain.getDiastolicPressure());
					weightBean.setSystolicPressure(weightDomain.getSystolicPressure());

					List<BloodPressureBeanItem> items = new ArrayList<>();
					try {
						// If the items string is null or malformed, the parse fails or the loop
						// throws on null. The empty catch then leaves items empty, and the record
						// itself is still sent.
						List<BloodPressureDomainItem> itemList = new Gson().fromJson(weightDomain.getItems(), new TypeToken<List<BloodPressureDomainItem>>() {
						}.getType());
						for (BloodPressureDomainItem item : itemList) {
							BloodPressureBeanItem beanItem = new BloodPressureBeanItem();
							beanItem.createTime = date;
							beanItem.dias_bood = item.diastolic_pressure;
							beanItem.offset = item.offset;
							beanItem.sys_blood = item.systolic_pressure;
							items.add(beanItem);
						}
					} catch (Exception e) {
					}

					weightBean.items = items;
					stepBeanList.add(weightBean);
				}

				AngleFitSdk.getInstance().recordBloodPressures(stepBeanList, new AngleFitCallback<Boolean>() {
					@Override
					public void success(Boolean result) {
						DebugLog.d("recordBloodPressures  success。。。。。。。。。。。。。。。");
						// The whole list read at the start goes back to the DAO only on success.
						DongHaDao.getInstance().updateUnUploadBloodPressure(weightList);
					}

					@Override
					public void error(AGException e) {
						DebugLog.d("recordBloodPressures  error。。。。。。。。。。。。。。。");
					}
				});

			}
			return null;
		}

		@Override
		public void onPostExecute(Object o) {

		}
	};

	AsyncTaskUtil.IAsyncTaskCallBack weightCallBack = new AsyncTaskUtil.IAsyncTaskCallBack() {
		@Override
		public Object doInBackground(String... params) {
			final List<WeightDomain> weightList = DongHaDao.getInstance().getAllUnUploadWeight();
			if (weightList.isEmpty()) {
				DebugLog.d("没有未上传的体重数据.................");
			} else {
				List<WeightBean> stepBeanList = new ArrayList<>();
				// The formatter and Calendar are created once per run and reused for every record.
				// This is fine because the loop runs on one background thread and they are not
				// shared.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Calendar calendar = Calendar.getInstance();
				for (WeightDomain weightDomain : weightList) {
					WeightBean weightBean = new WeightBean();
					weightBean.setUserId(BusImpl.getInstance().getUserId());
					// When this is not SolmeZaPlus, the create time is the record's millisecond
					// timestamp formatted as yyyy-MM-dd HH:mm:ss.
					if (!BusImpl.getInstance().isSolmeZaPlus()) {
						calendar.setTimeInMillis(weightDomain.getDate());
						weightBean.setCreateTime(simpleDateFormat.format(calendar.getTime()));
					} else {
						weightBean.setCreateTime(DateUtil.formatToDateStr(weightDomain.getDate()));
					}
					// Every weight record is tagged with source 1.
					weightBean.setSource(1);
					weightBean.setWeight(weightDomain.getWeight());
					stepBeanList.add(weightBean);
				}

				AngleFitSdk.getInstance().recordWeights(stepBeanList, new AngleFitCallback<Boolean>() {
					@Override
					public void success(Boolean result) {
						DebugLog.d("recordWeights  success。。。。。。。。。。。。。。。");
						// Records are handed back only after a successful batch; an error leaves
						// all of them pending.
						DongHaDao.getInstance().updateUnUploadWeight(weightList);
					}

					@Override
					public void error(AGException e) {
						DebugLog.d("recordWeights  error。。。。。。。。。。。。。。。");
					}
				});

			}
			return null;
		}

		@Override
		public void onPostExecute(Object o) {

		}
	};

	AsyncTaskUtil.IAsyncTaskCallBack stepCallBack = new AsyncTaskUtil.IAsyncTaskCallBack() {
		@Override
		public Object doInBackground(String... params) {
			// The step path lives in uploadStep; this task only moves it onto a background thread.
			uploadStep();
			return null;
		}

		@Override
		public void onPostExecute(Object o) {

		}
	};

	AsyncTaskUtil.IAsyncTaskCallBack sleepCallBack = new AsyncTaskUtil.IAsyncTaskCallBack() {
		@Override
		public Object doInBackground(String... params) {
			// Every exit from this method leads to exactly one chechUploadFinish call: directly
			// when nothing is pending, or from the success or error callback.
			final List<HealthSleepDomain> sportList = DongHaDao.getInstance().getAllUnUploadSleep();
			if (sportList.isEmpty()) {
				DebugLog.d("###################没有未上传的睡眠数据.................");
				chechUploadFinish();
			} else {
				List<SleepBean> stepBeanList = new ArrayList<>();
				for (HealthSleepDomain heartRateDomain : sportList) {
					SleepBean stepBean = new SleepBean();
					stepBean.setUserId(BusImpl.getInstance().getUserId());
					stepBean.setAwakeSleepMinutes((short) heartRateDomain.getAwakeSleepMinutes());
					stepBean.setDeepSleepMinutes((short) heartRateDomain.getDeepSleepMinutes());
					stepBean.setLightSleepMinutes((short) heartRateDomain.getLightSleepMinutes());
					// The end time becomes minutes since midnight, so 7:30 gives 7 * 60 + 30 =
					// 450, sent as the string "450".
					short endTime = (short) (heartRateDomain.getSleepEndedTimeH() * 60 + heartRateDomain.getSleepEndedTimeM());
					stepBean.setEndedDatetime(String.valueOf(endTime));
					stepBean.setDate(DateUtil.formatToDateStr(heartRateDomain.getDate()));
					try {
						// The stored item list is reduced to pairs [offsetMinute, sleepStatus];
						// two items might become [[0,1],[15,2]].
						List<HealthSleepItem> items = gson.fromJson(heartRateDomain.getItems(), new TypeToken<List<HealthSleepItem>>() {
						}.getType());
						int size = items.size();
						int[][] temp = new int[size][];
						for (int i = 0; i < size; i++) {
							HealthSleepItem item = items.get(i);
							int[] arr = new int[]{item.getOffsetMinute(), item.getSleepStatus()};
							temp[i] = arr;
						}
						stepBean.setItems(gson.toJson(temp));
					} catch (Exception e) {
						// A malformed or null items string is replaced with an empty JSON array,
						// so one bad record does not stop the batch.
						stepBean.setItems("[]");
					}

					// The device id is read from the DAO once per record rather than once per
					// batch.
					stepBean.setDeviceId(DongHaDao.getInstance().getDeviceDomain().getDeviceId());
					stepBean.setTotalMinutes((short) heartRateDomain.getTotalMinutes());
					stepBeanList.add(stepBean);
				}

				AngleFitSdk.getInstance().recordSleeps(stepBeanList, new AngleFitCallback<Boolean>() {
					@Override
					public void success(Boolean result) {
						DebugLog.d("###################上传睡眠数据成功  success。。。。。。。。。。。。。。。");
						DongHaDao.getInstance().updateUnUploadSleep(sportList);
						chechUploadFinish();
					}

					@Override
					public void error(AGException e) {
						DebugLog.d("###################上传睡眠数据失败  error。。。。。。。。。。。。。。。" + e.toString());
						chechUploadFinish();
					}
				});

			}
			return null;
		}

		@Override
		public void onPostExecute(Object o) {

		}
	};

	/**
	 * Unlike sleep and heart rate, step items are passed through as the stored string without
	 * re-encoding. As in those paths, each exit calls chechUploadFinish exactly once.
	 */
	void uploadStep() {
		final List<HealthSportDomain> sportList = DongHaDao.getInstance().getAllUnUploadSport();
		if (sportList.isEmpty()) {
			DebugLog.d("~~~~~~~~~~~~~~~~~没有未上传的步数数据.................");
			chechUploadFinish();
		} else {
			List<StepBean> stepBeanList = new ArrayList<>();
			for (HealthSportDomain heartRateDomain : sportList) {
				StepBean stepBean = new StepBean();
				stepBean.setUserId(BusImpl.getInstance().getUserId());
				stepBean.setCalories(heartRateDomain.getCalories());
				stepBean.setDate(DateUtil.formatToDateStr(heartRateDomain.getDate()));
				stepBean.setDistances(heartRateDomain.getDistances());
				stepBean.setDeviceId(DongHaDao.getInstance().getDeviceDomain().getDeviceId());
				stepBean.setTotalSeconds(heartRateDomain.getTotalTime());
				stepBean.setSteps(heartRateDomain.getSteps());
				stepBean.setItems(heartRateDomain.getItems());
				stepBeanList.add(stepBean);
			}

			AngleFitSdk.getInstance().recordSteps(stepBeanList, new AngleFitCallback<Boolean>() {
				@Override
				public void success(Boolean result) {
					DebugLog.d("~~~~~~~~~~~~~~~~~上传步数成功  success。。。。。。。。。。。。。。。");
					// The pending list is handed back before the counter is bumped, so the rows
					// are already written when the third bump sends the broadcast.
					DongHaDao.getInstance().updateUnUploadSport(sportList);
					chechUploadFinish();
				}

				@Override
				public void error(AGException e) {
					DebugLog.d("~~~~~~~~~~~~~~~~~上传步数失败  error。。。。。。。。。。。。。。。");
					chechUploadFinish();
				}
			});
		}
	}

	/**
	 * Removes the entries that were sent from the saved device log; entries appended since then
	 * stay for a later upload.
	 */
	public static void removeSentDeviceLog(String sent) {
		// The log is stored as comma-separated entries, and sent is the exact string read before
		// the upload. An equal value means nothing was appended, so the key is deleted.
		String current = (String) SPUtils.get("save_device_log", "");
		if (sent.equals(current)) {
			SPUtils.remove("save_device_log");
		} else if (current != null && current.startsWith(sent + ",")) {
			// If entries were appended during the upload, only the sent prefix and its comma are
			// removed. For example, sent "a,b" and current "a,b,c" leave "c", since substring
			// starts at index 4. Any other mismatch leaves the log unchanged.
			SPUtils.put("save_device_log", current.substring(sent.length() + 1));
		}
	}

	// Broadcasts once the step, sleep and heart rate uploads have all finished
	private synchronized void chechUploadFinish() {
		// The test is equality, so the broadcast is sent once per run, when the third of the three
		// counted uploads reports in.
		updateIndex++;
		if (updateIndex == 3) {
			com.solmeza.multi.util.DebugLog.d("..............................chechUploadFinish");
			// The broadcast carries no extras; receivers learn only that the counted uploads
			// ended, not whether each one succeeded.
			sendBroadcast(new Intent("SYN_UPLOAD_SERVER_SUCCESS_ACTION"));
		}
	}

	AsyncTaskUtil.IAsyncTaskCallBack heartRateCallBack = new AsyncTaskUtil.IAsyncTaskCallBack() {
		@Override
		public Object doInBackground(String... params) {
			// This mirrors the sleep path: one chechUploadFinish call on the empty path, on
			// success and on error.
			final List<HealthHeartRateDomain> sportList = DongHaDao.getInstance().getAllUnUploadHeartRate();
			if (sportList.isEmpty()) {
				DebugLog.d("-----------------没有未上传的心率数据.................");
				chechUploadFinish();
			} else {
				List<HeartRateBean> stepBeanList = new ArrayList<>();
				for (HealthHeartRateDomain heartRateDomain : sportList) {
					HeartRateBean stepBean = new HeartRateBean();
					stepBean.setUserId(BusImpl.getInstance().getUserId());
					stepBean.setDate(DateUtil.formatToDateStr(heartRateDomain.getDate()));
					stepBean.setAerobicMinutes((short) heartRateDomain.getAerobicMinutes());
					stepBean.setBurnFatMinutes((short) heartRateDomain.getBurnFatMinutes());
					stepBean.setBurnFatThreshold((short) heartRateDomain.getBurnFatThreshold());
					stepBean.setLimitMinutes((short) heartRateDomain.getLimitMinutes());
					stepBean.setLimitThreshold((short) heartRateDomain.getLimitThreshold());
					stepBean.setSilentHeartRate((short) heartRateDomain.getSilentHeartRate());
					stepBean.setDeviceId(DongHaDao.getInstance().getDeviceDomain().getDeviceId());
					stepBean.setAerobicThreshold((short) heartRateDomain.getAerobicThreshold());
					stepBean.setSilentHeartRate((short) heartRateDomain.getSilentHeartRate());
					try {
						List<HealthHeartRateItem> items = gson.fromJson(heartRateDomain.getItems(), new TypeToken<List<HealthHeartRateItem>>() {
						}.getType());
						int size = items.size();
						int[][] temp = new int[size][];
						for (int i = 0; i < size; i++) {
							HealthHeartRateItem item = items.get(i);
							// Each heart rate sample becomes a pair [offsetMinute,
							// heartRaveValue], and the pairs are serialized as a nested JSON
							// array.
							int[] arr = new int[]{item.getOffsetMinute(), item.getHeartRaveValue()};
							temp[i] = arr;
						}
						stepBean.setItems(gson.toJson(temp));
					} catch (Exception e) {
						// On a parse failure or null items the record is still sent, with an empty
						// item array.
						stepBean.setItems("[]");
					}

					stepBeanList.add(stepBean);
				}

				AngleFitSdk.getInstance().recordHeartRates(stepBeanList, new AngleFitCallback<Boolean>() {
					@Override
					public void success(Boolean result) {
						DebugLog.d("-----------------上传心率数据成功  success。。。。。。。。。。。。。。。");
						DongHaDao.getInstance().updateUnUploadHeartRate(sportList);
						chechUploadFinish();
					}

					@Override
					public void error(AGException e) {
						DebugLog.d("-----------------上传心率数据失败  error。。。。。。。。。。。。。。。" + e.toString());
						chechUploadFinish();
					}
				});

			}
			return null;
		}

		@Override
		public void onPostExecute(Object o) {

		}
	};


	AsyncTaskUtil.IAsyncTaskCallBack uploadDeviceLog = new AsyncTaskUtil.IAsyncTaskCallBack() {
		@Override
		public Object doInBackground(String... params) {
			// The saved log holds comma-separated entries without brackets. Wrapping it in [ and ]
			// turns it into a JSON array for uploadDeviceLog, and an empty or missing log skips
			// the call.
			final String logs = (String) SPUtils.get("save_device_log", "");
			if(!TextUtils.isEmpty(logs)){
				AngleFitSdk.getInstance().uploadDeviceLog("["+logs+"]", new AngleFitCallback<Object>() {
					@Override
					public void success(Object result) {
						DebugLog.d("上传手机和手环信息成功");
						// The entries sent are cleared only after the upload succeeds. After a
						// failure they stay and are sent on a later run.
						removeSentDeviceLog(logs);
					}

					@Override
					public void error(AGException e) {
						DebugLog.d("上传手机和手环信息失败");
					}
				});
			}
			return null;
		}

		@Override
		public void onPostExecute(Object o) {
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only logs. IntentService can stop itself once onHandleIntent returns, while the started
		// tasks and network callbacks may still be running.
		DebugLog.d("onDestroy...............");
	}
}

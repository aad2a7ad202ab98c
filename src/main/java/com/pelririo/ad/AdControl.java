/*
 * Builds the banner ad view and schedules a delayed ad broadcast. getBannerView chooses its view
 * from the fixed TYPE constant, and pushAd sets a one-shot alarm five minutes ahead whose intent
 * carries the action "repeating", which AlarmReceiver checks before it asks for a push ad.
 */
package com.pelririo.ad;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.adview.AdViewLayout;

import java.util.Calendar;

public class AdControl {
	//当前所使用的Banner广告类型
	private static final int TYPE =5;
	private static final int AD_TYPE_DIANRU=0;//点入
	private static final int AD_TYPE_MOBWIN=1;
	private static final int AD_TYPE_JUADS=2;
	private static final int AD_TYPE_ADMOB=3;//admob
	
	/**
	 * With TYPE fixed at 5, this always returns an AdViewLayout. The context is cast to Activity,
	 * so it must be one. A TYPE of 1, 2 or 4 falls to the default and returns null.
	 */
	public static View getBannerView(Context context){
		switch(TYPE){
		case AD_TYPE_DIANRU:
		case AD_TYPE_ADMOB:
		case 5:
			return new AdViewLayout((Activity)context, "YOUR_ADVIEW_SDK_KEY");
		default: 
			return null;
		}
	}
	public static int getBannerAdType(){
		return TYPE;
	}
	
	/**
	 * @param context activity or service
	 * 调用pushAd，设置闹钟，延迟一段时间之后发送广播
	 */
	public static void pushAd(Context context){
		Intent intent =new Intent(context,AlarmReceiver.class);
		// AlarmReceiver only acts on this exact action string; any other action reaches its
		// logging branch.
		intent.setAction("repeating");
		PendingIntent sender=PendingIntent.getBroadcast(context, 0, intent, 0);
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.MINUTE, 5);//延迟5分钟后再次闹钟
		//获取AlarmManager系统服务
		AlarmManager mAlarmManger=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		//参数依次是 闹钟类型，触发时间，广播intent
		mAlarmManger.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
		Log.i("test", "pushAd");
	}
}

/*
 * Handles the alarm broadcast scheduled by AdControl.pushAd: only the "repeating" action asks
 * KuguoAdsManager to receive a push message, and any other action is only logged.
 */
package com.pelririo.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.kuguo.ad.KuguoAdsManager;

public class AlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if("repeating".equals(intent.getAction())){
			KuguoAdsManager.getInstance().receivePushMessage(context, true);
			Log.i("test", "Hi~");
		}else{
			Log.i("test", "Higg~");
		}

	}

}

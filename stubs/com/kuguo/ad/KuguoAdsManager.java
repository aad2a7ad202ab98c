// Stand-in for the Kuguo push-ad SDK, which is not available here: it only logs that a push
// request arrived.
package com.kuguo.ad;

import android.content.Context;
import android.util.Log;

public class KuguoAdsManager {
	private static KuguoAdsManager manager;

	public static KuguoAdsManager getInstance() {
		if (manager == null) {
			manager = new KuguoAdsManager();
		}
		return manager;
	}

	public void receivePushMessage(Context context, boolean show) {
		Log.i("KuguoAdsManager", "push request from " + context.getPackageName());
	}
}

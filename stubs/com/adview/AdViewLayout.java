// Stand-in for the AdView banner SDK, which is not available here: an empty layout where the
// banner would show.
package com.adview;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdViewLayout extends LinearLayout {

	public AdViewLayout(Activity activity, String key) {
		super(activity);
	}
}

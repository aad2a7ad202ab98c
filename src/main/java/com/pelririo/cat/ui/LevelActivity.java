/*
 * Shows the level layout and keeps a reference to its grid; no adapter or click handling is
 * attached here.
 */
package com.pelririo.cat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.pelririo.cat2.R;

public class LevelActivity extends Activity{

	private GridView levelGridView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_activity);
		levelGridView = (GridView)findViewById(R.id.levelGridView);
	}
}

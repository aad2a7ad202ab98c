/*
 * Decodes drawable resources into bitmaps for the grid tiles, the cat's animation frames and the
 * background. Each getter decodes fresh bitmaps on every call, and nothing is decoded until a
 * getter runs.
 */
package com.pelririo.cat.method;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelririo.cat2.R;

public class InitPicture {

	private Resources res;

	public InitPicture(Resources res) {
		this.res = res;
	}
	
	/**
	 * Index 0 is the unselected tile and index 1 the selected tile; MapDrawer relies on this
	 * order.
	 */
	public Bitmap[] Getgrid() {

		Bitmap pic[]={BitmapFactory.decodeResource(res, R.drawable.map01),
					  BitmapFactory.decodeResource(res, R.drawable.map02)};
		

		return pic;
	}

	/**
	 * Index 0 is a standing frame. It is followed by five frames for each direction, in stepTo
	 * order: right, low right, up right, left, low left, up left. Frames for direction d therefore
	 * start at 5*(d-1)+1. Example: left (4) uses indices 16 to 20.
	 */
	public Bitmap[] Getspirit() {

		Bitmap bmp[] = {		
				BitmapFactory.decodeResource(res, R.drawable.low_right05),
				/* 右 */
				BitmapFactory.decodeResource(res, R.drawable.right01),
				BitmapFactory.decodeResource(res, R.drawable.right02),
				BitmapFactory.decodeResource(res, R.drawable.right03),
				BitmapFactory.decodeResource(res, R.drawable.right04),
				BitmapFactory.decodeResource(res, R.drawable.right05),
				/* 右下角 */
				BitmapFactory.decodeResource(res, R.drawable.low_right01),
				BitmapFactory.decodeResource(res, R.drawable.low_right02),
				BitmapFactory.decodeResource(res, R.drawable.low_right03),
				BitmapFactory.decodeResource(res, R.drawable.low_right04),
				BitmapFactory.decodeResource(res, R.drawable.low_right05),
				/* 右上角 */
				BitmapFactory.decodeResource(res, R.drawable.up_right01),
				BitmapFactory.decodeResource(res, R.drawable.up_right02),
				BitmapFactory.decodeResource(res, R.drawable.up_right03),
				BitmapFactory.decodeResource(res, R.drawable.up_right04),
				BitmapFactory.decodeResource(res, R.drawable.up_right05),
				/* 左 */
				BitmapFactory.decodeResource(res, R.drawable.left01),
				BitmapFactory.decodeResource(res, R.drawable.left02),
				BitmapFactory.decodeResource(res, R.drawable.left03),
				BitmapFactory.decodeResource(res, R.drawable.left04),
				BitmapFactory.decodeResource(res, R.drawable.left05),
				/* 左下角 */
				BitmapFactory.decodeResource(res, R.drawable.low_left01),
				BitmapFactory.decodeResource(res, R.drawable.low_left02),
				BitmapFactory.decodeResource(res, R.drawable.low_left03),
				BitmapFactory.decodeResource(res, R.drawable.low_left04),
				BitmapFactory.decodeResource(res, R.drawable.low_left05),
				/* 左上角 */
				BitmapFactory.decodeResource(res, R.drawable.up_left01),
				BitmapFactory.decodeResource(res, R.drawable.up_left02),
				BitmapFactory.decodeResource(res, R.drawable.up_left03),
				BitmapFactory.decodeResource(res, R.drawable.up_left04),
				BitmapFactory.decodeResource(res, R.drawable.up_left05) };

		return bmp;
	}
	
	/**
	 * Returned at its decoded size; no scaling happens here.
	 */
	public Bitmap Getmap(){
		Bitmap map=BitmapFactory.decodeResource(res, R.drawable.game_bg);
		return map;
	}

}

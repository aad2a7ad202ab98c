/*
 * Animates the cat sprite frame by frame and moves it across the grid. Move picks a direction and
 * jumps the frame index i to that direction's five-frame block in bmp. Each later drawSpirit call
 * draws bmp[i] and, until the block's upper bound, advances i and shifts x and y by one step. The
 * lose directions also count frames in now, which GameView polls to report an escape.
 */
package com.pelririo.cat.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.pelririo.cat.method.MapDrawer;
import com.pelririo.cat.util.Const;

public class Spirit {

			public final int WIN_KEY = 35;
			int now = 0;
			int i = 0;
			private int max_index;
			int iDirection = 0;
			int t = 0;
			float x = 0;
			float y = 0;
			/**
			 * Replaced in the constructor by values taken from the first frame's width.
			 */
			int offsetX = -35;
			int offsetY = -55;
			float step;
			float stepx;
			float stepy;
			float stepy2;
			private Bitmap[] bmp;

			OnStateListener stateListener;

			public Spirit(Bitmap[] bmp, Point point) {
						this.bmp = bmp;
						// Both offsets come from the frame width: for a 60-pixel-wide frame the
						// bitmap is drawn 20 px left of and 30 px above the cell point.
						offsetX = -bmp[0].getWidth()/3;
						offsetY = -bmp[0].getWidth()/2;
						x = point.x + offsetX;
						y = point.y + offsetY;
						max_index = bmp.length;
						// Five frames of step add up to one icon size, so a Right move of five
						// frames shifts x by exactly one icon. Diagonal moves shift x by half an
						// icon and y by a full one.
						step = MapDrawer.getIconSize() / 5f;
						stepx = step / 2.0f;
						stepy = step / 1.0f;
						stepy2 = step / 1.0f;
						now = 0;
			}

			public void drawSpirit(Canvas canvas) {
						if (i < max_index) {
									canvas.drawBitmap(bmp[i], x, y, null);

									// Each case advances only while i is below its block's end, so
									// after five draws i rests on the bound and x, y stop changing
									// until the next Move.
									switch (iDirection) {
									case Const.Right:
												if (i < 5) {
															i++;
															x += step;
												}
												break;
									case Const.LowRight:
												if (i < 10) {
															i++;
															x += stepx;
															y += stepy;
												}
												break;
									case Const.UpRight:
												if (i < 15) {
															i++;
															x += stepx;
															y -= stepy2;
												}
												break;
									case Const.Left:
												if (i < 20) {
															i++;
															x -= step;
												}
												break;
									case Const.LowLeft:
												if (i < 25) {
															i++;
															x -= stepx;
															y += stepy;
												}
												break;
									case Const.UpLeft:
												if (i < 30) {

															i++;
															x -= stepx;
															y -= stepy;
												}
												break;
									case Const.Win:
												if (i < WIN_KEY) {
															i++;
												}
												break;
									// The lose moves reuse the Left, Right, UpLeft and LowLeft
									// frame blocks set in Move and bump now on each frame;
									// GameView reports the escape on the draw where now reaches 4.
									case Const.LoseLeft:
												if (i < 20) {
															i++;
															x -= step;
															now++;
												}
												break;
									case Const.LoseRight:
												if (i < 5) {
															i++;
															x += step;
															now++;
												}
												break;
									case Const.LoseUp:
												if (i < 30) {
															i++;
															x += step / 2f;
															y -= step / 2f;
															now++;
												}
												break;
									case Const.LoseDown:
												if (i < 25) {
															i++;
															x += step / 2f;
															y += step / 2f;
															now++;
												}
												break;
									default:
												break;
									}
						}

			}

			public void Move(int Direction) {
						iDirection = Direction;
						switch (Direction) {
						case Const.Right:
									i = 0;
									break;
						case Const.LowRight:
									i = 5;
									break;
						case Const.UpRight:
									i = 10;
									break;
						case Const.Left:
									i = 15;
									break;
						case Const.LowLeft:
									i = 20;
									break;
						case Const.UpLeft:
									i = 25;
									break;
						case Const.Win:
									// stateListener must be set before this case runs, since it is
									// called without a null check.
									i = 30;
									// the cat is caught: report a lost game
									stateListener.OnStateChanged(Const.GAME_WIN);
									break;
						case Const.LoseLeft:
									i = 15;
									break;
						case Const.LoseRight:
									i = 0;
									break;
						case Const.LoseUp:
									i = 25;
									break;
						case Const.LoseDown:
									i = 20;
									break;
						default:
									break;
						}

			}

			public int getI() {
						return i;
			}

			public int getNow() {
						return now;
			}

			public void setOnStateListener(OnStateListener stateListener) {
						this.stateListener = stateListener;
			}
}

/*
 * Draws the cat board as bitmaps and converts between cell indices and screen pixels. The
 * constructor sets the shared static iconSize from the screen height and scales both cell bitmaps
 * to it. It must run before indextoScreen or screenToindex are used; until then iconSize is 0 and
 * screenToindex divides by it. Odd rows are shifted right by half a cell and hold one cell fewer.
 */
package com.pelririo.cat.method;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;

import com.pelririo.cat.util.Const;

public class MapDrawer {
 public static final int UN_SELECT = 0;
 public static final int SELECT = 1;
 private static int iconSize;
 private static int rowNumber = Const.Rownumber;
 private static int colNumber = Const.Colnumber;
 private Bitmap[] grid; // 0:未選取狀態 1:選取狀態
 private float beginx = -2;
 private float beginy = -2;
 private float offset = 0;
 
 public MapDrawer(Context context) {
		super();
		calculateIconSize(context);
		initMapImage(context);
	}
 
 static public int getIconSize(){
	 return iconSize;
 }
 private void calculateIconSize (Context context){
	 DisplayMetrics  dm = new DisplayMetrics();
	 ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	 // One cell per row of screen height, e.g. 800 px over 10 rows gives 80 px cells.
	 iconSize = dm.heightPixels/ rowNumber;
	  
 }
 private void initMapImage(Context context){
	 InitPicture ipic = new InitPicture(context.getResources());
	 grid = ipic.Getgrid();
	 // Replaces each bitmap with a copy scaled to iconSize square.
	 for (int i = 0; i < grid.length; i++){
		 grid[i]=PictureMaker.MapFactory(grid[i], iconSize, iconSize);
	 }
 }
 /**
  * cells is indexed [row][col]; SELECT draws grid[1], and any other value draws grid[0].
  */
 public void drawGrid(Canvas canvas, int[][] cells) {

  for (int i = 0; i < rowNumber; i = i + 2) {
   for (int j = 0; j < colNumber; j++) {
        Point p = indextoScreen(j,i);
        
    if (cells[i][j] == SELECT) {
      canvas.drawBitmap(grid[1], p.x, p.y, null);
    } else {
      canvas.drawBitmap(grid[0], p.x, p.y, null);

      
    }
   }

  }

  for (int i = 1; i < rowNumber; i = i + 2) {
   // Odd rows stop one column short, so their half-cell shift still ends inside the even rows'
   // width.
   for (int j = 0; j < colNumber - 1; j++) {
    Point p = indextoScreen(j,i);
    if (cells[i][j] == SELECT) {
      canvas.drawBitmap(grid[1], p.x, p.y, null);
    } else {
     canvas.drawBitmap(grid[0], p.x, p.y, null);
    }
   }
  }

 }

 public static Point indextoScreen(int x, int y) {
  // Returns the top-left pixel of cell (x = column, y = row); with 80 px cells, (2,3) maps to
  // (200,240).
  if (y % 2 != 0) {
   return new Point(iconSize * x + (iconSize / 2), (iconSize * y));
  } else {
   return new Point(iconSize * x, iconSize * y);
  }

 }

 public static Point screenToindex(int x, int y) {
  // With 80 px cells, a tap at (130,100) lands in odd row 1, and 130 − 40 = 90 gives column 1.
  int iy = y / iconSize;
  int ix;
  if ((iy) % 2 != 0) {
    float half  =  (float)iconSize / 2  ;
    float offsetX = x - half;
    ix = (int) offsetX/ iconSize;
   Log.i("test", String.valueOf(x) + " " + half + " " + offsetX+ " "+ix);
  } else {
   ix = x / iconSize;
  }

  // A tap outside the grid answers (-1,-1), which the caller sets aside. Odd rows are one cell
  // shorter.
  if (ix < colNumber - iy % 2 && iy < rowNumber)
   return new Point(ix, iy);
  else
   return new Point(-1, -1);
 }
}

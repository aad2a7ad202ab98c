/*
 * Checks MapDrawer's static conversions between board cells and screen points in landscape.
 * Building a MapDrawer sets the icon size to 35. The expected points put cell x at x*35 on even
 * rows and at x*35+17 on odd rows, with y*35 down.
 */
package com.pelririo.cat.method;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MapDrawerTest {

    @Before
    public void setIconSize() {
        new MapDrawer(Robolectric.setupActivity(Activity.class));
    }

    @Test
    public void mapsCellsAndScreenPointsOnEvenAndOddRows() {
        assertEquals(35, MapDrawer.getIconSize());
        assertEquals(new Point(70, 70), MapDrawer.indextoScreen(2, 2));
        assertEquals(new Point(87, 35), MapDrawer.indextoScreen(2, 1));

        assertEquals(new Point(2, 2), MapDrawer.screenToindex(80, 80));
        assertEquals(new Point(1, 1), MapDrawer.screenToindex(80, 40));
        assertEquals(new Point(10, 0), MapDrawer.screenToindex(380, 10));
        // (360,40) is on odd row 1: 360-17 = 343, and 343/35 gives 9, the last cell of a ten-cell
        // row.
        assertEquals(new Point(9, 1), MapDrawer.screenToindex(360, 40));
    }

    @Test
    public void answersPointsOutsideTheBoardWithNegativeIndex() {
        Point outside = new Point(-1, -1);
        // 450/35 is 12, past cell 10, the last of an even row.
        assertEquals(outside, MapDrawer.screenToindex(450, 10));
        // On odd row 1, (380-17)/35 gives 10, one past that row's last cell.
        assertEquals(outside, MapDrawer.screenToindex(380, 40));
        // 316/35 is 9, below the nine rows 0 to 8.
        assertEquals(outside, MapDrawer.screenToindex(100, 316));
    }
}

/*
 * Checks the cat sprite's animation. Move picks the first of five frames for a direction code, and
 * each drawSpirit shows the next frame and shifts the sprite by a fixed step. A MapDrawer is built
 * first so the icon size is 35. That makes a straight step 7 px, a fifth of a cell, and a diagonal
 * one 3.5 px across and 7 px up or down.
 */
package com.pelririo.cat.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.pelririo.cat.method.MapDrawer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SpiritTest {

    private Spirit newSpirit() {
        // Thirty-one frames: five each for six directions, 0 to 29, plus frame 30, which a trapped
        // move shows.
        Bitmap[] frames = new Bitmap[31];
        Arrays.fill(frames, Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        return new Spirit(frames, new Point(100, 100));
    }

    @Before
    public void setIconSize() {
        new MapDrawer(Robolectric.setupActivity(Activity.class));
    }

    @Test
    public void playsFiveFramesPerDirectionThenStands() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(470, 320, Bitmap.Config.ARGB_8888));
        // direction, first frame, x and y moved per frame, whether frames count toward the escape
        float[][] cases = {
                {1, 0, 7, 0, 0}, {2, 5, 3.5f, 7, 0}, {3, 10, 3.5f, -7, 0},
                {4, 15, -7, 0, 0}, {5, 20, -3.5f, 7, 0}, {6, 25, -3.5f, -7, 0},
                {8, 15, -7, 0, 1}, {9, 0, 7, 0, 1}, {10, 25, 3.5f, -3.5f, 1}, {11, 20, 3.5f, 3.5f, 1}};
        for (float[] c : cases) {
            Spirit spirit = newSpirit();
            float x = spirit.x;
            float y = spirit.y;
            spirit.Move((int) c[0]);
            assertEquals((int) c[1], spirit.getI());
            // Six draws but only five frames and five steps: the sprite stops after its fifth
            // frame.
            for (int frame = 0; frame < 6; frame++) {
                spirit.drawSpirit(canvas);
            }
            assertEquals((int) c[1] + 5, spirit.getI());
            assertEquals(x + 5 * c[2], spirit.x, 0.01);
            assertEquals(y + 5 * c[3], spirit.y, 0.01);
            // getNow counts escape frames, so only edge codes 8 to 11 reach 5 here.
            assertEquals(5 * (int) c[4], spirit.getNow());
        }
    }

    @Test
    public void trappedMoveReportsLostGame() {
        List<Integer> states = new ArrayList<>();
        Spirit spirit = newSpirit();
        spirit.setOnStateListener(states::add);
        spirit.Move(7);
        assertEquals(30, spirit.getI());
        // A trapped move reports state 5 to the listener exactly once.
        assertEquals(Arrays.asList(5), states);
    }
}

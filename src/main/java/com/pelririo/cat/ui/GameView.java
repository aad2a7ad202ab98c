/*
 * Runs one round on a custom view: it loads and resizes the board and sprite bitmaps and builds a
 * grid with a few random blocked cells. Each tap on a free cell blocks that cell and makes the cat
 * move in a direction chosen by Algorithn. Short background threads request redraws, and each
 * onDraw advances the Spirit by one frame. Results go out through the OnStateListener, which must
 * be set before startGame because the Spirit receives it there.
 */
package com.pelririo.cat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.pelririo.cat.method.Algorithn;
import com.pelririo.cat.method.InitPicture;
import com.pelririo.cat.method.MapDrawer;
import com.pelririo.cat.method.MusicPlayer;
import com.pelririo.cat.method.PictureMaker;
import com.pelririo.cat.model.OnStateListener;
import com.pelririo.cat.model.Spirit;
import com.pelririo.cat.util.Const;

import java.util.Random;

public class GameView extends FatherView implements Runnable{

    private PictureMaker pmaker;
    private MapDrawer mdrawer;
    private InitPicture ipic;
    private Bitmap map;
    private Bitmap[] spirit;
    private Spirit hero;
    private OnStateListener stateListener;
    int temp = 0;
    float x = 0;
    float y = 0;

    public GameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public GameView(Context context) {
        super(context);
        initData();
    }

    private void initData(){
        pmaker = new PictureMaker();
        mdrawer = new MapDrawer(getContext());
        ipic = new InitPicture(getContext().getResources());
        map = ipic.Getmap();
        spirit = ipic.Getspirit();
        // The board is rebuilt through MapFactory with a factor of 0.87 and every sprite frame
        // with 0.76, replacing the loaded bitmaps in place.
        map = pmaker.MapFactory(map, 0.87f);
        for (int i = 0; i < spirit.length; i++) {
            Log.i("test", "asdf="+spirit[i]);
            spirit[i] = pmaker.MapFactory(spirit[i], 0.76f);
        }
    }

    public void startGame() {
        // Cell (5,4) is column 5, row 4, the same cell InitArray keeps free as map[4][5].
        hero = new Spirit(spirit, MapDrawer.indextoScreen(5,4));
        hero.setOnStateListener(stateListener);
        Algorithn.initSpiritPosition();
        InitArray();
        start();
    }

    private void InitArray() {
        Random rd = new Random();
        int rx = 0, ry = 0;
        for (int i = 0; i < Const.Rownumber; i++)
            for (int j = 0; j < Const.Colnumber; j++)
                Algorithn.map[i][j] = MapDrawer.UN_SELECT;
        // The nine picks may repeat a cell, so between one and nine cells end up blocked.
        for (int i = 0; i < 9; i++) {
            rx = rd.nextInt(Const.Colnumber);
            ry = rd.nextInt(Const.Rownumber);
            Algorithn.map[ry][rx] = MapDrawer.SELECT;
            Log.i("random grid", String.valueOf(rx + 1) + "列    " + "行" + String.valueOf(ry));
        }
        // the cat's starting cell must stay free
        if (Algorithn.map[4][5] != MapDrawer.UN_SELECT) {
            // Rebuilds the whole grid from scratch, recursing until a layout leaves the cat's cell
            // free.
            InitArray();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.d("Playview", "ing");
        pmaker.drawImage(canvas, map, 0, 0, map.getWidth(), map.getHeight(), 0, 0);
        mdrawer.drawGrid(canvas, Algorithn.map);
        hero.drawSpirit(canvas);
        // now rises once per lose frame and passes 4 on the very next draw, so this fires on a
        // single draw.
        if (hero.getNow() == 4) {
            // the cat has escaped: report a won game for the cat
            stateListener.OnStateChanged(Const.GAME_LOST);
        }
    }

    public void setOnStateListener(OnStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only the press position is kept; on release, that stored point is mapped to a cell, not
        // the point where the finger lifted. Returning true for the press lets the view receive
        // the later release.
        if (action == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
        }
        if (action == MotionEvent.ACTION_UP) {
            Point point = MapDrawer.screenToindex((int)x, (int)y);
            int pointX = point.x;
            int pointY = point.y;
            if (pointX < 0 && pointY < 0)
                return false;

            // A burst starts on every tap that passes the bounds check, even one on an already
            // blocked cell, so the view redraws either way.
            start();
            if (Algorithn.map[pointY][pointX] == MapDrawer.UN_SELECT) {
                Algorithn.map[pointY][pointX] = MapDrawer.SELECT;
                hero.Move(Algorithn.MoveA());

                MusicPlayer.getInstance().playSound(Const.SOUND_CAT_JUMP, 0);
                return false;
            } else {
                Log.e("Touch", "up");
            }
        }

        return true;
    }

    @Override
    public void reCycle() {
        pmaker = null;
        mdrawer = null;
        ipic = null;
        map = null;
        spirit = null;
        hero = null;
        System.gc();
    }

    /**
     * Each call starts a separate thread; bursts from quick taps overlap, and each burst posts its
     * own redraws.
     */
    private void start(){
        Thread t = new Thread(this);
        t.start();
    }

    /**
     * Twelve redraws 100 ms apart, about 1.2 s, are enough to play out a five-frame move. Each burst
     * keeps its own count, so quick taps do not cut each other's bursts short.
     */
    @Override
    public void run() {
        int drawcount = 0;
        while(drawcount < 12)
        {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            drawcount++;
            //调用子线程抛来的重画事件。
            Log.e("Thread", "running"+String.valueOf(drawcount));
            postInvalidate();
        }
    }
}

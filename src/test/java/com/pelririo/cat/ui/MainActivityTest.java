/*
 * Runs the app in Robolectric with landscape resources and native graphics, so the drawn pixels
 * are real. Each test builds MainActivity through a full start, then acts as a user would, with
 * clicks, taps on the game view, back keys and lifecycle steps. It checks the views, the static
 * board in Algorithn, the MusicPlayer instance, the dialogs and the scheduled alarm. Helpers turn
 * board cells into screen taps and read private fields by reflection.
 */
package com.pelririo.cat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adview.AdViewLayout;
import com.pelririo.ad.AlarmReceiver;
import com.pelririo.cat.method.Algorithn;
import com.pelririo.cat.method.MapDrawer;
import com.pelririo.cat.method.MusicPlayer;
import com.pelririo.cat2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * One test per job of the app, each through MainActivity as a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Kept so a test can drive pause, stop, restart and destroy after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Gives every media source a 1000 ms clip with no preparation delay. It is set before the
        // build because the music is already playing once setup returns.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private MediaPlayer music() {
        // The player and the pool are private to MusicPlayer, so they are read by field name, and
        // renaming those fields breaks these helpers.
        return ReflectionHelpers.getField(MusicPlayer.getInstance(), "mMediaPlayer");
    }

    private SoundPool sounds() {
        return ReflectionHelpers.getField(MusicPlayer.getInstance(), "soundPool");
    }

    private AlarmManager alarms() {
        return (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    /** Starts a game and clears the random blocks, as if no cell had been dealt blocked. */
    private void startOnFreeBoard() {
        // Clicking start deals random blocks. Zeroing every cell afterwards gives a predictable
        // board and leaves the cat on its start cell.
        view(R.id.startGameBtn).performClick();
        for (int[] row : Algorithn.map) {
            java.util.Arrays.fill(row, 0);
        }
    }

    private int blockedCells() {
        int blocked = 0;
        for (int[] row : Algorithn.map) {
            for (int cell : row) {
                // Summing the cells counts blocks only while every cell holds 0 or 1.
                blocked += cell;
            }
        }
        return blocked;
    }

    /** Taps the middle of cell (x, y): a touch down, then up. */
    private void tap(int x, int y) {
        Point p = MapDrawer.indextoScreen(x, y);
        // indextoScreen gives the cell's top-left corner, so adding half the icon size hits its
        // middle. For example, (5,4) becomes (175,140), then 17 is added each way.
        int half = MapDrawer.getIconSize() / 2;
        touch(p.x + half, p.y + half);
    }

    private void touch(float x, float y) {
        View gameView = view(R.id.gameView);
        // Down, then up at the same point, both with time 0 and no meta state, dispatched to the
        // game view as a screen touch would be.
        gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Draws what the screen shows, as one refresh of the display does. */
    private Bitmap drawScreen() {
        // Runs posted work first, such as layout and invalidations, so the picture matches one
        // display frame.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Presses the back key on the activity or on a dialog. */
    private void pressBack(Window.Callback target) {
        // Activity and Dialog both implement Window.Callback, so one helper can press back on
        // either.
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private MyDialog resultDialog() {
        // The result dialog is shown from posted work, so the looper is idled before reading the
        // latest dialog.
        ShadowLooper.idleMainLooper();
        return (MyDialog) ShadowDialog.getLatestDialog();
    }

    /** The result dialog shows with its title, running the animation whose first frame is given. */
    private void assertShowsResult(MyDialog dialog, String title, int firstFrame) {
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        AnimationDrawable anim = (AnimationDrawable) ((ImageView) dialog.findViewById(R.id.Dialog_Image)).getDrawable();
        assertTrue(anim.isRunning());
        // Frame 0 is compared by the drawable resource it was loaded from, which tells the lost
        // and won pictures apart.
        assertEquals(firstFrame, shadowOf(anim.getFrame(0)).getCreatedFromResId());
    }

    private MyDialog trapCat() {
        startOnFreeBoard();
        // On even row 4, the start cell (5,4) has these five neighbours plus (5,5). Tapping (5,5)
        // closes the ring, MoveA reports 7, and the lost dialog follows.
        int[][] around = {{4, 4}, {6, 4}, {4, 3}, {5, 3}, {4, 5}};
        for (int[] cell : around) {
            Algorithn.map[cell[1]][cell[0]] = 1;
        }
        tap(5, 5);
        return resultDialog();
    }

    @Test
    public void launchShowsMenuAdPlaysMusicAndSetsAlarm() {
        for (int id : new int[] {R.id.firstView, R.id.startGameBtn, R.id.settingsBtn, R.id.illustrateBtn,
                R.id.quitBtn, R.id.AdLayout}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        assertEquals(View.GONE, view(R.id.gameView).getVisibility());
        // The banner area holds an ad layout as its first child.
        assertTrue(((LinearLayout) view(R.id.bannerView)).getChildAt(0) instanceof AdViewLayout);
        assertTrue(music().isPlaying());
        assertTrue(music().isLooping());
        SoundPool pool = sounds();
        // Sound 0 of the pool is the jump effect.
        MusicPlayer.getInstance().playSound(0, 0);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.cat_jump));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).getNextScheduledAlarm();
        // The alarm is due about five minutes after launch. The 2000 ms tolerance covers the time
        // spent building the activity.
        assertEquals(5 * 60 * 1000, alarm.triggerAtTime - System.currentTimeMillis(), 2000);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("repeating", intent.getAction());
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
    }
    @Test
    public void startGameDealsBoardWithCatOnStartCell() {
        view(R.id.startGameBtn).performClick();
        assertEquals(View.GONE, view(R.id.firstView).getVisibility());
        assertEquals(View.GONE, view(R.id.AdLayout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.gameView).getVisibility());
        int blocked = blockedCells();
        // The number of blocked cells in a deal is random but stays between one and nine.
        assertTrue(blocked >= 1 && blocked <= 9);
        assertEquals(0, Algorithn.map[4][5]);
        assertEquals(5, Algorithn.cx);
        assertEquals(4, Algorithn.cy);

        Bitmap screen = drawScreen();
        // The grid has 35 px cells. (2,52) lies on odd row 1, before its half-cell offset of 17,
        // and (34,52) lies inside that row's first cell. Odd-row cells end at 17+10*35 = 367, so
        // (381,52) is past them, while (367,17) on even row 0 falls in cell 10.
        int background = screen.getPixel(2, 52);
        assertTrue(background != screen.getPixel(34, 52));   // odd rows start half a cell right
        assertEquals(background, screen.getPixel(381, 52));  // and hold ten cells
        assertTrue(background != screen.getPixel(367, 17));  // even rows hold eleven
        // (192,157) is (5*35, 4*35) plus 17 each way, the middle of cell (5,4).
        assertEquals(0xFFFF7F00, screen.getPixel(192, 157)); // the cat stands on (5,4)
    }

    @Test
    public void tapBlocksFreeCellAndCatSteps() throws Exception {
        startOnFreeBoard();
        // Waits 1.3 s of real time and runs pending work before clearing the invalidated flag, so
        // later checks see only redraws that follow the taps.
        Thread.sleep(1300);
        ShadowLooper.idleMainLooper();
        View gameView = view(R.id.gameView);
        shadowOf(gameView).clearWasInvalidated();
        SoundPool pool = sounds();

        // 450/35 is 12, past the board, so this touch blocks nothing, leaves the cat in place and
        // plays no sound.
        touch(450, 100);
        assertEquals(0, blockedCells());
        assertEquals(5, Algorithn.cx);
        assertEquals(4, Algorithn.cy);
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.cat_jump));

        // On an empty board, the cat's first step from (5,4) goes up-left to (4,3).
        tap(0, 0);
        assertEquals(1, Algorithn.map[0][0]);
        assertEquals(4, Algorithn.cx);
        assertEquals(3, Algorithn.cy);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.cat_jump));
        Thread.sleep(1300);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(gameView).wasInvalidated());

        // Taps on the already blocked cell (0,0) neither add a block nor move the cat.
        for (int quick = 0; quick < 3; quick++) {
            tap(0, 0);
        }
        assertEquals(1, blockedCells());
        assertEquals(4, Algorithn.cx);
        assertEquals(3, Algorithn.cy);
        // The flag is cleared 0.7 s after the quick taps and checked at 1.0 s, so a redraw still
        // happened between those two points.
        Thread.sleep(700);
        ShadowLooper.idleMainLooper();
        shadowOf(gameView).clearWasInvalidated();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(gameView).wasInvalidated()); // quick taps still redraw for 1.2 s
    }

    @Test
    public void dealAlwaysKeepsStartCellFree() {
        GameView gameView = (GameView) view(R.id.gameView);
        // A hundred random deals make a block on the start cell likely to show up if one can
        // occur.
        for (int deal = 0; deal < 100; deal++) {
            gameView.startGame();
            assertEquals(0, Algorithn.map[4][5]);
        }
    }

    @Test
    public void trappedCatOpensLostDialog() {
        assertShowsResult(trapCat(), "这次不算，再来一次", R.drawable.cat_lost01);
    }

    @Test
    public void catOnEdgeEscapesOnFourthFrame() {
        startOnFreeBoard();
        // Four taps block (0,4) to (3,4). Each one moves the cat a step, taking it from row 4 to
        // row 0 or row 8.
        for (int x = 0; x < 4; x++) {
            tap(x, 4);
        }
        assertTrue(Algorithn.cy == 0 || Algorithn.cy == 8);
        // With the cat on an edge, this far-off tap makes MoveA return an edge code, which starts
        // the escape frames.
        tap(10, 4);
        // Three drawn frames, each after idling the looper, bring no result dialog. The fourth
        // draw opens the won dialog.
        for (int frame = 1; frame < 4; frame++) {
            drawScreen();
        }
        ShadowLooper.idleMainLooper();
        // instanceof is also false when no dialog has been shown at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyDialog);
        drawScreen();
        assertShowsResult(resultDialog(), "啦啦啦，抓不到我~~啦啦啦", R.drawable.cat_win01);
    }

    @Test
    public void resultDialogGoesToMenuOrDealsAgainAndIgnoresBack() {
        MyDialog dialog = trapCat();
        // Back is ignored while the result dialog is showing.
        pressBack(dialog);
        assertTrue(dialog.isShowing());
        // Try again deals a fresh board, with the cat back on (5,4) and that cell free.
        dialog.findViewById(R.id.Dialog_TryAgain).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, view(R.id.gameView).getVisibility());
        assertEquals(5, Algorithn.cx);
        assertEquals(4, Algorithn.cy);
        assertEquals(0, Algorithn.map[4][5]);

        dialog = trapCat();
        // Going to the menu also brings back the ad area.
        dialog.findViewById(R.id.Dialog_GoMainView).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, view(R.id.firstView).getVisibility());
        assertEquals(View.GONE, view(R.id.gameView).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.AdLayout).getVisibility());
    }

    @Test
    public void howToPlayShowsRulesUntilConfirmed() {
        view(R.id.illustrateBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("游戏玩法", shadowOf(dialog).getTitle().toString());
        // The message is compared with the illustrateStr string resource itself, so editing that
        // text does not break the test.
        assertEquals(activity.getString(R.string.illustrateStr), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quitAsksAndFinishesOnlyWhenConfirmed() {
        view(R.id.quitBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
        // The negative button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        view(R.id.quitBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeAdHidesAdArea() {
        view(R.id.closeAdBtn).performClick();
        assertEquals(View.GONE, view(R.id.AdLayout).getVisibility());
    }

    @Test
    public void backLeavesGameThenAsksToQuit() {
        view(R.id.startGameBtn).performClick();
        // The first back from a game returns to the menu without finishing the activity.
        pressBack(activity);
        assertEquals(View.VISIBLE, view(R.id.firstView).getVisibility());
        assertEquals(View.GONE, view(R.id.gameView).getVisibility());
        assertFalse(activity.isFinishing());

        // A second back, from the menu, asks before quitting, with the same message as the quit
        // button.
        pressBack(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("你确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void musicFollowsActivity() {
        MediaPlayer player = music();
        // Music pauses with the activity and plays again after a restart. After destroy the player
        // is released, which the shadow reports as END.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.stop().restart();
        assertTrue(player.isPlaying());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void alarmHandsPushRequestToAdService() throws Exception {
        ShadowLog.clear();
        // Fires the alarm's own PendingIntent. Its receiver then logs a push request under the
        // push-ad manager's tag.
        shadowOf(alarms()).getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowLog.getLogsForTag("KuguoAdsManager").isEmpty());

        ShadowLog.clear();
        // The same receiver, given the action "other", logs nothing, so whether a push request is
        // made depends on the action.
        activity.sendBroadcast(new Intent("other").setClass(activity, AlarmReceiver.class));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("KuguoAdsManager").isEmpty());
    }

    @Test
    public void levelScreenShowsGrid() {
        // LevelActivity is built on its own, apart from MainActivity.
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertTrue(level.findViewById(R.id.levelGridView) instanceof GridView);
        assertNotNull(level.findViewById(R.id.backBtn));
    }
}

/*
 * Hosts the menu screen and the GameView in one layout and switches between them by visibility,
 * with MODE recording which one shows so the back key knows what to do. It is the OnStateListener
 * for both the GameView and the end-of-round MyDialog, so round results, retries and returns to
 * the menu all arrive through OnStateChanged. Background music starts once at creation through the
 * MusicPlayer singleton, pauses when the activity pauses, resumes on restart and is released on
 * destroy. Banner and push ads and the MobclickAgent calls also run at creation.
 */
package com.pelririo.cat.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelririo.ad.AdControl;
import com.pelririo.cat.method.MusicPlayer;
import com.pelririo.cat.model.OnStateListener;
import com.pelririo.cat.util.Const;
import com.pelririo.cat2.R;
import com.mobclick.android.MobclickAgent;

public class MainActivity extends Activity implements View.OnClickListener, OnStateListener {

    private TextView startGameBtn;
    private TextView settingsBtn;
    private TextView illustrateBtn;
    private TextView quitBtn;
    private ImageView closeAdBtn;
    private GameView gameView;
    private View firstView;
    private LinearLayout adContentLayout;
    private LayoutInflater layoutInflater;
    private MyDialog myDialog;
    private MusicPlayer musicPlayer;
    private int MODE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //程序执行时不进入锁屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout has to be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.main);
        quitBtn = (TextView)findViewById(R.id.quitBtn);
        settingsBtn = (TextView)findViewById(R.id.settingsBtn);
        startGameBtn = (TextView)findViewById(R.id.startGameBtn);
        illustrateBtn = (TextView)findViewById(R.id.illustrateBtn);
        adContentLayout = (LinearLayout) findViewById(R.id.AdLayout);
        closeAdBtn = (ImageView) findViewById(R.id.closeAdBtn);
        // One dialog is created here and reused for every round; setMode switches its content
        // before each show.
        myDialog = new MyDialog(this);
        myDialog.setOnStateListener(this);
        quitBtn.setOnClickListener(this);
        startGameBtn.setOnClickListener(this);
        settingsBtn.setOnClickListener(this);
        illustrateBtn.setOnClickListener(this);
        closeAdBtn.setOnClickListener(this);
        firstView = findViewById(R.id.firstView);
        gameView = (GameView)findViewById(R.id.gameView);
        LinearLayout bannerViewLayout = (LinearLayout) findViewById(R.id.bannerView);
        // Set before any startGame call, since GameView hands this listener to the Spirit it
        // creates there; without it a caught cat would hit a null listener.
        gameView.setOnStateListener(this);
        layoutInflater = LayoutInflater.from(this);
        initMusic();
        bannerViewLayout.addView(AdControl.getBannerView(this));
        MobclickAgent.onError(this);
        //友盟更新提示
        MobclickAgent.update(this);
        MobclickAgent.setUpdateOnlyWifi(false);
        AdControl.pushAd(this);
    }

    private void initMusic(){
        musicPlayer = MusicPlayer.getInstance();
        musicPlayer.initBackGroundMusic(this, R.raw.bg_music);//设置背景播放的音乐
        // initSounds runs before loadSfx registers the jump sound under Const.SOUND_CAT_JUMP, the
        // key GameView plays on each move.
        musicPlayer.initSounds(this);
        musicPlayer.loadSfx(this, R.raw.cat_jump, Const.SOUND_CAT_JUMP);//设置音效
        musicPlayer.playBackGroundMusic();
    }

    /**
     * The menu button path: hides the menu and the ad panel, starts a fresh board and sets MODE so
     * the back key leads back to the menu.
     */
    public void startGame(){
        firstView.setVisibility(View.GONE);
        gameView.setVisibility(View.VISIBLE);
        gameView.startGame();
        adContentLayout.setVisibility(View.GONE);
        MODE = Const.GAME_START;
    }

    public void showMainView(){
        firstView.setVisibility(View.VISIBLE);
        gameView.setVisibility(View.GONE);
        adContentLayout.setVisibility(View.VISIBLE);
        MODE = Const.GAME_MAIN_VIEW;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startGameBtn:
                startGame();
                break;
            case R.id.illustrateBtn:
                showIllustrateDialog();
                break;
            case R.id.quitBtn:
                showQuitDialog();
                break;
            case R.id.closeAdBtn:
                adContentLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnStateChanged(int stateMode) {
        switch (stateMode) {
            case Const.GAME_MAIN_VIEW:
                showMainView();
                break;
            // Retry from the dialog: the game view is still showing, so only the board is
            // restarted.
            case Const.GAME_START:
                gameView.startGame();
                adContentLayout.setVisibility(View.GONE);
                break;
            case Const.GAME_LOST:
                // setMode comes before show so the right animation drawable is on the image when
                // show starts it.
                myDialog.setMode(Const.GAME_LOST);
                myDialog.show();
                break;
            case Const.GAME_WIN:
                myDialog.setMode(Const.GAME_WIN);
                myDialog.show();
                break;
            case Const.GAME_PAUSE:
                musicPlayer.pauseBackGroundMusic();
                break;
            case Const.GAME_RESTART:
                musicPlayer.playBackGroundMusic();
                break;
            default:
                break;
        }
    }

    private void showIllustrateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("游戏玩法")
                .setMessage(R.string.illustrateStr)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("你确定要退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming closes the activity; the negative button has no listener and
                        // just closes the dialog.
                        MainActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Pausing goes through the same switch as game events, so the music pause sits in one
        // place.
        OnStateChanged(Const.GAME_PAUSE);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only when the activity returns from being stopped; on the first start,
        // the music comes from initMusic in onCreate.
        OnStateChanged(Const.GAME_RESTART);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicPlayer.freeMusicPlayer();
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on, and super.onKeyDown is never called: on the menu it asks
        // to quit, and during a round it returns to the menu.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(MODE == Const.GAME_MAIN_VIEW){
                showQuitDialog();
            }else if(MODE == Const.GAME_START){
                showMainView();
            }
        }
        return false;
    }

}

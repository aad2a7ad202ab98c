/*
 * Shows the end-of-round dialog with a title and frame animation for the outcome, plus two buttons
 * that hand control back through the OnStateListener. It cannot be cancelled, so only those
 * buttons close it, and each one stops the animation and dismisses. show posts a message to its
 * handler, so the animation starts in a later pass of the message loop, after show has returned.
 */
package com.pelririo.cat.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelririo.cat.model.OnStateListener;
import com.pelririo.cat.util.Const;
import com.pelririo.cat2.R;

public class MyDialog extends Dialog implements View.OnClickListener{

	private ImageView animView;
	private Button goMainBtn,tryAgainBtn;
	private AnimationDrawable animationDrawable;
	private LinearLayout adLayout;
	private OnStateListener stateListener;

	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			startAnim();
		}
	};

	public MyDialog(Context context) {
		super(context);
		setContentView(R.layout.my_dialog);
		setCancelable(false);
		animView = (ImageView) findViewById(R.id.Dialog_Image);
		goMainBtn = (Button) findViewById(R.id.Dialog_GoMainView);
		tryAgainBtn = (Button) findViewById(R.id.Dialog_TryAgain);
		adLayout = (LinearLayout) findViewById(R.id.Dialog_AdLayout);
		goMainBtn.setOnClickListener(this);
		tryAgainBtn.setOnClickListener(this);
	}

	public void setMode(int mode){
		switch (mode) {
		case Const.GAME_LOST:
			setTitle("啦啦啦，抓不到我~~啦啦啦");
			// A lost round for the player is a win for the cat, so GAME_LOST loads the cat's win
			// animation and GAME_WIN its lost one.
			animView.setImageResource(R.anim.cat_win_anim);
			break;
		case Const.GAME_WIN:
			setTitle("这次不算，再来一次");
			animView.setImageResource(R.anim.cat_lost_anim);
			break;
		default:
			break;
		}
	}

	@Override
	public void show() {
		super.show();
		handler.sendEmptyMessage(0);
	}

	public void startAnim() {
		// Reads whatever drawable setMode put on the image; null skips the start.
		animationDrawable = (AnimationDrawable) animView.getDrawable();
		if (animationDrawable != null) {// 开始动画播放
			animationDrawable.start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Dialog_GoMainView:
			// The listener is checked because it is set only through setOnStateListener; the
			// dialog still closes without one.
			if(stateListener!=null)stateListener.OnStateChanged(Const.GAME_MAIN_VIEW);
			break;
		case R.id.Dialog_TryAgain:
			if(stateListener!=null)stateListener.OnStateChanged(Const.GAME_START);
			break;
		default:
			break;
		}

		if (animationDrawable != null && animationDrawable.isRunning()) {
			animationDrawable.stop();
		}
		dismiss();
	}

	public void setOnStateListener(OnStateListener stateListener) {
		this.stateListener = stateListener;
	}

}

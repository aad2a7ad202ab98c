/*
 * Lazy singleton that plays short effects through a SoundPool keyed by caller-chosen ids and a
 * looping MediaPlayer for background music. initSounds must run before loadSfx or playSound, and
 * initBackGroundMusic before the play, pause or stop calls. freeMusicPlayer releases both players
 * without checks, so both must have been created.
 */
package com.pelririo.cat.method;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class MusicPlayer {
	private static MusicPlayer player;
	public static MusicPlayer getInstance(){
		if (player==null){
			player= new MusicPlayer();
		}
		return player;
	}
	AudioManager audioManager;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	MediaPlayer mMediaPlayer;
	int streamVolume;
	
	public void initSounds(Context context){
		// Allows up to 25 sounds to play at once on the music stream.
		soundPool = new SoundPool(25,AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		audioManager = (AudioManager) context
		.getSystemService(Context.AUDIO_SERVICE);
		
	}
	public void loadSfx(Context context, int sfx,int soundID){
		// Maps the caller's soundID to the id SoundPool returns. Loading again under the same
		// soundID replaces the earlier mapping.
		soundPoolMap.put(soundID, soundPool.load(context, sfx, 1));
	}
	public void playSound(int sound,int loop){ 
		// sound must be an id previously passed to loadSfx. A loop of 0 plays once and -1 repeats
		// indefinitely.
		streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
		soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 1, loop, 1f); 
	} 
	public void initBackGroundMusic(Context mContext,int raw){
		// Releasing the previous player first keeps a second call from leaving the old one open.
		if (mMediaPlayer != null) 
            mMediaPlayer.release(); 
        mMediaPlayer = MediaPlayer.create(mContext, raw); 
        mMediaPlayer.setLooping(true); 
	}
	public void playBackGroundMusic() { 
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) 
            mMediaPlayer.start(); 
    } 
    public void pauseBackGroundMusic() { 
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) 
        	mMediaPlayer.pause();
    }
    public void stopBackGroundMusic() { 
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) 
        	mMediaPlayer.stop();
    }
    public void freeMusicPlayer(){
    	mMediaPlayer.release(); 
    	soundPool.release();
    }
    
}

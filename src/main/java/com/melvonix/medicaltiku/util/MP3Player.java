/*
 * Plays audio from a URL through a MediaPlayer and keeps a SeekBar and two TextViews in step with
 * playback. A timer fires every second and, while audio plays and the bar is not being pressed,
 * sends a message to a Handler that sets the bar's progress and the elapsed and total time texts.
 * The Handler is created without a Looper, so it runs on the thread that built this object. After
 * stop releases the player, mediaPlayer is null and the play, pause and playUrl methods can no
 * longer be used.
 */
package com.melvonix.medicaltiku.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MP3Player implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener {

	private Timer mTimer = new Timer();
	public MediaPlayer mediaPlayer;
	private SeekBar seekBar;
	private TextView music_tv01,music_tv02;

	public MP3Player(SeekBar seekBar , TextView music_tv01,TextView music_tv02){
		this.seekBar = seekBar;
		this.music_tv01 = music_tv01;
		this.music_tv02 = music_tv02;
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener (this);
			mediaPlayer.setOnPreparedListener(this);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Polls immediately and then every 1000 ms; only stop cancels this timer.
		mTimer.schedule(timerTask, 0,1000);
	}

	public void play() {
		mediaPlayer.start();
	}
	public void playUrl(String videoUrl) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(videoUrl);
			// prepare blocks until the source is ready; any failure is only printed, and the
			// player is left in whatever state it reached.
			mediaPlayer.prepare();// 缓冲
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void pause() {
		mediaPlayer.pause();
	}
	/**
	 * Synchronized with the timer task, so the task cannot query a player that is released between
	 * its null check and its calls.
	 */
	public synchronized void stop(){
		mTimer.cancel();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		Log.e("mediaPlayer", "onPrepared");
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e("mediaPlayer", "onCompletion");
	}
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// percent is the buffered share from 0 to 100, shown on the bar's secondary scale.
		seekBar.setSecondaryProgress(percent);
		int currentProgress=seekBar.getMax()*mediaPlayer.getCurrentPosition()/mediaPlayer.getDuration();
		Log.e(currentProgress+"% play", percent + " buffer");
	}
	TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
			synchronized (MP3Player.this) {
				if(mediaPlayer==null)return;
				// Skips updates while the user holds the bar, so the timer does not move the thumb
				// during a drag.
				if (mediaPlayer.isPlaying() && seekBar.isPressed() == false) {
					handler.sendEmptyMessage(0); 
				}
			}
		}
	};
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mediaPlayer == null) return;
			int position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();
			if (duration > 0) {
				// Scales the position to the bar's range: with max 100, position 30000 ms and
				// duration 120000 ms, the progress is 25.
				long pos = seekBar.getMax() * position / duration;
				seekBar.setProgress((int) pos);
				music_tv01.setText(""+SystemUtil.formatDateTime(position, 13));
				music_tv02.setText(""+SystemUtil.formatDateTime(duration, 13));
			}
		}
	};
}

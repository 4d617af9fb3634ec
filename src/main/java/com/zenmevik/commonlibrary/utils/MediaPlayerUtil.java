/*
 * Plays one audio file a set number of times in a row through a static MediaPlayer shared by every
 * instance, so run stops and releases whatever is already playing first. Each completion releases
 * the finished player and calls play again, which decrements counter. A poe value of "1" halves
 * the volume.
 */
package com.zenmevik.commonlibrary.utils;

import android.media.MediaPlayer;

import com.orhanobut.logger.Logger;

import java.io.IOException;

public class MediaPlayerUtil {
	public static MediaPlayer mp = null;
	String fileName = "";
	int counter = 0;
	boolean poe = false;
	Object obj = new Object();
	
	public MediaPlayerUtil(String filename,int counter,String poe){
		this.fileName = filename;
		this.counter = counter;
		if("1".equals(poe)){
			this.poe = true;
		}else{
			this.poe = false;
		}
	}


	public void run() {
		if(mp != null && mp.isPlaying()){
			Logger.i("Player is also playing. Player will stopped.");
			try{
				mp.stop();
			}catch(Exception e){
				Logger.e("Error on stopping MediaPlayer :"+e);
			}
			try{
				mp.release();
			}catch(Exception e){
				Logger.e("Error on releasing MediaPlayer :"+e);
			}
			mp = null;
			
		}
		Logger.i("Player will play " + fileName + " "+counter+ " times");
		play();
	}

	private void play(){
		// With counter 3 the file plays three times; the fourth call sees zero, clears mp and logs
		// the end.
		if(counter == 0){
			mp = null;
			Logger.i("Play "+fileName+" job finished");
		}else{
			mp = new MediaPlayer();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	            @Override
	            public void onCompletion(MediaPlayer mp) {
	            	synchronized (obj) {
		            	try{
		            		mp.stop();
		            		mp.release();	            		
		            	}catch(Exception e){
		            		Logger.e("Error on stopping and releasing MediaPlayer : "+e);
		            		return;
		            	}
					}
	            	play();
	            }
	        });
			boolean started = false;
			try {
				mp.setDataSource(fileName);
				if(poe){
					mp.setVolume(0.5f, 0.5f);
				}
				mp.prepare();
				mp.start();
				started = true;
			} catch (IllegalArgumentException e) {
					Logger.e("Error on starting play MediaPlayer :"+e);
				e.printStackTrace();
			} catch (SecurityException e) {
					Logger.e("Error on starting play MediaPlayer :"+e);
				e.printStackTrace();
			} catch (IllegalStateException e) {
					Logger.e("Error on starting play MediaPlayer :"+e);
				e.printStackTrace();
			} catch (IOException e) {
					Logger.e("Error on starting play MediaPlayer :"+e);
				e.printStackTrace();
			}
			// A player that failed to start is released here. No completion callback follows, so
			// no further repetitions play.
			if(!started){
				mp.release();
				mp = null;
			}
			counter--;
		}
	}
}

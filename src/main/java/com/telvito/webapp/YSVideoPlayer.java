/*
 * Wraps an Android MediaPlayer bound to a SurfaceView and keeps a SeekBar in step with playback.
 * The player exists only between surfaceCreated and surfaceDestroyed. A playYSUrl call made before
 * the surface exists only stores the name, and surfaceCreated plays it once the new player is
 * built. A one-second timer task posts to a Handler, which reads position and duration and moves
 * the SeekBar, skipping while the user presses the bar. onPrepared starts playback only for
 * sources with a non-zero video size. play, pause, playUrl and playAsset call straight into
 * mediaPlayer, so they need the surface to have been created first.
 */
package com.telvito.webapp;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class YSVideoPlayer implements	MediaPlayer.OnBufferingUpdateListener,   	
											MediaPlayer.OnCompletionListener,   
											MediaPlayer.OnPreparedListener,   
											SurfaceHolder.Callback {  
    private int videoWidth;  
    private int videoHeight;  
    public MediaPlayer mediaPlayer;  
    private SurfaceHolder surfaceHolder; 
    private Timer mTimer = new Timer();  
    private Context m_ct;
    private boolean m_bHasInit = false;
    private String  m_videoToPlay = null;

    
    /**
     * Registering this as the surface callback is what later creates the player in surfaceCreated.
     * The timer starts at once with a 1000 ms period, so its task returns early while mediaPlayer
     * is still null.
     */
    public YSVideoPlayer(SurfaceView view, SeekBar skb) {
    	m_ct=view.getContext();
    	skbProgress=skb; //SeekBar
    	surfaceHolder = view.getHolder();
    	surfaceHolder.addCallback(this);   
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);  
        surfaceHolder.setSizeFromLayout();
		mTimer.schedule(mTimerTask, 0, 1000);
		Log.i("ZRD","Player.36");    	
    }  
    
    public void play() {  
        mediaPlayer.start();
    }  
  
    /**
     * reset puts the player back in the idle state, where setDataSource is allowed. prepare is
     * synchronous and fires onPrepared, which may start playback. Errors are only printed.
     */
    public void playAsset(AssetFileDescriptor fd) {
        try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(
					fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
	        mediaPlayer.prepare(); 
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }  
    
    /**
     * Looks the name up in external storage under the package name, then in the app data
     * directory, then in the assets; the first hit wins.
     */
    public void playYSUrl(String url) {
		Log.i("ZRD","Player.107");
    	// With no player yet only the name is kept, and a later deferred call overwrites it.
    	if (m_bHasInit==false) {
    		Log.i("ZRD","Player.109");
    		m_videoToPlay=url;
    	} else {
    		Log.i("ZRD","Player.113");
    		String wVideoToPlay = "";
    		// For example, package com.telvito.webapp and url "a.mp4" give
    		// "/sdcard/com.telvito.webapp/a.mp4".
    		String wFileNm = "/sdcard/" + m_ct.getPackageName() + "/" + url;  
    		File wFile = new File(wFileNm);
    		if (wFile.exists()) {
    			wVideoToPlay = wFileNm; //sdCard
    		}
    		if (wVideoToPlay=="") {
        		wFileNm = "/data/data/" + m_ct.getPackageName() + "/" + url;
        		wFile = new File(wFileNm);
        		if (wFile.exists()) {
        			wVideoToPlay = wFileNm; //内存
        		}
    		}
    		AssetFileDescriptor wFD=null;
    		Log.i("ZRD","Player.129");
    		// Assets are tried only when neither file exists; if openFd throws, wFD stays null.
    		if (wVideoToPlay=="") {
    			try {
    				Log.i("ZRD","Player.129:" + url);
    				wFD = m_ct.getAssets().openFd(url);   //Assets
    			} catch (IOException e) {
    				Log.i("ZRD","Player.137:" + url);
					e.printStackTrace();
				}
    		}

    		Log.i("ZRD","Player.139");
    		// When no source is found, the player is not touched, so anything already loaded keeps
    		// playing.
    		if (wVideoToPlay != "" || wFD!=null) {
                try {
        			Log.i("ZRD","Player.143");
                	mediaPlayer.reset();
                	if (wVideoToPlay!="") {
                		mediaPlayer.setDataSource(wVideoToPlay);
                	} else {
                		mediaPlayer.setDataSource(
                				wFD.getFileDescriptor(), wFD.getStartOffset(), wFD.getLength());
                	}
					mediaPlayer.prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// The descriptor is closed whether prepare succeeded or threw.
					if (wFD != null) try { wFD.close(); } catch (IOException e) { e.printStackTrace(); }
				}
			}
    	}
    }  
    
    public void playUrl(String videoUrl) {  
        try {
        	mediaPlayer.reset();  
        	mediaPlayer.setDataSource(videoUrl);  
			mediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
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
     * Clearing m_bHasInit sends later playYSUrl calls back to the deferred branch until the next
     * surfaceCreated.
     */
    public void stop() {  
        if (mediaPlayer != null) {  
            mediaPlayer.stop();  
            mediaPlayer.release();  
            mediaPlayer = null;  
            m_bHasInit = false;
        }  
    }  
    
    /**
     * Runs on the timer's own thread, so it only posts a message and leaves the SeekBar updates to
     * the Handler.
     */
    TimerTask mTimerTask = new TimerTask() {  
        @Override  
        public void run() {  
            if (mediaPlayer == null)  
                return;  
            try {
				// Updates are skipped while the bar is pressed so a drag is not overwritten.
				if (mediaPlayer.isPlaying() && skbProgress.isPressed() == false) {  
				    handleProgress.sendEmptyMessage(0);  
				}
			} catch (Exception e) {
				e.printStackTrace();
			}  
            
        }  
    };  
    private SeekBar skbProgress;  
  
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs this object.
     */
    Handler handleProgress = new Handler() {  
        public void handleMessage(Message msg) {  
        	try {
        		if (mediaPlayer!=null) {
					int position = mediaPlayer.getCurrentPosition();  
				    int duration =  mediaPlayer.getDuration();  
				    // An unknown or zero duration is skipped so the division never runs with zero.
				    if (duration > 0) {  
				        // Example: max 100, position 30000 ms, duration 120000 ms gives
				        // 100*30000/120000 = 25.
				        long pos = skbProgress.getMax() * position / duration;  
				        skbProgress.setProgress( (int) pos);  
				    } 
        		}
			} catch (Exception e) {
				e.printStackTrace();
			}   
        };  
    };  
    
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    	Log.i("ZRD","surface changed");   
    }  
  
    public void surfaceCreated(SurfaceHolder holder) {  
    
    	try {
    		// A new player is built each time, because surfaceDestroyed releases the old one
    		// through stop.
    		mediaPlayer=new MediaPlayer();  
			mediaPlayer.setDisplay(surfaceHolder);  
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);  
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);   
			// The flag is set before the replay so that playYSUrl takes the playing branch instead
			// of deferring again.
			m_bHasInit=true;
			// m_videoToPlay is never cleared, so every later surface creation replays the last
			// deferred name.
			if (m_videoToPlay != null) {
				this.playYSUrl(m_videoToPlay);
			}
	    } catch (Exception e) {
			Log.i("ZRD","error",e);
	    }
    	Log.i("ZRD","surface created");   
		Log.i("ZRD","Player.146");
    }  
    
    /**
     * The timer keeps running after this and finds mediaPlayer null.
     */
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {  
    	this.stop();
    	Log.i("ZRD","surface destroyed");   
    }

 
    /**
     * With a zero width or height, for example an audio-only source, the media is prepared but not
     * started until play() is called.
     */
    public void onPrepared(MediaPlayer mediaplayer) {  
        videoWidth = mediaPlayer.getVideoWidth();  
        videoHeight = mediaPlayer.getVideoHeight();  
        if (videoHeight != 0 && videoWidth != 0) {  
        	mediaplayer.start();
        }   
		Log.i("ZRD","onPrepared");   
		Log.i("ZRD","Player.165");
    }  
 
    public void onCompletion(MediaPlayer mp) {  
       	Log.i("ZRD","Player.172");
    }  

    /**
     * The buffer percentage goes to the secondary progress; currentProgress is computed only for
     * the log line.
     */
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {  
    	skbProgress.setSecondaryProgress(bufferingProgress);  
        int duration = mediaPlayer.getDuration();
        int currentProgress = duration > 0 ? skbProgress.getMax() * mediaPlayer.getCurrentPosition() / duration : 0;
        Log.e(currentProgress + "% play", bufferingProgress + "% buffer");  
       	Log.i("ZRD","Player.181");
    }  
    
}

package com.telvito.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class YSVideoPlayerTest {
	static final String LIVE = "http://127.0.0.1/live";

	@Test
	public void playsAssetThenUrlAndTheSeekBarFollows() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public MediaInfo get(DataSource source) {
				return new MediaInfo(source.equals(DataSource.toDataSource(LIVE)) ? 0 : 10000, 0);
			}
		});
		Activity act = PClassTest.activity();
		SurfaceView surface = new SurfaceView(act);
		SeekBar seekBar = new SeekBar(act);
		YSVideoPlayer player = new YSVideoPlayer(surface, seekBar);

		player.playYSUrl("index.html");
		assertNull(player.mediaPlayer);
		player.surfaceCreated(surface.getHolder());
		ShadowMediaPlayer shadow = shadowOf(player.mediaPlayer);
		assertEquals(State.PREPARED, shadow.getState());

		player.playUrl(LIVE);
		player.onBufferingUpdate(player.mediaPlayer, 50);
		assertEquals(50, seekBar.getSecondaryProgress());

		player.playUrl("http://127.0.0.1/v.mp4");
		assertEquals(DataSource.toDataSource("http://127.0.0.1/v.mp4"), shadow.getDataSource());
		player.play();
		shadow.setCurrentPosition(2500);
		for (int i = 0; i < 30 && seekBar.getProgress() == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(25, seekBar.getProgress());
		player.pause();
		assertEquals(State.PAUSED, shadow.getState());
		player.stop();
		assertNull(player.mediaPlayer);
		assertEquals(State.END, shadow.getState());

		player.surfaceDestroyed(surface.getHolder());
		player.playYSUrl("index.html");
		player.surfaceCreated(surface.getHolder());
		assertEquals(State.PREPARED, shadowOf(player.mediaPlayer).getState());
	}
}

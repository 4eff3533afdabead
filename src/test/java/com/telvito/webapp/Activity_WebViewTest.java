package com.telvito.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.telvito.chaoyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class Activity_WebViewTest {
	@Test
	public void startLoadsThePageSizesTheAdBarAndAsksForASplash() {
		Activity_WebView act = Robolectric.buildActivity(Activity_WebView.class).setup().get();

		WebView web = act.findViewById(R.id.WebView);
		assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
		ViewGroup bar = act.findViewById(R.id.LayoutAdvert);
		assertEquals(120, bar.getLayoutParams().height);
		assertTrue(bar.findViewById(1) instanceof ImageView);
		ViewGroup scene = act.findViewById(R.id.LayoutSceneInfo);
		assertEquals(3, scene.getChildCount());
	}
}

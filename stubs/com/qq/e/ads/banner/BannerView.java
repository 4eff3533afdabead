/*
 * Stand-in (stubs/) for the Tencent ad SDK, which this build does not hold: only what Advert_tx
 * calls. A request is filled with a plain view when the device is online, and answered "no ad"
 * otherwise; callbacks come on the main looper.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdFill;

public class BannerView extends FrameLayout {
	private final String mPosId;
	private AbstractBannerADListener mListener;
	private int mRefreshSeconds = 0;

	// One load: a filled banner replaces what the view showed; then the next load after the refresh time.
	private final Runnable mLoad = new Runnable() {
		@Override
		public void run() {
			if (AdFill.canFill(getContext())) {
				removeAllViews();
				TextView view = new TextView(getContext());
				view.setText("tx " + mPosId);
				addView(view);
				mListener.onADReceiv();
			} else {
				mListener.onNoAD(AdFill.noAd());
			}
			if (mRefreshSeconds > 0) {
				AdFill.post(this, mRefreshSeconds * 1000L);
			}
		}
	};

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
		mPosId = posId;
	}

	public void setRefresh(int seconds) {
		mRefreshSeconds = seconds;
	}

	public void setADListener(AbstractBannerADListener listener) {
		mListener = listener;
	}

	public void loadAD() {
		AdFill.post(mLoad, 0);
	}
}

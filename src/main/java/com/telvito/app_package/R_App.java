package com.telvito.app_package;

// 广告平台账号（占位值，发布时换成正式的应用和广告位ID）
public class R_App {
	public static final class ad_account_info {
		public static final String MI_AppID = "mi_app_id";
		public static final String MI_IDBanner = "mi_banner_id";
		public static final String MI_IDInterstitial = "mi_interstitial_id";
		public static final String MI_IDSplash = "mi_splash_id";
		public static final String TX_AppID = "tx_app_id";
		public static final String TX_IDBanner = "tx_banner_id";
		public static final String TX_IDInterstitial = "tx_interstitial_id";
		public static final String TX_IDSplash = "tx_splash_id";
	}
}

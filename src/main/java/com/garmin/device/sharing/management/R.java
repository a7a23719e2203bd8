package com.garmin.device.sharing.management;

public final class R {
    private R(){}
	public static final class string {
		public static final int app_name=2131951783;
		private string() {
		}
	}
}

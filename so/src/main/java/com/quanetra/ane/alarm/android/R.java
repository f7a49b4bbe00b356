package com.quanetra.ane.alarm.android;

public final class R {
	public static final class attr {
	}
		public static final class drawable {
			public static final int alarm = 0x7f020000;
		}
		public static final class style {
			public static final int AppTheme = 0x7f040000;
		}
	public static final class string {
		public static final int app_name = 0x7f030000;
		public static final int alarm_error = 0x7f030001;
	}

}

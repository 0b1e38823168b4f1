package com.welrozo.push;

public final class R {
	private R() {
	}

	public static final class string {
		private string() {
		}
		public static final int app_name = 0x7f1000da;
	}

	public static final class color {
		private color() {
		}
		public static final int colorAccent = 0x7f06008a;
		public static final int colorPrimary = 0x7f060092;
		public static final int colorPrimaryDark = 0x7f060093;
	}

	public static final class style {
		private style() {
		}
		public static final int AppTheme = 0x7f11001c;
	}
}

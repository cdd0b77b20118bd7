package com.brivarix.jiangshi;

/**
 * 存放资源的类
 */
public final class R {
	public static final class attr {
	}

	public static final class drawable {
		/**
		 * App图标
		 */
		public static final int ic_launcher = 0x7f020000;
	}

	public static final class layout {
		/**
		 * 主布局的ID
		 */
		public static final int main = 0x7f030000;
	}

	public static final class string {
		public static final int hello = 0x7f050000;

		/**
		 * App名称
		 */
		public static final int app_name = 0x7f050001;
		
	}
	
	public static final class raw {

		public static final int skills_1 = 0x7f040010;

		public static final int menuback = 0x7f04000c;

		public static final int shutback = 0x7f04000f;

		public static final int fighting1 = 0x7f040007;

		public static final int click = 0x7f040005;

		public static final int hit = 0x7f04000a;

		public static final int lightgun = 0x7f04000b;

		public static final int heavygun = 0x7f040009;

		public static final int pistol = 0x7f04000d;

		public static final int cannon = 0x7f040003;

		public static final int rifle = 0x7f04000e;

		public static final int buy = 0x7f040002;

		public static final int gold = 0x7f040008;

		public static final int victory = 0x7f040011;

		public static final int blessing = 0x7f040001;

		public static final int failure = 0x7f040006;

		public static final int anger = 0x7f040000;

		public static final int change = 0x7f040004;
		
	}
	
}

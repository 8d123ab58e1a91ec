// Stand-in for the game's button (class_4185) and its builder; press() runs its action.
package net.minecraft;

public class class_4185 {
	public final class_2561 message;
	private final class_4241 action;

	private class_4185(class_2561 message, class_4241 action) {
		this.message = message;
		this.action = action;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 action) {
		return new class_7840(message, action);
	}

	public void press() {
		action.onPress(this);
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 action;

		class_7840(class_2561 message, class_4241 action) {
			this.message = message;
			this.action = action;
		}

		/**
		 * Ignores the position and size, which the game's builder applies to the button it builds.
		 */
		public class_7840 method_46434(int x, int y, int width, int height) {
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(message, action);
		}
	}
}

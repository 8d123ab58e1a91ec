// Stand-in for the game's cycling button (class_5676) and its builder; press() flips the value.
package net.minecraft;

public class class_5676<T> {
	private final T[] values;
	private final class_5679<T> callback;
	private int index;

	private class_5676(T[] values, int index, class_5679<T> callback) {
		this.values = values;
		this.index = index;
		this.callback = callback;
	}

	public static class_5677<Boolean> method_32614(boolean initial) {
		return new class_5677<>(new Boolean[] {true, false}, initial ? 0 : 1);
	}

	public T getValue() {
		return values[index];
	}

	public void press() {
		index = (index + 1) % values.length;
		callback.onValueChange(this, getValue());
	}

	public interface class_5679<T> {
		void onValueChange(class_5676<T> button, T value);
	}

	public static class class_5677<T> {
		private final T[] values;
		private final int index;

		class_5677(T[] values, int index) {
			this.values = values;
			this.index = index;
		}

		/**
		 * This stub ignores the position, size and label and builds a bare button; the game's
		 * builder uses them to place and caption the widget.
		 */
		public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, class_5679<T> callback) {
			return new class_5676<>(values, index, callback);
		}
	}
}

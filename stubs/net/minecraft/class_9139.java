// Stand-in for the game's packet codec (class_9139): encodes to and decodes from a buffer.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
	void encode(B buf, V value);

	V decode(B buf);

	static <B, C, T1, T2, T3> class_9139<B, C> method_56436(
			class_9139<? super B, T1> codec1, Function<C, T1> getter1,
			class_9139<? super B, T2> codec2, Function<C, T2> getter2,
			class_9139<? super B, T3> codec3, Function<C, T3> getter3,
			Function3<T1, T2, T3, C> constructor) {
		return new class_9139<>() {
			@Override
			public void encode(B buf, C value) {
				codec1.encode(buf, getter1.apply(value));
				codec2.encode(buf, getter2.apply(value));
				codec3.encode(buf, getter3.apply(value));
			}

			@Override
			public C decode(B buf) {
				return constructor.apply(codec1.decode(buf), codec2.decode(buf), codec3.decode(buf));
			}
		};
	}

	interface Function3<A, B, C, R> {
		R apply(A a, B b, C c);
	}
}

// Stand-in for the game's entity brain (class_4095): its memories.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_4095 {
	private final Map<class_4140<?>, Object> memories = new HashMap<>();

	public <U> void remember(class_4140<U> type, U value) {
		memories.put(type, value);
	}

	@SuppressWarnings("unchecked")
	public <U> Optional<U> method_46873(class_4140<U> type) {
		return Optional.ofNullable((U) memories.get(type));
	}
}

// Stand-in for the game's server world (class_3218): entities, players and blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3218 extends class_1937 {
	private final Map<class_2338, class_2248> blocks = new HashMap<>();

	public class_3218() {
		super(new ArrayList<>());
	}

	public Iterable<class_1297> method_27909() {
		return List.copyOf(entities);
	}

	public List<class_3222> method_18456() {
		return entities.stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
	}

	public void setBlock(class_2338 pos, class_2248 block) {
		blocks.put(pos, block);
	}

	/**
	 * Unset positions get a fresh plain block per call, not shared air.
	 */
	public class_2680 method_8320(class_2338 pos) {
		return new class_2680(blocks.getOrDefault(pos, new class_2248()));
	}
}

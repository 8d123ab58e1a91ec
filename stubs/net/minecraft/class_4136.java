// Stand-in for the game's villager gossip (class_4136): a value per target and gossip type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.DoublePredicate;

public class class_4136 {
	private final Map<Object, Map<class_4139, Integer>> values = new HashMap<>();

	public void add(Object target, class_4139 type, int value) {
		values.computeIfAbsent(target, t -> new HashMap<>()).merge(type, value, Integer::sum);
	}

	public long method_35122(class_4139 type, DoublePredicate predicate) {
		return values.values().stream().filter(byType -> byType.containsKey(type) && predicate.test(byType.get(type))).count();
	}
}

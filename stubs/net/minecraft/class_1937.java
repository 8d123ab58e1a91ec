// Stand-in for the game's world (class_1937): the entities in it.
package net.minecraft;

import java.util.List;

public abstract class class_1937 {
	protected final List<class_1297> entities;

	protected class_1937(List<class_1297> entities) {
		this.entities = entities;
	}

	public <E extends class_1297> E spawn(E entity) {
		entity.world = this;
		entities.add(entity);
		return entity;
	}

	public void remove(class_1297 entity) {
		entities.remove(entity);
	}
}

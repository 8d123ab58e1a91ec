// Stand-in for the game's client world (class_638): here a view of the server world's entities.
package net.minecraft;

public class class_638 extends class_1937 {
	private long timeOfDay;

	public class_638(class_1937 shared) {
		super(shared.entities);
	}

	public Iterable<class_1297> method_18112() {
		return entities;
	}

	public long method_8532() {
		return timeOfDay;
	}

	public void setTimeOfDay(long timeOfDay) {
		this.timeOfDay = timeOfDay;
	}

	public class_1297 method_8469(int id) {
		return entities.stream().filter(entity -> entity.method_5628() == id).findFirst().orElse(null);
	}
}

// Stand-in for the game's client (class_310): world, camera, screen, task queue, tick and stop.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	public class_638 field_1687;
	public final class_757 field_1773 = new class_757();
	public class_437 screen;
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public void method_1507(class_437 screen) {
		this.screen = screen;
		if (screen != null) {
			screen.field_22787 = this;
			screen.field_22789 = 400;
			screen.field_22790 = 240;
			screen.method_25426();
		}
	}

	/** Queues the task for the start of the next tick. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void tick() {
		while (!tasks.isEmpty()) {
			tasks.poll().run();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	public void stop() {
		ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(this);
	}
}

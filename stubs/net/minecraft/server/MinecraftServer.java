// Stand-in for the game's server: its worlds and a tick that fires END_SERVER_TICK.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class MinecraftServer {
	private final List<class_3218> worlds;

	public MinecraftServer(class_3218... worlds) {
		this.worlds = List.of(worlds);
	}

	public Iterable<class_3218> method_3738() {
		return worlds;
	}

	public void tick() {
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}

// Stand-in for Fabric API's server networking: encodes a payload and hands the bytes to the player's client.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
	public static void send(class_3222 player, class_8710 payload) {
		class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(payload.method_56479());
		if (codec == null) {
			throw new IllegalArgumentException("Payload type " + payload.method_56479() + " is not registered");
		}
		class_9129 buf = new class_9129(ByteBuffer.allocate(1024));
		codec.encode(buf, payload);
		ClientPlayNetworking.receive(player.client, payload.method_56479(), buf.bytes.flip());
	}
}

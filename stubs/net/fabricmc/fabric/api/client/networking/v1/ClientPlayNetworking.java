// Stand-in for Fabric API's client networking: decodes received bytes and calls the id's handler.
package net.fabricmc.fabric.api.client.networking.v1;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
	private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> HANDLERS = new HashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return HANDLERS.putIfAbsent(id, handler) == null;
	}

	@SuppressWarnings("unchecked")
	public static void receive(class_310 client, class_8710.class_9154<?> id, ByteBuffer bytes) {
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) HANDLERS.get(id);
		if (handler != null) {
			// The handler runs at once, inside the server's send; in the game the payload first
			// crosses the connection, so the handler runs later.
			handler.receive(PayloadTypeRegistry.playS2C().codec(id).decode(new class_9129(bytes)), () -> client);
		}
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public interface Context {
		class_310 client();
	}
}

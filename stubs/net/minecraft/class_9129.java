// Stand-in for the game's packet buffer (class_9129): a small byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
	public final ByteBuffer bytes;

	public class_9129(ByteBuffer bytes) {
		this.bytes = bytes;
	}
}

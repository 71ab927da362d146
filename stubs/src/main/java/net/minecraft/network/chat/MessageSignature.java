// Stand-in for the host (Minecraft): a chat message signature, equal by its bytes.
package net.minecraft.network.chat;

import java.util.Arrays;

public record MessageSignature(byte[] bytes) {
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MessageSignature s && Arrays.equals(bytes, s.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}

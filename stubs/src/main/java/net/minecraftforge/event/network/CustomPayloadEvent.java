// Stand-in for the host (Forge): the network payload event; only its handler context is used.
package net.minecraftforge.event.network;

public final class CustomPayloadEvent {
    public static final class Context {}
}

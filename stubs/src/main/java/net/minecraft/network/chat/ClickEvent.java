// Stand-in for the host (Minecraft): what clicking styled text does.
package net.minecraft.network.chat;

import java.net.URI;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public sealed interface ClickEvent {
    record OpenUrl(URI uri) implements ClickEvent {}

    record Custom(Identifier id, Optional<?> payload) implements ClickEvent {}
}

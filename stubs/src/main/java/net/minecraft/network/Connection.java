// Stand-in for the host (Minecraft): one end of a network connection, a netty handler that sends packets down its channel.
package net.minecraft.network;

import io.netty.channel.*;
import net.minecraft.network.protocol.PacketFlow;

public class Connection extends ChannelDuplexHandler {
    private Channel channel;

    public Connection(PacketFlow receiving) {}

    @Override public void handlerAdded(ChannelHandlerContext ctx) { channel = ctx.channel(); }

    public Channel channel() { return channel; }

    public void send(Object packet) { channel.writeAndFlush(packet); }
}

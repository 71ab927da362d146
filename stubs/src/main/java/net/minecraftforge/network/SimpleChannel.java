// Stand-in for the host (Forge): a channel of indexed messages, each sent as bytes: channel name, index, payload.
package net.minecraftforge.network;

import io.netty.buffer.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.*;
import net.minecraftforge.event.network.CustomPayloadEvent;

public final class SimpleChannel {
    private static final Map<String, SimpleChannel> CHANNELS = new ConcurrentHashMap<>();
    private final String name;
    private final Map<Object, MessageBuilder<?>> messages = new ConcurrentHashMap<>();

    SimpleChannel(String name) { this.name = name; CHANNELS.put(name, this); }

    /**
     * This stub ignores the direction argument, while Forge uses it to accept the message only
     * when it travels that way.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) { return new MessageBuilder<>(this, type, index); }

    @SuppressWarnings("unchecked")
    public <M> void send(M message, PacketDistributor.PacketTarget target) {
        MessageBuilder<M> m = (MessageBuilder<M>) messages.get(message.getClass());
        ByteBuf buf = Unpooled.buffer();
        buf.writeInt(ByteBufUtil.utf8Bytes(name)).writeCharSequence(name, StandardCharsets.UTF_8);
        m.encoder.accept(message, buf.writeInt(m.index));
        target.sender().accept(buf);
    }

    public static void receive(ByteBuf buf) {
        SimpleChannel channel = CHANNELS.get(buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());
        channel.messages.get(buf.readInt()).handle(buf);
    }

    public static final class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private BiConsumer<M, ByteBuf> encoder;
        private Function<ByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index) { this.channel = channel; this.type = type; this.index = index; }
        public MessageBuilder<M> encoder(BiConsumer<M, ByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<ByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) { this.consumer = consumer; return this; }
        public void add() { channel.messages.put(index, this); channel.messages.put(type, this); }
        /**
         * This stub calls the consumer on whatever thread receives the bytes, while Forge's
         * consumerMainThread hands the work to the game's main thread.
         */
        private void handle(ByteBuf buf) { consumer.accept(decoder.apply(buf), new CustomPayloadEvent.Context()); }
    }
}

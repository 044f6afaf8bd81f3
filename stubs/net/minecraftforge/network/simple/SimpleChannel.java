// Stand-in for Forge's simple channel: a message sent is encoded, decoded and handled.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }
    /**
     * Id and direction are ignored here; messages are told apart by class alone.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type); }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        var listener = Minecraft.m_91087_().m_91403_();
        MessageBuilder<M> builder = (MessageBuilder<M>) messages.get(message.getClass());
        if (listener == null || builder == null) throw new IllegalStateException("Not connected, or unregistered " + message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        builder.encoder.accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(listener.m_104910_().player());
        builder.consumer.accept(builder.decoder.apply(buffer), () -> context);
    }

    public boolean isRemotePresent(Connection connection) { return connection.channels().contains(name); }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type) { this.type = type; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> f) { decoder = f; return this; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> f) { encoder = f; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> f) { consumer = f; return this; }
        public void add() { messages.put(type, this); }
    }
}

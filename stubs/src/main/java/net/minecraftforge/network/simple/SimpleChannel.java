// Stand-in for Forge's SimpleChannel: indexed messages encoded, decoded and handled in-process on the receiving side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(SimpleChannel.class);

    /**
     * The server-side player whose client runs in this process (the integrated-server player), or null.
     * It is the sender of sendToServer messages and the only player whose client-bound messages are handled here.
     */
    private static Supplier<ServerPlayer> localPlayer = () -> null;

    public record MessageRegistration<M>(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    /** One message that left this channel; recipient is null for client-to-server messages. */
    public record SentMessage(NetworkDirection direction, ServerPlayer recipient, Object message, boolean handled) {
    }

    private final ResourceLocation name;
    private final String protocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final List<MessageRegistration<?>> registrations = new ArrayList<>();
    /**
     * Log of every outgoing message, with whether it was handled here. Forge's SimpleChannel keeps
     * no such log and has no getSentMessages or clearSentMessages.
     */
    private final List<SentMessage> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion, Predicate<String> clientAcceptedVersions,
            Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public static void setLocalPlayer(Supplier<ServerPlayer> player) {
        localPlayer = player == null ? () -> null : player;
    }

    public ResourceLocation getName() {
        return name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        synchronized (registrations) {
            for (MessageRegistration<?> r : registrations) {
                if (r.index() == index || r.messageType() == messageType) {
                    throw new IllegalArgumentException("Message " + messageType.getName() + " / index " + index + " already registered on " + name);
                }
            }
            registrations.add(new MessageRegistration<>(index, messageType, encoder, decoder, messageConsumer));
        }
    }

    public List<MessageRegistration<?>> getRegistrations() {
        synchronized (registrations) {
            return Collections.unmodifiableList(new ArrayList<>(registrations));
        }
    }

    public List<SentMessage> getSentMessages() {
        synchronized (sent) {
            return Collections.unmodifiableList(new ArrayList<>(sent));
        }
    }

    public void clearSentMessages() {
        synchronized (sent) {
            sent.clear();
        }
    }

    /** Client to server: handled here with the local player as sender. */
    public <M> void sendToServer(M message) {
        // Forge checks accepted versions once, during the connection handshake. This stub tests
        // them on every send, and handles nothing when the check fails.
        boolean accepted = serverAcceptedVersions.test(protocolVersion);
        ServerPlayer sender = localPlayer.get();
        boolean handled = accepted && deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
        record(new SentMessage(NetworkDirection.PLAY_TO_SERVER, null, message, handled));
    }

    /** Server to the target's players; handled here only for the local client's player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        for (ServerPlayer recipient : target.getPlayers()) {
            boolean local = FMLEnvironment.dist == Dist.CLIENT && recipient != null && recipient == localPlayer.get()
                    && clientAcceptedVersions.test(protocolVersion);
            // Messages for players other than the local one are only recorded: the stub has no
            // network to carry them.
            boolean handled = local && deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
            record(new SentMessage(NetworkDirection.PLAY_TO_CLIENT, recipient, message, handled));
        }
    }

    private void record(SentMessage message) {
        synchronized (sent) {
            sent.add(message);
        }
    }

    /** Encodes with the message's index first, decodes on the "other side" and runs the handler. */
    @SuppressWarnings("unchecked")
    private <M> boolean deliver(M message, NetworkEvent.Context context) {
        MessageRegistration<M> out = (MessageRegistration<M>) find(r -> r.messageType() == message.getClass());
        if (out == null) {
            LOGGER.warn("Channel {}: no message registered for {}", name, message.getClass().getName());
            return false;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(out.index());
        out.encoder().accept(message, buf);

        // The stub decodes in-process from the same buffer straight after encoding. The handler
        // then runs at once on the sending thread, not on a network thread as in Forge.
        int index = buf.readUnsignedByte();
        MessageRegistration<Object> in = (MessageRegistration<Object>) find(r -> r.index() == index);
        Object decoded = in.decoder().apply(buf);
        in.handler().accept(decoded, () -> context);
        return true;
    }

    private MessageRegistration<?> find(Predicate<MessageRegistration<?>> test) {
        synchronized (registrations) {
            for (MessageRegistration<?> r : registrations) {
                if (test.test(r)) {
                    return r;
                }
            }
        }
        return null;
    }
}

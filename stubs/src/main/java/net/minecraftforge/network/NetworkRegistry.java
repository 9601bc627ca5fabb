// Stand-in for Forge's NetworkRegistry: builds named channels and remembers them.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private static synchronized void add(SimpleChannel channel) {
        if (CHANNELS.putIfAbsent(channel.getName(), channel) != null) {
            throw new IllegalArgumentException("Network channel " + channel.getName() + " is already registered");
        }
    }

    public static class ChannelBuilder {
        private ResourceLocation channelName;
        private Supplier<String> networkProtocolVersion = () -> "";
        private Predicate<String> clientAcceptedVersions = v -> true;
        private Predicate<String> serverAcceptedVersions = v -> true;

        public static ChannelBuilder named(ResourceLocation channelName) {
            ChannelBuilder builder = new ChannelBuilder();
            builder.channelName = channelName;
            return builder;
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            this.networkProtocolVersion = version;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
            this.clientAcceptedVersions = accepted;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
            this.serverAcceptedVersions = accepted;
            return this;
        }

        public SimpleChannel simpleChannel() {
            SimpleChannel channel = new SimpleChannel(channelName, networkProtocolVersion.get(), clientAcceptedVersions, serverAcceptedVersions);
            // Only the channel name is checked here. Unlike Forge, no network instance is created,
            // so the accepted-version checks take part in no connection handshake; the stub's
            // SimpleChannel tests them on each send instead.
            add(channel);
            return channel;
        }
    }
}

// Stand-in for Forge's PacketDistributor: names who a server message goes to; targets resolve to players.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    /** One player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            p -> p == null ? List.of() : List.of(p));
    /** Players tracking the entity, and the entity itself when it is a player. The stand-in keeps no trackers. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            e -> e instanceof ServerPlayer p ? List.of(p) : List.of());

    private final NetworkDirection direction;
    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(NetworkDirection direction, Function<T, List<ServerPlayer>> players) {
        this.direction = direction;
        this.players = players;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input);
    }

    public static final class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Supplier<?> input;

        private PacketTarget(PacketDistributor<?> distributor, Supplier<?> input) {
            this.distributor = distributor;
            this.input = input;
        }

        public NetworkDirection getDirection() {
            return distributor.direction;
        }

        /** The receiving players, resolved now. */
        @SuppressWarnings("unchecked")
        public List<ServerPlayer> getPlayers() {
            PacketDistributor<Object> d = (PacketDistributor<Object>) distributor;
            return new ArrayList<>(d.players.apply(input.get()));
        }
    }
}

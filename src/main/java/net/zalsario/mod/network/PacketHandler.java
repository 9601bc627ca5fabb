/*
 * Sets up the mod's single network channel and registers its three messages, and holds the
 * smoke-ring request. A smoke-ring request from a client makes the server check the sender's mouth
 * item; a lit cigarette, with the hand checked here empty, plays an exhale sound, spawns an
 * expanding ring of twelve particles in front of the face, and uses up a puff. Burning out the
 * last puff empties the mouth slot through the shared helper.
 */
package net.zalsario.mod.network;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.init.ModSounds;
import net.zalsario.mod.util.MouthItemHelper;

public class PacketHandler {
    /**
     * Both client and server accept only this exact version string.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder.named(
        ResourceLocation.fromNamespaceAndPath("zalsario", "main"))
        .clientAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
        .serverAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
        .networkProtocolVersion(() -> PROTOCOL_VERSION)
        .simpleChannel();

    public static void register() {
        // Ids come from registration order (0, 1, 2), so reordering these lines changes every id
        // and both sides must agree.
        int id = 0;
        INSTANCE.registerMessage(id++, SmokeRingPacket.class, SmokeRingPacket::encode, SmokeRingPacket::decode, SmokeRingPacket::handle);
        INSTANCE.registerMessage(id++, SyncMouthItemPacket.class, SyncMouthItemPacket::encode, SyncMouthItemPacket::decode, SyncMouthItemPacket::handle);
        INSTANCE.registerMessage(id++, ClickMouthSlotPacket.class, ClickMouthSlotPacket::encode, ClickMouthSlotPacket::decode, ClickMouthSlotPacket::handle);
    }

    public static class SmokeRingPacket {
        public SmokeRingPacket() {}
        public static void encode(SmokeRingPacket msg, FriendlyByteBuf buf) {}
        public static SmokeRingPacket decode(FriendlyByteBuf buf) { return new SmokeRingPacket(); }
        public static void handle(SmokeRingPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            ctx.enqueueWork(() -> {
                ServerPlayer player = ctx.getSender();
                if (player != null) {
                    ItemStack mouthStack = MouthItemHelper.getMouthItem(player);
                    // Only the two cigarette items make rings; other mouth items are ignored.
                    if (mouthStack.m_150930_(ModItems.CUBAN_CIGARETTE.get()) || mouthStack.m_150930_(ModItems.CIGARETTE.get())) {
                        CompoundTag tag = mouthStack.m_41784_();
                        boolean isLit = tag.m_128471_("lit");
                        boolean mainHandEmpty = player.m_21205_().m_41619_();

                        if (isLit && mainHandEmpty) {
                            ServerLevel level = player.m_284548_();

                            // Immediate sound feedback
                            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.JOINT_EXHALE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

                            // Get local perpendicular axes for isotropic ring expansion.
                            Vec3 look = player.m_20154_().m_82541_();
                            // When looking almost straight up or down, look is nearly parallel to
                            // the world up vector, so a sideways axis is used to keep the cross
                            // product from collapsing to near zero.
                            Vec3 up = Math.abs(look.f_82480_) > 0.99 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
                            // right and realUp form a unit basis perpendicular to look, so the
                            // ring lies flat facing the view direction.
                            Vec3 right = look.m_82537_(up).m_82541_();
                            Vec3 realUp = right.m_82537_(look).m_82541_();

                            // Place the ring directly in front of the mouth and let it expand outward.
                            Vec3 mouthPos = player.m_146892_().m_82549_(look.m_82490_(0.35)).m_82492_(0.0, 0.16, 0.0);
                            // Start radius and outward speed are both in blocks, with speeds
                            // applied per tick.
                            double radius = 0.08;
                            double expansionSpeed = 0.04;
                            double forwardSpeed = 0.16;

                            // Spawn and initialize the ring at the mouth.
                            for (int i = 0; i < 12; i++) {
                                // Twelve points spaced pi/6 (30 degrees) apart; i = 3 gives angle
                                // pi/2, dx = 0, dy = 0.08, a point straight above the centre on
                                // realUp.
                                double angle = i * (Math.PI / 6.0);
                                double dx = Math.cos(angle) * radius;
                                double dy = Math.sin(angle) * radius;
                                Vec3 particlePos = mouthPos.m_82549_(right.m_82490_(dx)).m_82549_(realUp.m_82490_(dy));
                                // Velocity is the forward push plus a radial part of length
                                // expansionSpeed: dx * 0.04 / 0.08 = 0.5 * dx, so at i = 3 the
                                // point moves 0.04 along realUp.
                                Vec3 velocity = look.m_82490_(forwardSpeed)
                                    .m_82549_(right.m_82490_(dx * expansionSpeed / radius))
                                    .m_82549_(realUp.m_82490_(dy * expansionSpeed / radius));

                                // A count of 0 makes the offset arguments act as the particle's velocity.
                                level.m_8767_(ParticleTypes.f_123762_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 0, velocity.f_82479_, velocity.f_82480_, velocity.f_82481_, 1.0);
                            }

                            // Puffs are counted only when the abilities flag checked here is
                            // false.
                            if (!player.m_150110_().f_35937_) {
                                int maxPuffs = mouthStack.m_150930_(ModItems.CUBAN_CIGARETTE.get()) ? 5 : 3;
                                // A stack with no puffs tag starts full: a Cuban cigarette stores
                                // 4 after its first puff, a plain one stores 2, and the plain one
                                // burns out on its third puff when puffs reaches 0.
                                int puffs = tag.m_128441_("puffs") ? tag.m_128451_("puffs") : maxPuffs;
                                puffs--;
                                tag.m_128405_("puffs", puffs);
                                if (puffs <= 0) {
                                    MouthItemHelper.setMouthItem(player, ItemStack.f_41583_);
                                    // Burn-out sound for the last puff
                                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 0.5F, 1.2F);
                                } else {
                                    // The changed stack is written back through the helper so the
                                    // new puff count is stored.
                                    MouthItemHelper.setMouthItem(player, mouthStack);
                                }
                            }
                        }
                    }
                }
            });
            ctx.setPacketHandled(true);
        }
    }
}

// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with which op level; records every message sent.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    public enum Kind { SUCCESS, FAILURE, SYSTEM }

    /** One message sent through this source; broadcast is sendSuccess's "inform admins" flag. */
    public record Sent(Kind kind, Component message, boolean broadcast) {}

    private final CommandSource source;
    private final Vec3 position;
    private final ServerLevel level;
    private int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;
    private final List<Sent> sent = new ArrayList<>();
    private Consumer<Component> output;

    public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permissionLevel, String textName,
                              Component displayName, MinecraftServer server, Entity entity) {
        this.source = source == null ? CommandSource.f_80164_ : source;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    /** A source for an entity (a player), at its position and level, its messages going to the entity. */
    public static CommandSourceStack forEntity(Entity entity, int permissionLevel, MinecraftServer server) {
        ServerLevel level = entity.m_9236_() instanceof ServerLevel sl ? sl : null;
        Component name = entity.m_5446_();
        return new CommandSourceStack(entity::m_213846_, entity.m_20182_(), level, permissionLevel,
                name == null ? String.valueOf(entity) : name.getString(), name, server, entity);
    }

    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int permissionLevel) { this.permissionLevel = permissionLevel; }

    /** Also hands every message sent to this consumer (null for none). */
    public void setOutput(Consumer<Component> output) { this.output = output; }

    /** Everything sent through this source, in order. */
    public List<Sent> getSent() { return Collections.unmodifiableList(sent); }

    /** The texts of everything sent, in order. */
    public List<String> getMessages() {
        List<String> out = new ArrayList<>();
        for (Sent s : sent) out.add(s.message().getString());
        return out;
    }

    /** hasPermission */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** getEntity: null for the console */
    public Entity m_81373_() { return entity; }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw new CommandSyntaxException("A player is required to run this command here", null, -1);
    }

    /** getPlayer: null unless the entity is a player */
    public ServerPlayer m_230896_() { return entity instanceof ServerPlayer p ? p : null; }

    /** isPlayer */
    public boolean m_230897_() { return entity instanceof ServerPlayer; }

    /** getLevel */
    public ServerLevel m_81372_() { return level; }

    /** getPosition */
    public Vec3 m_81371_() { return position; }

    /** getServer */
    public MinecraftServer m_81377_() { return server; }

    /** getTextName */
    public String m_81368_() { return textName; }

    /** getDisplayName */
    public Component m_81357_() { return displayName; }

    private void send(Kind kind, Component message, Component shown, boolean broadcast, boolean accepted) {
        sent.add(new Sent(kind, message, broadcast));
        if (accepted) source.m_213846_(shown);
        if (output != null) output.accept(message);
    }

    /** sendFailure: shown in red */
    public void m_81352_(Component message) {
        send(Kind.FAILURE, message, Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED), false, source.m_7028_());
    }

    /** sendSystemMessage */
    public void m_243053_(Component message) {
        send(Kind.SYSTEM, message, message, false, true);
    }

    /** sendSuccess; broadcast marks it as also told to the other operators */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        boolean accepted = source.m_6999_();
        if (!accepted && !broadcast) return;
        Component m = message.get();
        send(Kind.SUCCESS, m, m, broadcast && source.m_6102_(), accepted);
    }

    @Override
    public String toString() { return "CommandSourceStack[" + textName + ", op " + permissionLevel + "]"; }
}

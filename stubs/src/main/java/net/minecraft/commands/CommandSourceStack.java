// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with which op level; records every message sent.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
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
    private final Entity entity;
    private final List<Sent> sent = new ArrayList<>();

    public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permissionLevel, String textName,
                              Component displayName, MinecraftServer server, Entity entity) {
        this.source = source == null ? CommandSource.f_80164_ : source;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.entity = entity;
    }

    /** A source for an entity (a player), at its position and level, its messages going to the entity. */
    public static CommandSourceStack forEntity(Entity entity, int permissionLevel, MinecraftServer server) {
        ServerLevel level = entity.m_9236_() instanceof ServerLevel sl ? sl : null;
        Component name = entity.m_5446_();
        return new CommandSourceStack(entity::m_213846_, entity.m_20182_(), level, permissionLevel,
                name == null ? String.valueOf(entity) : name.getString(), name, server, entity);
    }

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

    /** getLevel */
    public ServerLevel m_81372_() { return level; }

    /** getPosition */
    public Vec3 m_81371_() { return position; }

    private void send(Kind kind, Component message, Component shown, boolean broadcast, boolean accepted) {
        sent.add(new Sent(kind, message, broadcast));
        if (accepted) source.m_213846_(shown);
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

// Stand-in for Minecraft's Entity: an id, a name and its age in ticks.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public class Entity {
    public int tickCount;
    private final UUID uuid = UUID.randomUUID();
    private final String name;

    public Entity(String name) {
        this.name = name;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }
}

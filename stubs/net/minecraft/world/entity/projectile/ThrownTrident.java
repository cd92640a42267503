// Stand-in for Minecraft's ThrownTrident (not the real class).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

public class ThrownTrident extends Projectile {
    public ThrownTrident(Level level) {
        super(level);
    }
}

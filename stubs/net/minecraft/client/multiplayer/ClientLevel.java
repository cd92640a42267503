// Stand-in for Minecraft's ClientLevel (not the real class): the client's copy of a level; particles added to the level the
// client has joined are also made by its particle engine.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        super.addParticle(options, x, y, z, xd, yd, zd);
        if (Minecraft.getInstance().level == this) Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, xd, yd, zd);
    }
}

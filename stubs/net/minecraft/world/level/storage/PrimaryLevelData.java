// Stand-in for Minecraft's PrimaryLevelData (not the real class): a save's data, holding the ticks left until the rain turns.
package net.minecraft.world.level.storage;

public class PrimaryLevelData implements WorldData, ServerLevelData {
    private int rainTime;

    @Override
    public ServerLevelData overworldData() {
        return this;
    }

    @Override
    public int getRainTime() {
        return rainTime;
    }

    @Override
    public void setRainTime(int rainTime) {
        this.rainTime = rainTime;
    }
}

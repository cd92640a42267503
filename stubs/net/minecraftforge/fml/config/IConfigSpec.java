// Stand-in for Forge's IConfigSpec (not the real class): a config's specification, loaded by the loader.
package net.minecraftforge.fml.config;

public interface IConfigSpec {
    /** Loads the values; no config file exists here, so each value takes its default, as on a first start. */
    void load();
}

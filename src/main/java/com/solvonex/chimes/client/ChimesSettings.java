/*
 * Keeps one shared instance holding the Animated setting, backed by a Forge config spec tied to
 * config/chimes.toml. The static block builds the spec through the private constructor, then opens
 * the TOML file with sync, autoreload and replace-mode writing. It loads and saves that file
 * before attaching it to the spec, so reads, changes and save calls all go through the loaded
 * file.
 */
package com.solvonex.chimes.client;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.solvonex.chimes.client.settings.Animated;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ChimesSettings {

    private static final ChimesSettings INSTANCE;
    public static ForgeConfigSpec SPEC;
    private static final Path CONFIG_PATH = Paths.get("config", "chimes.toml");

    private final ForgeConfigSpec.EnumValue<Animated> currentAnimated;

    static {
        // configure hands the builder to the constructor, which defines the entry, and returns
        // both the new instance and the finished spec.
        final Pair<ChimesSettings, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(ChimesSettings::new);
        INSTANCE = specPair.getLeft();
        SPEC = specPair.getRight();

        CommentedFileConfig config = CommentedFileConfig.builder(CONFIG_PATH)
                .sync()
                .autoreload()
                .writingMode(WritingMode.REPLACE)
                .build();
        config.load();
        config.save();

        // The spec is bound only after load, so the value read back reflects what the file holds.
        SPEC.setConfig(config);
    }

    private ChimesSettings(ForgeConfigSpec.Builder configSpecBuilder) {
        currentAnimated = configSpecBuilder.translation("chimes.configGui.options.animated")
                   .defineEnum("currentAnimated", Animated.ANIMATED);
    }

    public static ChimesSettings getInstance() {
        return ChimesSettings.INSTANCE;
    }

    public Animated currentAnimated() {
        return currentAnimated.get();
    }

    public void changeCurrentAnimated(Animated newValue) {
        // A null is rejected with a NullPointerException naming newValue before anything is
        // stored.
        Objects.requireNonNull(newValue, "newValue");
        this.currentAnimated.set(newValue);
    }

    public void save() {
        // Writes through the static spec, so it affects the same shared file whichever instance
        // calls it.
        SPEC.save();
    }
}

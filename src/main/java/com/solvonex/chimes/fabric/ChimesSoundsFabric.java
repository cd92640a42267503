package com.solvonex.chimes.fabric;

import com.solvonex.chimes.sound.ChimesSounds;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ChimesSoundsFabric {
    
    /**
     * Each id must match an entry in the chimes sounds.json. The event's id is the string given to
     * the event, and the registry key is passed separately below.
     */
    public static void registerChimesSounds() {
        ChimesSounds.BAMBOOCHIME = class_3414.method_47908(class_2960.method_60654("chimes:block.bamboo.chime"));

        ChimesSounds.BAMBOOCHIMING = class_3414.method_47908(class_2960.method_60654("chimes:block.bamboo.chiming"));

        ChimesSounds.BAMBOOTIE = class_3414.method_47908(class_2960.method_60654("chimes:block.bamboo.tie"));

        ChimesSounds.IRONCHIME = class_3414.method_47908(class_2960.method_60654("chimes:block.iron.chime"));

        ChimesSounds.IRONCHIMING = class_3414.method_47908(class_2960.method_60654("chimes:block.iron.chiming"));

        ChimesSounds.IRONTIE = class_3414.method_47908(class_2960.method_60654("chimes:block.iron.tie"));

        ChimesSounds.COPPERCHIME = class_3414.method_47908(class_2960.method_60654("chimes:block.copper.chime"));

        ChimesSounds.COPPERCHIMING = class_3414.method_47908(class_2960.method_60654("chimes:block.copper.chiming"));

        ChimesSounds.COPPERTIE = class_3414.method_47908(class_2960.method_60654("chimes:block.copper.tie"));

        ChimesSounds.AMETHYSTTWINKLE = class_3414.method_47908(class_2960.method_60654("chimes:block.amethyst.shimmer"));

        ChimesSounds.AMETHYSTTWINKLING = class_3414.method_47908(class_2960.method_60654("chimes:block.amethyst.shimmering"));

        ChimesSounds.GLASSCHIME = class_3414.method_47908(class_2960.method_60654("chimes:block.glass.chime"));

        // The id given to the event here and the key it is registered under later are separate
        // strings. Changing one does not change the other.
        ChimesSounds.AMBIENTWIND = class_3414.method_47908(class_2960.method_60654("chimes:block.outdoor.wind"));

        // Registration has to happen during initialization, before the registries are frozen.
        class_2378.method_10230(class_7923.field_41172, class_2960.method_60654("chimes:block.bamboo.chime"), ChimesSounds.BAMBOOCHIME);

        class_2378.method_10230(class_7923.field_41172, class_2960.method_60654("chimes:block.bamboo.chiming"), ChimesSounds.BAMBOOCHIMING);

        class_2378.method_10230(class_7923.field_41172, class_2960.method_60654("chimes:block.iron.chime"), ChimesSounds.IRONCHIME);

        class_2378.method_10230(class_7923.field_41172, class_2960.method_60654("chimes:block.iron.chiming"), ChimesSounds.IRONCHIMING);

        class_2378.method_10230(class_7923.field_41172, class_2960.method_60654("chimes:block.copper.chime"), ChimesSounds.COPPERCHIME);

        class_2378.method_10230(class_7923.field_41172, class_2960.method_60654("chimes:block.copper.chiming"), ChimesSounds.COPPERCHIMING);

        class_2378.method_10230(class_7923.field_41172, class_2960.method_60654("chimes:block.amethyst.shimmer"), ChimesSounds.AMETHYSTTWINKLE);

        class_2378.method_10230(class_7923.field_41172, class_2960.method_60654("chimes:block.amethyst.shimmering"), ChimesSounds.AMETHYSTTWINKLING);

        class_2378.method_10230(class_7923.field_41172, class_2960.method_60654("chimes:block.glass.chime"), ChimesSounds.GLASSCHIME);

        class_2378.method_10230(class_7923.field_41172, class_2960.method_60654("chimes:ambient.outdoor.wind"), ChimesSounds.AMBIENTWIND);
    }
}

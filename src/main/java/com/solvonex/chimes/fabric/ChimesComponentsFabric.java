package com.solvonex.chimes.fabric;

import com.mojang.serialization.Codec;
import com.solvonex.chimes.component.ChimesComponents;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class ChimesComponentsFabric {

    public static void registerChimesComponents() {
            // Both colors are stored as plain strings through Codec.STRING. Readers must parse the
            // color themselves and cope with the component being absent.
            ChimesComponents.GLASS_BELL_BASE_COLOR = class_2378.method_10230(class_7923.field_49658, class_2960.method_43902("chimes", "glass_wind_bell_base_color"), class_9331.<String>method_57873().method_57881(Codec.STRING).method_57880());
            ChimesComponents.GLASS_BELL_TAG_COLOR = class_2378.method_10230(class_7923.field_49658, class_2960.method_43902("chimes", "glass_wind_bell_tag_color"), class_9331.<String>method_57873().method_57881(Codec.STRING).method_57880());
    }
}

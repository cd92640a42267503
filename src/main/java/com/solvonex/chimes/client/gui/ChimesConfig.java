/*
 * Builds a settings screen with a scrolling options list, a centered button below it and the
 * translated title above. m_7856_ lays out the list and button from the screen's f_96543_ and
 * f_96544_ values, so those must be set before it runs. m_6305_ then paints the background, the
 * list, the title and the superclass widgets, in that order.
 */
package com.solvonex.chimes.client.gui;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.solvonex.chimes.client.ChimesSettings;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeConfigSpec;

@OnlyIn(Dist.CLIENT)
public class ChimesConfig extends Screen {
    private final List<GuiEventListener> children = Lists.newArrayList();
    private OptionsList optionsRowList;

    public static ForgeConfigSpec CLIENT_CONFIG;

    /**
     * List layout: it starts 24 down, ends 32 above the bottom edge, and each row is 25 tall.
     */
    private static final int OPTIONS_LIST_TOP_HEIGHT = 24;
    private static final int OPTIONS_LIST_BOTTOM_OFFSET = 32;
    private static final int OPTIONS_LIST_ITEM_HEIGHT = 25;

    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    /**
     * The button's top sits 26 above the bottom, leaving room for its height of 20.
     */
    private static final int DONE_BUTTON_TOP_OFFSET = 26;

    private static final TranslatableComponent WIND_CHIMES = new TranslatableComponent("chimes.configGui.animations.button");
    private static final TranslatableComponent BAMBOO_LEAVES = new TranslatableComponent("chimes.configGui.bamboo_leaf.button");

    private static final ChimesSettings chimesSettings = ChimesSettings.getInstance();

    public ChimesConfig() {
        super(new TranslatableComponent("chimes.configGui.title"));
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();
        // With f_96544_ at 240, the list spans y 24 to 208.
        this.optionsRowList = new OptionsList(this.f_96541_, this.f_96543_, this.f_96544_, OPTIONS_LIST_TOP_HEIGHT, this.f_96544_ - OPTIONS_LIST_BOTTOM_OFFSET, OPTIONS_LIST_ITEM_HEIGHT);
        // The list is registered here but drawn explicitly in m_6305_ rather than by the
        // superclass.
        this.m_7787_(this.optionsRowList);

        // With f_96543_ at 400 and f_96544_ at 240, the button lands at x 400/2 - 200/2 = 100 and
        // y 240 - 26 = 214.
        this.m_142416_(new Button(
            (this.f_96543_ / 2) - (BUTTON_WIDTH / 2),
            this.f_96544_ - DONE_BUTTON_TOP_OFFSET,
            BUTTON_WIDTH,
            BUTTON_HEIGHT,
            new TranslatableComponent("gui.done") {},
            p -> m_7379_())
        );
    }

    @Override
    public void m_6305_(@Nonnull PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // The background is drawn first so the list and title paint over it.
        this.m_7333_(matrixStack);
        this.optionsRowList.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
        // The title is centered at half of f_96543_, 8 down, in white.
        m_93208_(matrixStack, this.f_96547_, this.f_96539_.getString(), this.f_96543_ / 2, 8, 0xFFFFFF);
        // The superclass call comes last, so whatever it draws, such as the button, lands on top.
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
    }

    public void m_7379_() {
        super.m_7379_();
    }
}

package com.solvonex.chimes.renderer;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.entity.BambooWindChimeBE;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4730;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_827;

/**
 * Client-only renderer that draws one half of a bamboo or carved wind chime per block. It picks
 * the geometry from the block's HALF state and block type. The model parts are fields of this one
 * renderer, so a rotation set in one render call is still there in the next. The render method
 * therefore reassigns every rotation it relies on.
 */
@Environment(EnvType.CLIENT)
public class BambooBERenderer implements class_827<BambooWindChimeBE> {

        // Model Layer
        public static class_5601 BAMBOO_CHIMES_LAYER = new class_5601(new class_2960("chimes", "block/bamboo_chimes"), "Chimes");
        //region Base Block State
        public static final class_2754<class_2756> HALF = class_2741.field_12533;
        public static final class_2746 CHIMING = ChimesStates.SILENCED;
        public static final class_2753 FACING = class_2741.field_12481;
        //endregion

        // Sprites
        public static final class_4730 BAMBOO = new class_4730(
                class_1059.field_5275, new class_2960("chimes", "block/bamboo_chimes"));
        public static final class_4730 CARVED = new class_4730(
                class_1059.field_5275, new class_2960("chimes", "block/bamboo_chimes_carved"));

        private final class_630 BambooUpper;
        private final class_630 BamBoneTopperUp;
        private final class_630 BamStringLarBoneUp;
        private final class_630 BamLarBoneUp;
        private final class_630 BamStringBigBoneUp;
        private final class_630 BamBigBoneUp;
        private final class_630 BamStringMedBoneUp;
        private final class_630 BamMedBoneUp;
        private final class_630 BamStringSmaBoneUp;
        private final class_630 BamSmaBoneUp;
        private final class_630 BambooLower;
        private final class_630 BamBoneTopperLo;
        private final class_630 BamStringLarBoneLo;
        private final class_630 BamLarBoneLo;
        private final class_630 BamStringBigBoneLo;
        private final class_630 BamBigBoneLo;
        private final class_630 BamStringMedBoneLo;
        private final class_630 BamMedBoneLo;
        private final class_630 BamStringSmaBoneLo;
        private final class_630 BamSmaBoneLo;
        private final class_630 CarvedUpper;
        private final class_630 CarvBoneTopperUp;
        private final class_630 CarvStringLarBoneUp;
        private final class_630 CarvLarBoneUp;
        private final class_630 CarvStringBigBoneUp;
        private final class_630 CarvBigBoneUp;
        private final class_630 CarvStringMedBoneUp;
        private final class_630 CarvMedBoneUp;
        private final class_630 CarvStringSmaBoneUp;
        private final class_630 CarvSmaBoneUp;
        private final class_630 CarvedLower;
        private final class_630 CarvBoneTopperLo;
        private final class_630 CarvStringLarBoneLo;
        private final class_630 CarvLarBoneLo;
        private final class_630 CarvStringBigBoneLo;
        private final class_630 CarvBigBoneLo;
        private final class_630 CarvStringMedBoneLo;
        private final class_630 CarvMedBoneLo;
        private final class_630 CarvStringSmaBoneLo;
        private final class_630 CarvSmaBoneLo;
        private final class_630 Topper;
        private final class_630 TopperBaseBone;
        private final class_630 SmaStringBone;
        private final class_630 MedStringBone;
        private final class_630 BigStringBone;
        private final class_630 LarStringBone;



    /**
     * Looks up every named part of the baked layer once and keeps direct references, so render can
     * pose the parts without searching the tree each frame. Each name here must match a name added
     * in createBodyLayer, under the same parent, or the child lookup fails when the renderer is
     * built.
     */
    public BambooBERenderer(class_5614.class_5615 context) {
        // BAMBOO_CHIMES_LAYER must already be registered with the data from createBodyLayer, since
        // every child looked up below comes from that baked root.
        class_630 root = context.method_32140(BAMBOO_CHIMES_LAYER);
        context.method_32139();

        // Chime Base
        class_630 bambooupper = root.method_32086("BambooUpper");

        this.BambooUpper = bambooupper;

        class_630 bambddd_r1 = bambooupper.method_32086("BamBoneTopperUp");

        this.BamBoneTopperUp = bambddd_r1;

        // The string parts are parents of the note parts, so any rotation on a string carries into
        // its note. Render keeps the strings at zero and animates only the notes.
        class_630 bamblr_r1 = bambddd_r1.method_32086("BamStringLarBoneUp");

        this.BamStringLarBoneUp = bamblr_r1;

        class_630 bamBigStrBone = bambddd_r1.method_32086("BamStringBigBoneUp");

        this.BamStringBigBoneUp = bamBigStrBone;

        class_630 bamMedStrBone = bambddd_r1.method_32086("BamStringMedBoneUp");

        this.BamStringMedBoneUp = bamMedStrBone;

        class_630 bamSmaStrBone = bambddd_r1.method_32086("BamStringSmaBoneUp");

        this.BamStringSmaBoneUp = bamSmaStrBone;

        class_630 bamLarBone = bamblr_r1.method_32086("BamLarBoneUp");

        this.BamLarBoneUp = bamLarBone;

        class_630 bamBigBone = bamBigStrBone.method_32086("BamBigBoneUp");

        this.BamBigBoneUp = bamBigBone;

        class_630 bamMedBone = bamMedStrBone.method_32086("BamMedBoneUp");

        this.BamMedBoneUp = bamMedBone;

        class_630 bamSmaBone = bamSmaStrBone.method_32086("BamSmaBoneUp");

        this.BamSmaBoneUp = bamSmaBone;

        class_630 bamLower = root.method_32086("BambooLower");

        this.BambooLower = bamLower;

        class_630 bambddd_r2 = bamLower.method_32086("BamBoneTopperLo");

        this.BamBoneTopperLo = bambddd_r2;

        class_630 bamLowlr_r1 = bambddd_r2.method_32086("BamStringLarBoneLo");

        this.BamStringLarBoneLo = bamLowlr_r1;

        class_630 bamLowBigStrBone = bambddd_r2.method_32086("BamStringBigBoneLo");

        this.BamStringBigBoneLo = bamLowBigStrBone;

        class_630 bamLowMedStrBone = bambddd_r2.method_32086("BamStringMedBoneLo");

        this.BamStringMedBoneLo = bamLowMedStrBone;

        class_630 bamLowSmaStrBone = bambddd_r2.method_32086("BamStringSmaBoneLo");

        this.BamStringSmaBoneLo = bamLowSmaStrBone;

        class_630 bamLowLarBone = bamLowlr_r1.method_32086("BamLarBoneLo");

        this.BamLarBoneLo = bamLowLarBone;

        class_630 bamLowBigBone = bamLowBigStrBone.method_32086("BamBigBoneLo");

        this.BamBigBoneLo = bamLowBigBone;

        class_630 bamLowMedBone = bamLowMedStrBone.method_32086("BamMedBoneLo");

        this.BamMedBoneLo = bamLowMedBone;

        class_630 bamLowSmaBone = bamLowSmaStrBone.method_32086("BamSmaBoneLo");

        this.BamSmaBoneLo = bamLowSmaBone;

        class_630 carved = root.method_32086("CarvedUpper");

        this.CarvedUpper = carved;

        class_630 carvbddd_r3 = carved.method_32086("CarvBoneTopperUp");

        this.CarvBoneTopperUp = carvbddd_r3;

        class_630 carvlr_r2 = carvbddd_r3.method_32086("CarvStringLarBoneUp");

        this.CarvStringLarBoneUp = carvlr_r2;

        class_630 carvBigStrBone = carvbddd_r3.method_32086("CarvStringBigBoneUp");

        this.CarvStringBigBoneUp = carvBigStrBone;

        class_630 carvMedStrBone = carvbddd_r3.method_32086("CarvStringMedBoneUp");

        this.CarvStringMedBoneUp = carvMedStrBone;

        class_630 carvSmaStrBone = carvbddd_r3.method_32086("CarvStringSmaBoneUp");

        this.CarvStringSmaBoneUp = carvSmaStrBone;

        class_630 carvLarBone = carvlr_r2.method_32086("CarvLarBoneUp");

        this.CarvLarBoneUp = carvLarBone;

        class_630 carvBigBone = carvBigStrBone.method_32086("CarvBigBoneUp");

        this.CarvBigBoneUp = carvBigBone;

        class_630 carvMedBone = carvMedStrBone.method_32086("CarvMedBoneUp");

        this.CarvMedBoneUp = carvMedBone;

        class_630 carvSmaBone = carvSmaStrBone.method_32086("CarvSmaBoneUp");

        this.CarvSmaBoneUp = carvSmaBone;

        class_630 carvLower = root.method_32086("CarvedLower");

        this.CarvedLower = carvLower;

        class_630 carvedbddd_r1 = carvLower.method_32086("CarvBoneTopperLo");

        this.CarvBoneTopperLo = carvedbddd_r1;

        class_630 carved_lr_r1 = carvedbddd_r1.method_32086("CarvStringLarBoneLo");

        this.CarvStringLarBoneLo = carved_lr_r1;

        class_630 carvLowBigStrBone = carvedbddd_r1.method_32086("CarvStringBigBoneLo");

        this.CarvStringBigBoneLo = carvLowBigStrBone;

        class_630 carvLowMedStrBone = carvedbddd_r1.method_32086("CarvStringMedBoneLo");

        this.CarvStringMedBoneLo = carvLowMedStrBone;

        class_630 carvLowSmaStrBone = carvedbddd_r1.method_32086("CarvStringSmaBoneLo");

        this.CarvStringSmaBoneLo = carvLowSmaStrBone;

        class_630 carvLowLarBone = carved_lr_r1.method_32086("CarvLarBoneLo");

        this.CarvLarBoneLo = carvLowLarBone;

        class_630 carvLowBigBone = carvLowBigStrBone.method_32086("CarvBigBoneLo");

        this.CarvBigBoneLo = carvLowBigBone;

        class_630 carvLowMedBone = carvLowMedStrBone.method_32086("CarvMedBoneLo");

        this.CarvMedBoneLo = carvLowMedBone;

        class_630 carvLowSmaBone = carvLowSmaStrBone.method_32086("CarvSmaBoneLo");

        this.CarvSmaBoneLo = carvLowSmaBone;

        class_630 topper = root.method_32086("Topper");

        this.Topper = topper;

        class_630 topperbase = topper.method_32086("TopperBaseBone");

        this.TopperBaseBone = topperbase;

        class_630 string5_r1 = topperbase.method_32086("SmaStringBone");

        this.SmaStringBone = string5_r1;

        class_630 string3_r1 = topperbase.method_32086("BigStringBone");

        this.BigStringBone = string3_r1;

        class_630 string2_r1 = topperbase.method_32086("LarStringBone");

        this.LarStringBone = string2_r1;

        class_630 string4_r1 = topperbase.method_32086("MedStringBone");

        this.MedStringBone = string4_r1;

    }

    /**
     * Builds the tree for both variants and both halves in one 64x64 texture space. The four notes
     * sit at (±2.5, ±2.5) around the topper: large at (2.5, -2.5), big at (2.5, 2.5), medium at
     * (-2.5, 2.5) and small at (-2.5, -2.5). The Topper strings use the same offsets, so each
     * string sits over its note.
     */
    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        // The root pivot of (0, 8, 0) does not last, because render sets the pivot of every root
        // part each frame.
        class_5610 carved = partdefinition.method_32117("CarvedUpper", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        class_5610 carved_bddd_r1 = carved.method_32117("CarvBoneTopperUp", class_5606.method_32108(), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 carved_lr_r1 = carved_bddd_r1.method_32117("CarvStringLarBoneUp", class_5606.method_32108(), class_5603.method_32090(2.5F, 2.0F, -2.5F));

        // Upper-half notes fill bone-space y 0 to 9. The matching lower-half notes start at y 9,
        // so one note continues across the block boundary.
        carved_lr_r1.method_32117("CarvLarBoneUp", class_5606.method_32108().method_32101(12, 12).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 carved_bigString = carved_bddd_r1.method_32117("CarvStringBigBoneUp", class_5606.method_32108(), class_5603.method_32090(2.5F, 2.0F, 2.5F));

        carved_bigString.method_32117("CarvBigBoneUp", class_5606.method_32108().method_32101(24, 24).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 carved_medString = carved_bddd_r1.method_32117("CarvStringMedBoneUp", class_5606.method_32108(), class_5603.method_32090(-2.5F, 2.0F, 2.5F));

        carved_medString.method_32117("CarvMedBoneUp", class_5606.method_32108().method_32101(33, 46).method_32098(-1.5F, 7.0F, -1.5F, 2.0F, 2.0F, 1.0F, new class_5605(0.0F)).method_32101(32, 49).method_32098(0.5F, 7.0F, -1.5F, 1.0F, 2.0F, 3.0F, new class_5605(0.0F)).method_32101(9, 35).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 7.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 carved_smaString = carved_bddd_r1.method_32117("CarvStringSmaBoneUp", class_5606.method_32108(), class_5603.method_32090(-2.5F, 2.0F, -2.5F));

        carved_smaString.method_32117("CarvSmaBoneUp", class_5606.method_32108().method_32101(0, 12).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F, new class_5605(0.0F)).method_32101(23, 53).method_32098(-1.5F, 5.0F, 0.5F, 2.0F, 4.0F, 1.0F, new class_5605(0.0F)).method_32101(23, 46).method_32098(0.5F, 5.0F, -1.5F, 1.0F, 4.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 carved2 = partdefinition.method_32117("CarvedLower", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        class_5610 carved_bddd_r2 = carved2.method_32117("CarvBoneTopperLo", class_5606.method_32108(), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 carved2_lr_r1 = carved_bddd_r2.method_32117("CarvStringLarBoneLo", class_5606.method_32108(), class_5603.method_32090(2.5F, 2.0F, -2.5F));

        carved2_lr_r1.method_32117("CarvLarBoneLo", class_5606.method_32108().method_32101(52, 33).method_32098(-1.5F, 11.0F, -1.5F, 1.0F, 9.0F, 3.0F, new class_5605(0.0F)).method_32101(46, 36).method_32098(-0.5F, 11.0F, 0.5F, 2.0F, 9.0F, 1.0F, new class_5605(0.0F)).method_32101(40, 31).method_32098(-1.5F, 9.0F, -1.5F, 3.0F, 2.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 carved2_bigString = carved_bddd_r2.method_32117("CarvStringBigBoneLo", class_5606.method_32108(), class_5603.method_32090(2.5F, 2.0F, 2.5F));

        carved2_bigString.method_32117("CarvBigBoneLo", class_5606.method_32108().method_32101(52, 18).method_32098(-0.5F, 9.0F, -1.5F, 2.0F, 9.0F, 1.0F, new class_5605(0.0F)).method_32101(44, 16).method_32098(-1.5F, 9.0F, -1.5F, 1.0F, 9.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 carved2_medString = carved_bddd_r2.method_32117("CarvStringMedBoneLo", class_5606.method_32108(), class_5603.method_32090(-2.5F, 2.0F, 2.5F));

        carved2_medString.method_32117("CarvMedBoneLo", class_5606.method_32108().method_32101(50, 56).method_32098(-1.5F, 9.0F, -1.5F, 2.0F, 7.0F, 1.0F, new class_5605(0.0F)).method_32101(50, 46).method_32098(0.5F, 9.0F, -1.5F, 1.0F, 7.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 carved2_smaString = carved_bddd_r2.method_32117("CarvStringSmaBoneLo", class_5606.method_32108(), class_5603.method_32090(-2.5F, 2.0F, -2.5F));

        carved2_smaString.method_32117("CarvSmaBoneLo", class_5606.method_32108().method_32101(41, 46).method_32098(0.5F, 9.0F, -1.5F, 1.0F, 5.0F, 3.0F, new class_5605(0.0F)).method_32101(41, 54).method_32098(-1.5F, 9.0F, 0.5F, 2.0F, 5.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 bambooo = partdefinition.method_32117("BambooUpper", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        class_5610 bamboo_bddd_r1 = bambooo.method_32117("BamBoneTopperUp", class_5606.method_32108(), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 bamboo_lr_r1 = bamboo_bddd_r1.method_32117("BamStringLarBoneUp", class_5606.method_32108(), class_5603.method_32090(2.5F, 2.0F, -2.5F));

        bamboo_lr_r1.method_32117("BamLarBoneUp", class_5606.method_32108().method_32101(12, 26).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 bamboo_bigString = bamboo_bddd_r1.method_32117("BamStringBigBoneUp", class_5606.method_32108(), class_5603.method_32090(2.5F, 2.0F, 2.5F));

        bamboo_bigString.method_32117("BamBigBoneUp", class_5606.method_32108().method_32101(24, 36).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 bamboo_medString = bamboo_bddd_r1.method_32117("BamStringMedBoneUp", class_5606.method_32108(), class_5603.method_32090(-2.5F, 2.0F, 2.5F));

        bamboo_medString.method_32117("BamMedBoneUp", class_5606.method_32108().method_32101(9, 48).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 bamboo_smaString = bamboo_bddd_r1.method_32117("BamStringSmaBoneUp", class_5606.method_32108(), class_5603.method_32090(-2.5F, 2.0F, -2.5F));

        bamboo_smaString.method_32117("BamSmaBoneUp", class_5606.method_32108().method_32101(0, 28).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 BambooLower = partdefinition.method_32117("BambooLower", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        class_5610 BamBoneTopperLo = BambooLower.method_32117("BamBoneTopperLo", class_5606.method_32108(), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 BamStringLarBoneLo = BamBoneTopperLo.method_32117("BamStringLarBoneLo", class_5606.method_32108(), class_5603.method_32090(2.5F, 2.0F, -2.5F));

        // Lower notes start at y 9, where the upper ones end. This bamboo large note runs 11 units
        // to y 20, longer than the other lower notes.
        BamStringLarBoneLo.method_32117("BamLarBoneLo", class_5606.method_32108().method_32101(12, 12).method_32098(-1.5F, 9.0F, -1.5F, 3.0F, 11.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 BamStringBigBoneLo = BamBoneTopperLo.method_32117("BamStringBigBoneLo", class_5606.method_32108(), class_5603.method_32090(2.5F, 2.0F, 2.5F));

        BamStringBigBoneLo.method_32117("BamBigBoneLo", class_5606.method_32108().method_32101(24, 24).method_32098(-1.5F, 9.0F, -1.5F, 3.0F, 9.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 BamStringMedBoneLo = BamBoneTopperLo.method_32117("BamStringMedBoneLo", class_5606.method_32108(), class_5603.method_32090(-2.5F, 2.0F, 2.5F));

        BamStringMedBoneLo.method_32117("BamMedBoneLo", class_5606.method_32108().method_32101(9, 38).method_32098(-1.5F, 9.0F, -1.5F, 3.0F, 7.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 BamStringSmaBoneLo = BamBoneTopperLo.method_32117("BamStringSmaBoneLo", class_5606.method_32108(), class_5603.method_32090(-2.5F, 2.0F, -2.5F));

        BamStringSmaBoneLo.method_32117("BamSmaBoneLo", class_5606.method_32108().method_32101(0, 12).method_32098(-1.5F, 9.0F, -1.5F, 3.0F, 5.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 top = partdefinition.method_32117("Topper", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        // A 10x2x10 plate centred on the pivot, plus a 2x4x2 post reaching 4 units to the other
        // side; both cubes read UV (0, 0).
        class_5610 topperbase = top.method_32117("TopperBaseBone", class_5606.method_32108().method_32101(0, 0).method_32098(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new class_5605(0.0F)).method_32101(0, 0).method_32098(-1.0F, -4.0F, -1.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 string5_r1 = topperbase.method_32117("SmaStringBone", class_5606.method_32108(), class_5603.method_32090(-2.5F, 2.0F, -2.5F));

        // Each string is a cuboid with zero width in x, so a flat 1x1 plane. It is turned -0.7854
        // rad (-45°) about y so it stands diagonally.
        string5_r1.method_32117("String5_r1", class_5606.method_32108().method_32101(33, 0).method_32098(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));
        class_5610 string4_r1 = topperbase.method_32117("MedStringBone", class_5606.method_32108(), class_5603.method_32090(-2.5F, 2.0F, 2.5F));

        string4_r1.method_32117("String4_r1", class_5606.method_32108().method_32101(33, 0).method_32098(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));
        class_5610 string3_r1 = topperbase.method_32117("BigStringBone", class_5606.method_32108(), class_5603.method_32090(2.5F, 2.0F, 2.5F));

        string3_r1.method_32117("String3_r1", class_5606.method_32108().method_32101(33, 0).method_32098(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));
        class_5610 string2_r1 = topperbase.method_32117("LarStringBone", class_5606.method_32108(), class_5603.method_32090(2.5F, 2.0F, -2.5F));

        string2_r1.method_32117("String2_r1", class_5606.method_32108().method_32101(33, 0).method_32098(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));

        // 64, 64 is the texture size the UVs above are laid out for, so the sprite images must
        // follow the same layout.
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    /**
     * Poses, then draws, the part of the model for this block. Order matters: wind sway is
     * computed first and the east/west swap adjusts it. If the chime is swinging, the swing branch
     * then replaces every x and z value, so an interaction swing ignores wind and facing on those
     * axes.
     */
    @Override
    public void method_3569(BambooWindChimeBE tileEntityIn, float partialTicks, class_4587 matrixStackIn, class_4597 buffer, int combinedLightIn, int combinedOverlayIn) {

        // Get the vertex consumer
        class_4588 bamboo = BAMBOO.method_24145(buffer, class_1921::method_23576);
        // Both consumers are requested, but only the one matching the block type is drawn with.
        // The Topper always uses the bamboo sprite, even on the carved variant.
        class_4588 carved = CARVED.method_24145(buffer, class_1921::method_23576);

        // Grab our references to use later
        class_2680 blockstate = tileEntityIn.method_11010();
        // FACING is a horizontal facing, so one of the four yaw branches below always applies.
        class_2350 facing = blockstate.method_11654(FACING);
        class_2746 SILENCED = ChimesStates.SILENCED;
        class_2338 pos = tileEntityIn.method_11016();


        // Range stuff for turning and calculations
        float bell = 1.0F;
        // Adding partialTicks lets the swing move smoothly between ticks.
        float swingTicks = tileEntityIn.interactTicks + partialTicks;
        // The position offset puts nearby chimes out of phase. A block at x = 2, z = 1 runs 2*7 +
        // 1*13 = 27 ticks ahead of one at the origin. The clock is the client player's age.
        float time = class_310.method_1551().field_1724.field_6012 + partialTicks + pos.method_10263() * 7 + pos.method_10260() * 13;
        float toggle1 = 1.0F;
        // toggle1 scales most of the wind sway. Outside 0 to 2 it is velocityTicks / 4, so 4 gives
        // 1.0 and anything at or below 0 gives 0 or less.
        if (tileEntityIn.velocityTicks <= 0 || tileEntityIn.velocityTicks >= 2.0F) {
            toggle1 = tileEntityIn.velocityTicks * 0.25F;
        }
        // Inside 0 to 2 the value is interpolated with partialTicks, and this block also overrides
        // the one above at exactly 0 and 2. It rises while chiming and falls while silenced, so
        // the sway eases in or out. For example, velocityTicks 2 with partialTicks 0.5 gives 0.625
        // unsilenced and 0.375 silenced.
        if (tileEntityIn.velocityTicks >= 0 && tileEntityIn.velocityTicks <= 2.0F) {
            if (!blockstate.method_11654(SILENCED)) {
                toggle1 = (tileEntityIn.velocityTicks + partialTicks) * 0.25F;
            }
            if (blockstate.method_11654(SILENCED)) {
                toggle1 = (tileEntityIn.velocityTicks - partialTicks) * 0.25F;
            }
        }

        float toggle2 = 1.0F;
        if (tileEntityIn.silenceTicks <= 0 || tileEntityIn.silenceTicks >= 200) {
            toggle2 = 0.0F;
        }
        if (tileEntityIn.silenceTicks >= 0 && tileEntityIn.silenceTicks <= 200) {
            if (blockstate.method_11654(SILENCED)) {
                toggle2 = tileEntityIn.silenceTicks + partialTicks;
            }
        }

        // interact swing
        double swing1 = Math.sin(swingTicks / (float) Math.PI) / (9F + swingTicks / 2.9F);
        // Like swing1, each curve is a sine with period 2π² ≈ 19.7 ticks at multiplier 1, and
        // shorter for 1.5, 1.15 and 1.25. Each is divided by a denominator that grows with
        // swingTicks, so the swing dies down. For example, swing1 at 29 ticks peaks at 1 / (9 + 29
        // / 2.9) = 1 / 19 ≈ 0.053 rad.
        double swing2 = Math.sin((swingTicks * 1.5F) / (float) Math.PI) / (5F + swingTicks / 2.9F);
        double swing3 = Math.sin((swingTicks * 1.15F) / (float) Math.PI) / (9F + swingTicks / 1.9F);
        double swing4 = Math.sin((swingTicks * 1.25F) / (float) Math.PI) / (10F + swingTicks / 5.9F);

        //region Idle sway

        //region Modded wind
        float Xwind0 = (float) (Math.sin(time * 0.00000000005) * 3);
        float Zwind0 = (float) (Math.sin(time * 0.0000000019) * 1.5);

        float Xwind = (float) (Math.sin(time * 0.0000015) * 2);
        float Zwind = (float) (Math.sin(time * 0.0015) * 1);

        // Add all the winds together.
        float Xwind1 = Xwind0 + Zwind0 + Xwind + Zwind;

        //endregion

        float spin = 0F;

        //region General wind
        double smaxwind = Math.sin(time * 0.15F) * 0.045F;
        double smaywind = Math.sin(time * 0.11F) * 0.04F;
        double smazwind = Math.sin(time * 0.12F) * 0.035F;
        double smabladezwind = Math.sin(time * 0.13F) * 0.03F;

        // Tilt
        float tiltSmaBladeXdir = (float) Math.sin(time * 0.17F) * 0.025F;
        float tiltSmaBladeYdir = (float) Math.sin(time * 0.14F) * 0.025F;
        float tiltSmaBladeZdir = (float) Math.sin(time * 0.11F) * 0.025F;
        float tiltSmaBladeZactual = (float) Math.sin(time * 0.09F) * 0.025F;
        float tiltSmaStringXdir = (float) Math.sin(time * 0.02) * 0.7F;
        float tiltSmaStringYdir = (float) Math.sin(time * 0.015) * 0.74F;
        float tiltSmaStringZactual = (float) Math.sin(time * 0.149) * 0.092F;
        float tiltSmaStringZdir = (float) Math.sin(time * 0.131) * 0.08F;
        //endregion

        //endregion


        // Small note X, Y, Z
        double smaNoteX = smaxwind + spin;
        double smaNoteY = tiltSmaStringXdir * 0.75F;
        double smaNoteZ = (-smaywind + spin) * toggle1;


        // Medium note X, Y, Z
        double medNoteX = (smaywind + spin) * toggle1;
        double medNoteY = -tiltSmaStringYdir * 0.51F;
        double medNoteZ = (-smaxwind + spin) * toggle1;


        // Big note X, Y, Z
        double bigNoteX = (-smaywind + spin) * toggle1;
        double bigNoteY = -tiltSmaStringXdir * 0.7F;
        double bigNoteZ = (smazwind + spin) * toggle1;


        // Large note X, Y, Z
        double larNoteX = (smazwind + spin) * toggle1;
        double larNoteY = tiltSmaStringYdir * 0.44F;
        double larNoteZ = (smabladezwind + spin) * toggle1;


        // Flip the upper and lower parts upside down
        this.Topper.field_3674 = (float) Math.PI;
        this.BambooLower.field_3674 = (float) Math.PI;
        this.BambooUpper.field_3674 = (float) Math.PI;
        this.CarvedLower.field_3674 = (float) Math.PI;
        this.CarvedUpper.field_3674 = (float) Math.PI;


        // Set the pivot points
        this.CarvedUpper.method_2851(8F, 16F, 8F);
        this.CarvedLower.method_2851(8F, 32F, 8F);
        this.BambooUpper.method_2851(8F, 16F, 8F);
        this.BambooLower.method_2851(8F, 32F, 8F);
        this.Topper.method_2851(8F, 16F, 8F);

        // Turn the chimes to match the facing
        if (facing == class_2350.field_11035) {
            // Yaw per facing: south 2π (same as 0), west 2.5π (same as π/2), north π, east 1.5π.
            // The Topper is never turned.
            this.CarvedLower.field_3675 = 6.2831855F;
            this.CarvedUpper.field_3675 = 6.2831855F;
            this.BambooUpper.field_3675 = 6.2831855F;
            this.BambooLower.field_3675 = 6.2831855F;
        }

        if (facing == class_2350.field_11039) {
            this.CarvedLower.field_3675 = 7.853982F;
            this.CarvedUpper.field_3675 = 7.853982F;
            this.BambooLower.field_3675 = 7.853982F;
            this.BambooUpper.field_3675 = 7.853982F;
        }

        if (facing == class_2350.field_11043) {
            this.CarvedLower.field_3675 = (float) Math.PI;
            this.CarvedUpper.field_3675 = (float) Math.PI;
            this.BambooUpper.field_3675 = (float) Math.PI;
            this.BambooLower.field_3675 = (float) Math.PI;
        }

        if (facing == class_2350.field_11034) {
            this.CarvedLower.field_3675 = 4.712389F;
            this.CarvedUpper.field_3675 = 4.712389F;
            this.BambooLower.field_3675 = 4.712389F;
            this.BambooUpper.field_3675 = 4.712389F;
        }

        // East and west swap the X and Z sway
        if (facing == class_2350.field_11039 || facing == class_2350.field_11034) {
            // medium
            medNoteX = (-smaxwind + spin) * toggle1;
            // For east and west the roots sit a quarter turn from north and south, so the wind
            // terms trade places between x and z here. The y tilts are left unchanged.
            medNoteZ = (smaywind + spin) * toggle1;
            bigNoteX = (smazwind + spin) * toggle1;
            larNoteX = (smabladezwind + spin) * toggle1;
            larNoteZ = (smazwind + spin) * toggle1;
            bigNoteZ = (-smaywind + spin) * toggle1;
            smaNoteX = (-smaywind + spin) * toggle1;
            smaNoteZ = (smaxwind + spin) * toggle1;
        }



        // TODO: Figure out mathematical formula for when swing, then letting go, during Easing, to adjust for motion.
        if (tileEntityIn.isSwinging && !(Boolean)blockstate.method_11654(SILENCED)) {
            // While swinging and not silenced, x and z come only from the decaying swing curves,
            // each scaled by a factor near 1 divided by 1.5. The y tilts still come from the wind.
            smaNoteZ = -swing2 * 1.15F / 1.5;
            smaNoteX = swing1 * 1.15F / 1.5;
            medNoteZ = -swing1 * 1.1F / 1.5;
            medNoteX = swing1 * -1.05F / 1.5;
            bigNoteZ = swing4 * 1.12F / 1.5;
            bigNoteX = -swing1 * 1.15F / 1.5;
            larNoteZ = swing3 * 1.08F / 1.5;
            larNoteX = -swing1 * -1.01F / 1.5;
        }

        //region Upper and lower bones on X, Y, Z
        // Render Lar bone Pivots and Unit values
        this.BamLarBoneLo.field_3654 = (float) larNoteX;
        this.BamLarBoneUp.field_3654 = (float) larNoteX;
        this.CarvLarBoneLo.field_3654 = (float) larNoteX;
        this.CarvLarBoneUp.field_3654 = (float) larNoteX;

        this.BamLarBoneLo.field_3675 = (float) larNoteY;
        this.BamLarBoneUp.field_3675 = (float) larNoteY;
        this.CarvLarBoneLo.field_3675 = (float) larNoteY;
        this.CarvLarBoneUp.field_3675 = (float) larNoteY;

        this.BamLarBoneLo.field_3674 = (float) larNoteZ;
        this.BamLarBoneUp.field_3674 = (float) larNoteZ;
        this.CarvLarBoneLo.field_3674 = (float) larNoteZ;
        this.CarvLarBoneUp.field_3674 = (float) larNoteZ;


        // Render Big bone, Pivots and Unit values
        this.BamBigBoneLo.field_3654 = (float) bigNoteX;
        this.BamBigBoneUp.field_3654 = (float) bigNoteX;
        this.CarvBigBoneLo.field_3654 = (float) bigNoteX;
        this.CarvBigBoneUp.field_3654 = (float) bigNoteX;

        this.BamBigBoneLo.field_3675 = (float) bigNoteY;
        this.BamBigBoneUp.field_3675 = (float) bigNoteY;
        this.CarvBigBoneLo.field_3675 = (float) bigNoteY;
        this.CarvBigBoneUp.field_3675 = (float) bigNoteY;

        this.BamBigBoneLo.field_3674 = (float) bigNoteZ;
        this.BamBigBoneUp.field_3674 = (float) bigNoteZ;
        this.CarvBigBoneLo.field_3674 = (float) bigNoteZ;
        this.CarvBigBoneUp.field_3674 = (float) bigNoteZ;


        // Render Medium bone, Pivots and Unit values
        this.BamMedBoneLo.field_3654 = (float) medNoteX;
        this.BamMedBoneUp.field_3654 = (float) medNoteX;
        this.CarvMedBoneLo.field_3654 = (float) medNoteX;
        this.CarvMedBoneUp.field_3654 = (float) medNoteX;

        this.BamMedBoneLo.field_3675 = (float) medNoteY;
        this.BamMedBoneUp.field_3675 = (float) medNoteY;
        this.CarvMedBoneLo.field_3675 = (float) medNoteY;
        this.CarvMedBoneUp.field_3675 = (float) medNoteY;

        this.BamMedBoneLo.field_3674 = (float) medNoteZ;
        this.BamMedBoneUp.field_3674 = (float) medNoteZ;
        this.CarvMedBoneLo.field_3674 = (float) medNoteZ;
        this.CarvMedBoneUp.field_3674 = (float) medNoteZ;


        // Render Small bone, Pivots and Unit values
        this.BamSmaBoneLo.field_3654 = (float) smaNoteX;
        this.BamSmaBoneUp.field_3654 = (float) smaNoteX;
        this.CarvSmaBoneLo.field_3654 = (float) smaNoteX;
        this.CarvSmaBoneUp.field_3654 = (float) smaNoteX;

        this.BamSmaBoneLo.field_3675 = (float) smaNoteY;
        this.BamSmaBoneUp.field_3675 = (float) smaNoteY;
        this.CarvSmaBoneLo.field_3675 = (float) smaNoteY;
        this.CarvSmaBoneUp.field_3675 = (float) smaNoteY;

        this.BamSmaBoneLo.field_3674 = (float) smaNoteZ;
        this.BamSmaBoneUp.field_3674 = (float) smaNoteZ;
        this.CarvSmaBoneLo.field_3674 = (float) smaNoteZ;
        this.CarvSmaBoneUp.field_3674 = (float) smaNoteZ;

        //endregion

        //Tilts

        this.BigStringBone.field_3654 = (float) 0.0F; // Set to off
        this.MedStringBone.field_3654 = (float) 0.0F;
        this.SmaStringBone.field_3654 = (float) 0.0F;
        this.LarStringBone.field_3654 = (float) 0.0F;
        this.BamStringBigBoneUp.field_3654 = (float) 0.0F;
        this.BamStringMedBoneUp.field_3654 = (float) 0.0F;
        this.BamStringSmaBoneUp.field_3654 = (float) 0.0F;
        this.BamStringLarBoneUp.field_3654 = (float) 0.0F;
        this.BamStringBigBoneLo.field_3654 = (float) 0.0F;
        this.BamStringMedBoneLo.field_3654 = (float) 0.0F;
        this.BamStringSmaBoneLo.field_3654 = (float) 0.0F;
        this.BamStringLarBoneLo.field_3654 = (float) 0.0F;
        this.TopperBaseBone.field_3654 = (float) 0.0F;

        //region Bamboo or carved, bottom or top, render
        if (tileEntityIn.method_11010().method_11654(HALF) == class_2756.field_12609) {
            this.Topper.method_22698(matrixStackIn, bamboo, combinedLightIn, combinedOverlayIn);
            if (blockstate.method_27852(ChimesBlocks.BAMBOO_WIND_CHIME)) {
                this.BambooUpper.method_22698(matrixStackIn, bamboo, combinedLightIn, combinedOverlayIn);
            } else {
                this.CarvedUpper.method_22698(matrixStackIn, carved, combinedLightIn, combinedOverlayIn);
            }
        } else {
            if (blockstate.method_27852(ChimesBlocks.BAMBOO_WIND_CHIME)) {
                this.BambooLower.method_22698(matrixStackIn, bamboo, combinedLightIn, combinedOverlayIn);
            } else {
                this.CarvedLower.method_22698(matrixStackIn, carved, combinedLightIn, combinedOverlayIn);
            }
        }
        //endregion
    }

    // Render distance
    public int method_33893() {
        // Distance in blocks within which this block entity is still rendered.
        return 100;
    }
}

/*
 * Client-only two-option setting whose options pair a numeric id with a translation key, looked up
 * by id.
 */
package com.solvonex.chimes.util;

import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.client.settings.CloudOption;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public enum SwingConfig 
{
	OFF(0,"options.swing.off"),
	ON(1,"options.swing.on");
	
	/**
	 * Sorted by id so that each constant sits at the index equal to its id.
	 */
	private static final SwingConfig[] BY_ID = Arrays.stream(values()).sorted(Comparator.comparingInt(SwingConfig::getId)).toArray((size) -> new SwingConfig[size]);
	private final int id;
	private final String key;
	
	SwingConfig(int id, String keyIn) 
	{
		this.id = id;
		this.key = keyIn;
	}
	
    public int getId()
    {
        return this.id;
    }
    
    public String getKey()
    {
        return this.key;
    }
    
    public static SwingConfig byId(int id)
    {
        // Out-of-range ids wrap around with a non-negative remainder, so byId(2) gives OFF and
        // byId(-1) gives ON.
        return BY_ID[MathHelper.func_180184_b(id, BY_ID.length)];
    }

}

/*
 * Holds the mod identifier string as one shared constant.
 */
package com.solvonex.chimes;

public class Reference
{
    public static final String MODID = "chimes";
}

/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time constant string.
 */
package com.quavitro.mini.mineexplore;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "minecraft.block.exploration.mineworld.multicraft.survival.creative.story.crafting.free.permission.C2D_MESSAGE";
    }
}

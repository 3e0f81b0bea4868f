// Stand-in for Minecraft's Items: FEATHER and EMERALD.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42402_ = new Item(), f_42616_ = new Item();
}

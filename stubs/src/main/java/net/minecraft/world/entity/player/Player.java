// Stand-in for Minecraft's Player: its two hands, and messages printed as its screen.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;

    public Player(Level level, double x, double z) { super(level, x, z); }

    public ItemStack m_21205_() { return mainHand; }

    public ItemStack m_21206_() { return offHand; }

    public void m_5661_(Component message, boolean actionBar) { System.out.println(message.text()); }
}

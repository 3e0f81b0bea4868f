/*
 * Declares the mod class, whose @Mod annotation carries MODID as its id.
 */
package net.mcreator.kakashki;

import net.minecraftforge.fml.common.Mod;

@Mod(KakashkiMod.MODID)
public class KakashkiMod {
    public static final String MODID = "kakashki";
}

// Plays the game's and Forge's part: loads the mod, makes a level and reads the player's commands.
package example;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import net.mcreator.kakashki.KakashkiMod;
import net.mcreator.kakashki.procedures.TestProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class Game {
    private static final List<Method> HANDLERS = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Object mod = new KakashkiMod();
        System.out.println("Loaded mod " + mod.getClass().getAnnotation(Mod.class).value());
        if (TestProcedure.class.isAnnotationPresent(Mod.EventBusSubscriber.class))
            for (Method method : TestProcedure.class.getMethods())
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)) HANDLERS.add(method);

        Level level = new Level(false);
        Player player = new Player(level, 0, 0);
        Map<String, Mob> mobs = new LinkedHashMap<>();
        mobs.put("chicken", new Chicken(level, 4, 3));
        mobs.put("villager", new Villager(level, -3, 5));
        System.out.println("player at 0 0");
        show(mobs, player);

        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "hold" -> {
                        player.mainHand = stack(words[1]);
                        player.offHand = stack(words.length > 2 ? words[2] : "");
                    }
                    case "click" -> click(player, mobs.get(words[1]));
                    case "walk" -> {
                        player.x = Double.parseDouble(words[1]);
                        player.z = Double.parseDouble(words[2]);
                    }
                    case "tick" -> {
                        for (int i = Integer.parseInt(words[1]); i > 0; i--) level.tick();
                        show(mobs, player);
                    }
                    case "die" -> player.alive = false;
                    default -> throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("usage: hold feather|emerald|- [feather|emerald|-], click chicken|villager, walk X Z, tick N, die");
            }
        }
    }

    private static ItemStack stack(String name) {
        return name.equals("feather") ? new ItemStack(Items.f_42402_) : name.equals("emerald") ? new ItemStack(Items.f_42616_) : ItemStack.EMPTY;
    }

    private static void click(Player player, Mob target) throws Exception {
        if (target == null) throw new IllegalArgumentException();
        for (InteractionHand hand : InteractionHand.values()) {
            PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, target);
            // Every collected handler whose parameter accepts the event is called in turn, with no
            // priority order and even after an earlier one cancels it, unlike Forge's event bus,
            // which orders handlers by priority and by default skips them for a cancelled event.
            for (Method handler : HANDLERS) if (handler.getParameterTypes()[0].isInstance(event)) handler.invoke(null, event);
            System.out.println(hand + ": cancelled " + event.isCanceled() + ", result " + event.getCancellationResult());
            if (event.isCanceled()) break;
        }
    }

    private static void show(Map<String, Mob> mobs, Player player) {
        mobs.forEach((name, mob) -> System.out.printf("%s at %.1f %.1f, %.1f from the player, following: %b%n", name, mob.x, mob.z,
                Math.sqrt(mob.m_20280_(player)), mob.getPersistentData().m_128471_("isFollowing")));
    }
}

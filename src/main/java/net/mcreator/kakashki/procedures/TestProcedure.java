package net.mcreator.kakashki.procedures;

import java.util.EnumSet;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Toggles whether a chicken (clicked with a feather) or a villager (clicked with an emerald)
 * follows the clicking player. The persistent-data flag, backed by this mob's goal in ACTIVE_GOALS,
 * is the state that decides the toggle.
 */
@Mod.EventBusSubscriber
public class TestProcedure {
    // ========================================================
    // 1. ХРАНИЛИЩЕ АКТИВНЫХ ИИ (чтобы не дублировать цели)
    // ========================================================
    private static final Map<UUID, FollowPlayerGoal> ACTIVE_GOALS = new ConcurrentHashMap<>();

    // Ключи NBT-тегов
    private static final String TAG_FOLLOWING = "isFollowing";
    private static final String TAG_FOLLOWER_UUID = "followerUUID"; // UUID хранится в NBT как IntArray

    // ========================================================
    // 2. ОБРАБОТЧИК СОБЫТИЯ (правый клик по мобу)
    // ========================================================
    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().m_5776_()) return; // Логика только на сервере

        // Forge fires this event once per hand, so acting only on the main hand keeps one click
        // from toggling twice and undoing itself.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        InteractionResult result = execute(
                event.getLevel(),
                event.getTarget(),
                event.getEntity()
        );

        // Cancelling only on SUCCESS lets PASS fall through to normal handling, such as villager
        // trading. A click with an emerald that toggles a villager therefore does not open
        // trading.
        if (result == InteractionResult.SUCCESS) {
            event.setCanceled(true);
            event.setCancellationResult(result);
        }
    }

    private static InteractionResult execute(LevelAccessor level, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null || !(sourceentity instanceof Player player)) return InteractionResult.PASS;
        // --------------------------------------------------------
        // Проверяем, держит ли игрок перо или изумруд в любой руке
        // --------------------------------------------------------
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        // Either hand counts, so an item in the off hand still qualifies even though only the
        // main-hand event is handled.
        boolean hasFeather = mainHand.m_41720_() == Items.f_42402_ || offHand.m_41720_() == Items.f_42402_;
        boolean hasEmerald = mainHand.m_41720_() == Items.f_42616_ || offHand.m_41720_() == Items.f_42616_;

        // -- КУРИЦА --
        if (entity instanceof Chicken && hasFeather) {
            return handleFollowToggle(
                    (Mob) entity,
                    player,
                    1.2,      // скорость
                    10.0f,     // стартовое расстояние
                    2.0f,     // стоп-расстояние (если ближе, останавливаемся)
                    "§aКурица теперь следует за вами!",
                    "§cКурица больше не следует за вами."
            );
        }

        // -- ЖИТЕЛЬ --
        if (entity instanceof Villager && hasEmerald) {
            return handleFollowToggle(
                    (Mob) entity,
                    player,
                    1.0,      // медленнее
                    8.0f,
                    3.0f,
                    "§aЖитель теперь следует за вами!",
                    "§cЖитель больше не следует за вами."
            );
        }

        return InteractionResult.PASS;
    }

    // ========================================================
    // 3. ГЛАВНЫЙ МЕТОД ПРОВЕРКИ И УПРАВЛЕНИЯ (Инверсия состояния)
    // ========================================================
    private static InteractionResult handleFollowToggle(Mob mob, Player player, double speed,
                                                        float startDist, float stopDist,
                                                        String msgStart, String msgStop) {
        if (mob == null || player == null) return InteractionResult.PASS;

        UUID mobUUID = mob.m_20148_();
        FollowPlayerGoal active = ACTIVE_GOALS.get(mobUUID);
        // A goal lives in memory only, so a flag saved and reloaded without it means not following.
        boolean isFollowing = mob.getPersistentData().m_128471_(TAG_FOLLOWING) && active != null && active.mob == mob; // Состояние хранится в NBT

        // --- 3.1 СЛУЧАЙ 1: МОБ НЕ СЛЕДУЕТ ЗА ИГРОКОМ (! isFollowing) -> ИГРОК ВКЛЮЧАЕТ СЛЕДОВАНИЕ ---
        if (!isFollowing) {
            // 1. Устанавливаем флаг в NBT
            mob.getPersistentData().m_128379_(TAG_FOLLOWING, true);
            // Read back with m_128342_ in m_8036_. Following depends on this player, not on
            // whoever clicks last.
            mob.getPersistentData().m_128362_(TAG_FOLLOWER_UUID, player.m_20148_()); // IntArray UUID

            // 2. Удаляем старый ИИ, если он был (чтобы не спамил)
            FollowPlayerGoal existing = ACTIVE_GOALS.remove(mobUUID);
            // Removing the previous instance first keeps at most one goal from this class per mob
            // in its selector.
            if (existing != null) mob.f_21345_.m_25363_(existing);

            // 3. Добавляем НОВЫЙ ИИ
            FollowPlayerGoal newGoal = new FollowPlayerGoal(mob, speed, startDist, stopDist);
            mob.f_21345_.m_25352_(2, newGoal); // Размещаем с приоритетом 2
            ACTIVE_GOALS.put(mobUUID, newGoal);

            player.m_5661_(Component.m_237113_(msgStart), true);

        // --- 3.2 СЛУЧАЙ 2: МОБ УЖЕ СЛЕДУЕТ ЗА ИГРОКОМ (isFollowing) -> ИГРОК ВЫКЛЮЧАЕТ СЛЕДОВАНИЕ ---
        } else {
            // 1. Сбрасываем флаг в NBT
            mob.getPersistentData().m_128473_(TAG_FOLLOWING);
            mob.getPersistentData().m_128473_(TAG_FOLLOWER_UUID);

            // 2. Удаляем ИИ
            FollowPlayerGoal goal = ACTIVE_GOALS.remove(mobUUID);
            if (goal != null) {
                mob.f_21345_.m_25363_(goal);
            }

            // The navigation is stopped too, so a running path does not carry on after the stop
            // message.
            if (mob.m_21573_() != null) {
                mob.m_21573_().m_26573_();
            }

            player.m_5661_(Component.m_237113_(msgStop), true);
        }

        return InteractionResult.SUCCESS;
    }

    // ========================================================
    // 4. ВСПОМОГАТЕЛЬНЫЙ КЛАСС ИИ (Follow Player Goal)
    // ========================================================
    public static class FollowPlayerGoal extends Goal {
        private final Mob mob;
        private Player followingPlayer;
        private final double speedModifier;
        private final float startDistance;
        private final float stopDistance;
        private int timeToRecalcPath;
        private final PathNavigation navigation;
        private final double maxFollowDistance = 100.0; // Макс. дистанция, при которой перестаем следовать

        public FollowPlayerGoal(Mob mob, double speed, float startDist, float stopDist) {
            this.mob = mob;
            this.speedModifier = speed;
            this.startDistance = startDist;
            this.stopDistance = stopDist;
            // The navigator is taken once here, and every later use checks it for null.
            this.navigation = mob.m_21573_(); // Получаем навигатор моба
            m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK)); // Флаги: двигаться и смотреть
        }

        @Override
        public boolean m_8036_() {
            // 1. Проверяем, активен ли флаг (на случай если ИИ остался, а флаг сбросили)
            if (!mob.getPersistentData().m_128471_(TAG_FOLLOWING)) return false;

            // 2. Получаем игрока по UUID из NBT
            UUID playerUUID = mob.getPersistentData().m_128342_(TAG_FOLLOWER_UUID);
            if (playerUUID.getLeastSignificantBits() == 0L && playerUUID.getMostSignificantBits() == 0L) return false; // Если UUID "пустой"

            Player p = mob.m_9236_().m_46003_(playerUUID);
            if (p == null || !p.m_6084_()) {
                 // НЕ НАШЛИ ИГРОКА ИЛИ ОН УМЕР -> СБРОС (Удаляем флаг и UUID)
                 mob.getPersistentData().m_128473_(TAG_FOLLOWING);
                 mob.getPersistentData().m_128473_(TAG_FOLLOWER_UUID);
                 return false;
            }

            // 3. Проверяем дистанцию (чтобы не следовать всегда, а только когда игрок далеко)
            double distSq = mob.m_20280_(p);
            // Squared distances are compared to avoid a square root. For a villager, stop distance
            // 3.0 gives 9.0.
            if (distSq <= stopDistance * stopDistance || distSq >= maxFollowDistance * maxFollowDistance) {
                return false; // Слишком близко или дальше лимита, не двигаемся
            }

            this.followingPlayer = p;
            return true;
        }

        @Override
        public boolean m_8045_() {
            // проверка на возможность продолжить следовать (например, дистанция не слишком большая)
            if (!mob.getPersistentData().m_128471_(TAG_FOLLOWING) || followingPlayer == null || !followingPlayer.m_6084_()) {
                 mob.getPersistentData().m_128473_(TAG_FOLLOWING);
                 mob.getPersistentData().m_128473_(TAG_FOLLOWER_UUID);
                 return false;
            }

            double distSq = mob.m_20280_(followingPlayer);
            // Если дистанция > stopDistance и < 100 (общий лимит)
            if (distSq > stopDistance * stopDistance && distSq < maxFollowDistance * maxFollowDistance) {
                 return true; // Продолжаем следовать
            }
            return false; // Останавливаемся или перестаем следовать (если разрыв больше 100 блоков)
        }

        @Override
        public void m_8056_() {
            // Starting at 0 makes the first m_8037_ call compute a path at once.
            this.timeToRecalcPath = 0;
            if (navigation != null) navigation.m_26517_(speedModifier);
        }

        @Override
        public void m_8041_() {
            // With no player, m_8037_ returns early until m_8036_ picks one again.
            this.followingPlayer = null;
            if (navigation != null) navigation.m_26573_(); // Останавливаем навигацию
        }

        @Override
        public void m_8037_() {
            if (followingPlayer == null) return;
            mob.m_21563_().m_24960_(followingPlayer, 10.0f, mob.m_8132_()); // Поворот к игроку

            // --- 4.4 ПЕРЕСЧЕТ ПУТИ (раз в несколько тиков) ---
            if (--timeToRecalcPath <= 0) {
                // The random term keeps the path from being recomputed every tick.
                this.timeToRecalcPath = m_183277_(2 + mob.m_217043_().m_188503_(3));

                double distSq = mob.m_20280_(followingPlayer);
                // Если дистанция больше stopDistance, двигаемся
                if (distSq > stopDistance * stopDistance) {
                    if (navigation != null) {
                        navigation.m_5624_(followingPlayer, speedModifier);
                    }
                } else {
                    // Если ближе stopDistance, останавливаемся
                    if (navigation != null) navigation.m_26573_();
                }
            }
        }
    }
}

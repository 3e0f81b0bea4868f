/*
 * Drives TestProcedure's right-click handler against the stub game to check its follow toggle.
 * Each test builds a server-side level with a player at the origin and a chicken 10 blocks east.
 * It sends EntityInteract events through click, advances the level with tick, and reads the mob's
 * persistent data, its FollowPlayerGoal entries and its position. A click that toggles must cancel
 * the event with SUCCESS, while an ignored click must leave the event uncancelled.
 */
package net.mcreator.kakashki.procedures;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract;
import org.junit.jupiter.api.Test;

class TestProcedureTest {
    private static final ItemStack FEATHER = new ItemStack(Items.f_42402_), EMERALD = new ItemStack(Items.f_42616_);
    private final Level level = new Level(false);
    private final Player player = new Player(level, 0, 0);
    private final Chicken chicken = new Chicken(level, 10, 0);

    /**
     * Calls the handler directly, with no event bus, so the returned event shows only what that
     * one call set.
     */
    private static EntityInteract click(Player player, Mob mob, InteractionHand hand) {
        EntityInteract event = new EntityInteract(player, hand, mob);
        TestProcedure.onRightClickEntity(event);
        return event;
    }

    private EntityInteract click(Mob mob) { return click(player, mob, InteractionHand.MAIN_HAND); }

    private void tick(int ticks) { for (int i = 0; i < ticks; i++) level.tick(); }

    /**
     * The stub's m_20280_ gives the squared distance over x and z, hence the root.
     */
    private double distance(Mob mob) { return Math.sqrt(mob.m_20280_(player)); }

    private static boolean following(Mob mob) { return mob.getPersistentData().m_128471_("isFollowing"); }

    private static long followGoals(Mob mob) {
        // Counts only FollowPlayerGoal entries, so a toggle that added a second goal would show as
        // 2.
        return mob.f_21345_.goals().stream().filter(TestProcedure.FollowPlayerGoal.class::isInstance).count();
    }

    private static TestProcedure.FollowPlayerGoal goal(Mob mob) {
        return (TestProcedure.FollowPlayerGoal) mob.f_21345_.goals().iterator().next();
    }

    private static void assertToggled(EntityInteract event) {
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
    }

    @Test
    void chickenWithFeatherFollowsThenStopsOnSecondClick() {
        player.mainHand = FEATHER;
        assertToggled(click(chicken));
        assertTrue(following(chicken));
        assertEquals(player.m_20148_(), chicken.getPersistentData().m_128342_("followerUUID"));
        assertEquals(1, followGoals(chicken));
        // After 100 ticks the chicken must rest about 2 blocks from the player, within 0.3, and
        // the next 20 ticks must not move it.
        tick(100);
        assertEquals(2, distance(chicken), 0.3);
        double x = chicken.x;
        tick(20);
        assertEquals(x, chicken.x);

        player.x = 20;
        tick(5);
        assertToggled(click(chicken));
        assertFalse(following(chicken));
        // The stub tag reads an absent UUID as new UUID(0, 0), so this holds whether the entry was
        // removed or zeroed.
        assertEquals(new UUID(0, 0), chicken.getPersistentData().m_128342_("followerUUID"));
        assertEquals(0, followGoals(chicken));
        x = chicken.x;
        tick(20);
        assertEquals(x, chicken.x);

        // The flag is already set but there is no goal, as after a reload, so the click must start
        // following and add one goal rather than switch off.
        Chicken reloaded = new Chicken(level, 5, 0);
        reloaded.getPersistentData().m_128379_("isFollowing", true);
        assertToggled(click(reloaded));
        assertTrue(following(reloaded));
        assertEquals(1, followGoals(reloaded));
    }

    @Test
    void villagerWithEmeraldFollowsToItsOwnDistance() {
        Villager villager = new Villager(level, 10, 0);
        player.mainHand = EMERALD;
        assertToggled(click(villager));
        tick(150);
        assertTrue(following(villager));
        // The villager stops about 3 blocks away rather than the chicken's 2.
        assertEquals(3, distance(villager), 0.3);
    }

    @Test
    void otherClicksPassUntouched() {
        Level client = new Level(true);
        Player clientPlayer = new Player(client, 0, 0);
        clientPlayer.mainHand = FEATHER;
        assertFalse(click(clientPlayer, new Chicken(client, 5, 0), InteractionHand.MAIN_HAND).isCanceled());
        player.mainHand = FEATHER;
        assertFalse(click(player, chicken, InteractionHand.OFF_HAND).isCanceled());
        player.mainHand = EMERALD;
        assertFalse(click(chicken).isCanceled());
        player.mainHand = FEATHER;
        assertFalse(click(new Villager(level, 5, 0)).isCanceled());
        player.mainHand = ItemStack.EMPTY;
        assertFalse(click(chicken).isCanceled());
        assertFalse(following(chicken));

        // With the main hand empty and a feather in the off hand, a main-hand click must still
        // toggle.
        player.offHand = FEATHER;
        assertToggled(click(chicken));
    }

    @Test
    void goalDropsDeadPlayerAndOneClickRestartsIt() {
        player.mainHand = FEATHER;
        click(chicken);
        tick(5);
        // One level tick after the player dies must be enough to stop following and clear the
        // stored id.
        player.alive = false;
        tick(1);
        assertFalse(following(chicken));
        assertEquals(new UUID(0, 0), chicken.getPersistentData().m_128342_("followerUUID"));
        double x = chicken.x;
        tick(20);
        assertEquals(x, chicken.x);

        player.alive = true;
        assertToggled(click(chicken));
        assertEquals(1, followGoals(chicken));
        player.alive = false;
        // Called directly, the goal's start check must refuse a dead player and clear the flag
        // itself.
        assertFalse(goal(chicken).m_8036_());
        assertFalse(following(chicken));
    }

    @Test
    void goalDropsPlayerOutsideItsLevelAndGivesUpBeyond100Blocks() {
        Player stranger = new Player(new Level(false), 0, 0);
        stranger.mainHand = FEATHER;
        click(stranger, chicken, InteractionHand.MAIN_HAND);
        tick(5);
        assertFalse(following(chicken));
        assertEquals(10, chicken.x);

        player.mainHand = FEATHER;
        click(chicken);
        tick(1);
        // At x -150 the player is over 100 blocks from the chicken, so the continue and start
        // checks must both refuse.
        player.x = -150;
        assertFalse(goal(chicken).m_8045_());
        assertFalse(goal(chicken).m_8036_());
    }
}

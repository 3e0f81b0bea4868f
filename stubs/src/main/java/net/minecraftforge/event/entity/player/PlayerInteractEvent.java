// Stand-in for Forge's PlayerInteractEvent: a player's click, which a handler may cancel.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent {
    private final Player player;
    private final InteractionHand hand;
    private boolean canceled;
    private InteractionResult cancellationResult = InteractionResult.PASS;

    public PlayerInteractEvent(Player player, InteractionHand hand) {
        this.player = player;
        this.hand = hand;
    }

    public Player getEntity() { return player; }

    public Level getLevel() { return player.m_9236_(); }

    public InteractionHand getHand() { return hand; }

    public boolean isCanceled() { return canceled; }

    /**
     * Any instance can be cancelled here; Forge throws for event types not marked cancelable.
     */
    public void setCanceled(boolean canceled) { this.canceled = canceled; }

    public InteractionResult getCancellationResult() { return cancellationResult; }

    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }
}

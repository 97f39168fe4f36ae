/*
 * Hooks class_636's interactBlock so the listener returned by csl() learns of each block
 * interaction together with its outcome.
 */
package fr.garvitec.csearcher.mixin;

import fr.garvitec.csearcher.util.CSMixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public abstract class MixinClientPlayerInteractionManager implements CSMixin {
    /**
     * Injecting at RETURN lets cir.getReturnValue() carry the result interactBlock actually
     * produced; at HEAD it would not be set yet.
     */
    @Inject(method = "interactBlock", at = @At("RETURN"))
    private void onInteractBlock(class_746 player, class_1268 hand, class_3965 hitRes, CallbackInfoReturnable<class_1269> cir) {
        csl().onBlockInteract(player, hitRes, cir.getReturnValue());
    }
}

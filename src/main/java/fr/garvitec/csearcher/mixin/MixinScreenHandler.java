/*
 * Reports two class_1703 events to the csl() listener: a finished updateSlotStacks call, and the
 * start of onClosed, the latter only when the closing player is a class_746.
 */
package fr.garvitec.csearcher.mixin;

import fr.garvitec.csearcher.util.CSMixin;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1703.class)
public abstract class MixinScreenHandler implements CSMixin {
    /**
     * TAIL fires after all slot stacks have been written, so the listener reads the updated
     * contents.
     */
    @Inject(method = "updateSlotStacks", at = @At("TAIL"))
    private void onUpdateSlotStacks(int revision, List<class_1799> stacks, class_1799 cursorStack, CallbackInfo ci) {
        csl().onContainerUpdateSlots((class_1703) (Object) this);
    }

    @Inject(method = "onClosed", at = @At("HEAD"))
    private void onScreenClosed(class_1657 player, CallbackInfo ci) {
        if (player instanceof class_746) csl().onContainerClose((class_1703) (Object) this);
    }
}

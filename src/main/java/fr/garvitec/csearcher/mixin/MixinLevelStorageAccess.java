/*
 * Runs after deleteSessionLock on class_32.class_5143 returns and passes that same instance to the
 * csl() listener's onDeleteLevel.
 */
package fr.garvitec.csearcher.mixin;

import fr.garvitec.csearcher.util.CSMixin;

import net.minecraft.class_32;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_32.class_5143.class)
public class MixinLevelStorageAccess implements CSMixin {
    @Inject(method = "deleteSessionLock", at = @At("RETURN"))
    private void onDeleteSessionLock(CallbackInfo ci) {
        // The cast through Object reaches the target instance this mixin is applied to.
        csl().onDeleteLevel((class_32.class_5143) (Object) this);
    }
}

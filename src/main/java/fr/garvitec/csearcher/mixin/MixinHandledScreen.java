/*
 * Injects into class_465 so the csl() listener hears when the screen closes, runs around each
 * drawSlot call, and can take over key presses. The shadowed field_2787 and the inherited
 * field_22787 are handed to the key handler; when that handler returns true, keyPressed is
 * cancelled and returns true, so the key counts as consumed.
 */
package fr.garvitec.csearcher.mixin;

import fr.garvitec.csearcher.util.CSMixin;

import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_465.class)
public abstract class MixinHandledScreen extends class_437 implements CSMixin {
    /**
     * The constructor only exists so the class compiles against class_437's constructor.
     */
    public MixinHandledScreen(class_2561 text) {
        super(text);
    }

    @Shadow
    @Nullable
    protected class_1735 field_2787;

    @Inject(method = "close", at = @At("RETURN"))
    private void onClose(CallbackInfo ci) {
        csl().onHandledScreenClose();
    }

    @Inject(method = "drawSlot", at = @At("HEAD"))
    private void onBeforeDrawSlot(class_332 context, class_1735 slot, CallbackInfo ci) {
        // The double cast through Object turns the mixin's this into the target type, which it is
        // at runtime.
        csl().onBeforeDrawSlot(context, slot, (class_465<?>) (Object) this);
    }

    @Inject(method = "drawSlot", at = @At("RETURN"))
    private void onAfterDrawSlot(class_332 context, class_1735 slot, CallbackInfo ci) {
        csl().onAfterDrawSlot(context, slot, (class_465<?>) (Object) this);
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        if (csl().onInvKeyPressed(keyCode, scanCode, this.field_22787, field_2787)) {
            cir.setReturnValue(true);
        }
    }
}

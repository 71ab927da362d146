// Stand-in for the host (Minecraft): the tutorial; its movement step shows a toast until the step changes.
package net.minecraft.client.tutorial;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class Tutorial {
    private final Minecraft minecraft;
    private TutorialSteps step = TutorialSteps.MOVEMENT;
    private Component toast;

    public Tutorial(Minecraft minecraft) { this.minecraft = minecraft; }

    public void onJoinWorld() {
        if (step == TutorialSteps.MOVEMENT) minecraft.gui.toastManager().addToast(toast = Component.translatable("tutorial.move.title", "W", "A", "S", "D"));
    }

    public void setStep(TutorialSteps step) {
        if (toast != null) minecraft.gui.toastManager().remove(toast);
        toast = null;
        this.step = step;
    }
}

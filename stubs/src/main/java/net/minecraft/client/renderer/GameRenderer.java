// Stand-in for the host (Minecraft): the renderer, holding the window's frame image.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

public class GameRenderer {
    private final RenderTarget mainRenderTarget;

    public GameRenderer(int width, int height) { mainRenderTarget = new RenderTarget(width, height); }

    public RenderTarget mainRenderTarget() { return mainRenderTarget; }
}

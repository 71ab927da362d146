/*
 * Draws the chat panel, input and key frames as nine-slice images from 32×32 textures in the mod's
 * chat texture folder, plus a chevron built from filled rectangles.
 */
package pl.solsanex.infinitehud.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import pl.solsanex.infinitehud.InfiniteHud;

public final class ChatSkin {
	private static final Identifier PANEL = texture("panel");
	private static final Identifier INPUT = texture("input");
	private static final Identifier KEY = texture("key");

	private static Identifier texture(String name) {
		return Identifier.fromNamespaceAndPath(InfiniteHud.ID, "textures/gui/chat/" + name + ".png");
	}

	public static void panel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
		nine(g, PANEL, x, y, w, h);
	}

	public static void input(GuiGraphicsExtractor g, int x, int y, int w, int h) {
		nine(g, INPUT, x, y, w, h);
	}

	public static void key(GuiGraphicsExtractor g, int x, int y, int w, int h) {
		nine(g, KEY, x, y, w, h);
	}

	private static void nine(GuiGraphicsExtractor g, Identifier image, int x, int y, int w, int h) {
		// Corners are 8 pixels unless the box is smaller: a 10-pixel-tall box gets 5, and a
		// 1-pixel one gets 0.
		int corner = Math.min(8, Math.min(w, h) / 2);
		int[] dx = {x, x + corner, x + w - corner, x + w};
		int[] dy = {y, y + corner, y + h - corner, y + h};
		// The texture is cut at 8 and 24, giving 8-pixel corners and a 16-pixel middle that is
		// stretched across the destination span.
		int[] source = {0, 8, 24, 32};
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				int width = dx[col + 1] - dx[col];
				int height = dy[row + 1] - dy[row];
				// Skips empty cells, such as the middle row when the height is exactly twice the
				// corner.
				if (width <= 0 || height <= 0) continue;
				g.blit(
						RenderPipelines.GUI_TEXTURED,
						image,
						dx[col],
						dy[row],
						source[col],
						source[row],
						width,
						height,
						source[col + 1] - source[col],
						source[row + 1] - source[row],
						32,
						32);
			}
		}
	}

	public static void chevron(GuiGraphicsExtractor g, int x, int y) {
		// Five opaque steps 2 pixels thick form a right-pointing arrow 6 wide and 9 tall.
		int c = 0xFF80BB58;
		g.fill(x, y, x + 2, y + 2, c);
		g.fill(x + 2, y + 2, x + 4, y + 4, c);
		g.fill(x + 4, y + 4, x + 6, y + 5, c);
		g.fill(x + 2, y + 5, x + 4, y + 7, c);
		g.fill(x, y + 7, x + 2, y + 9, c);
	}
}

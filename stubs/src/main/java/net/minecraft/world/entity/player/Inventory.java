// Stand-in for the host (Minecraft): a player's 36 main slots (0-8 the hotbar) and selected slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    private int selected;

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public int getSelectedSlot() { return selected; }
    public ItemStack getSelectedItem() { return items[selected]; }
    public void replaceWith(Inventory other) { System.arraycopy(other.items, 0, items, 0, items.length); selected = other.selected; }

    /**
     * Only fills the first empty slot in this stub, while Minecraft first merges into matching
     * stacks.
     */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length; i++) if (items[i].isEmpty()) { items[i] = stack; return true; }
        return false;
    }
}

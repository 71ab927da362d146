// Stand-in for the host (brigadier): an error message's text.
package com.mojang.brigadier;

public interface Message {
    String getString();
}

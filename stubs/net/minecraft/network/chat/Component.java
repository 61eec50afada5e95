// Stand-in for Minecraft's text component; every one here is a MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, Style.EMPTY, new ArrayList<>());
    }

    static MutableComponent empty() {
        return literal("");
    }
}

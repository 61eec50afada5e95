// Stand-in for Minecraft's MutableComponent: a part's own text and style, then its appended parts.
package net.minecraft.network.chat;

import java.util.List;
import java.util.function.UnaryOperator;

public record MutableComponent(String text, Style style, List<Component> siblings) implements Component {
    public MutableComponent withStyle(UnaryOperator<Style> change) {
        return new MutableComponent(text, change.apply(style), siblings);
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }
}

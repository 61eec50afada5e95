// Stand-in for Minecraft's ComponentSerialization: text, colour (-1 for none), then the parts.
package net.minecraft.network.chat;

import java.util.ArrayList;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class ComponentSerialization {
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC =
            StreamCodec.of(ComponentSerialization::write, ComponentSerialization::read);

    /**
     * Only text, colour and appended parts travel here; Minecraft encodes the full component,
     * whole style included, as NBT.
     */
    private static void write(RegistryFriendlyByteBuf buf, Component component) {
        MutableComponent part = (MutableComponent) component;
        buf.writeUtf(part.text());
        buf.data.putInt(part.style().color() == null ? -1 : part.style().color().value());
        buf.data.putInt(part.siblings().size());
        part.siblings().forEach(sibling -> write(buf, sibling));
    }

    private static Component read(RegistryFriendlyByteBuf buf) {
        String text = buf.readUtf();
        int color = buf.data.getInt();
        MutableComponent part = new MutableComponent(text, new Style(color == -1 ? null : TextColor.fromRgb(color)), new ArrayList<>());
        for (int i = buf.data.getInt(); i > 0; i--) {
            part.append(read(buf));
        }
        return part;
    }
}

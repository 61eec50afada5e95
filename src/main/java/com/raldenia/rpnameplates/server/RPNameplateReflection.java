/*
 * Builds the two nameplate components for a server player from a chat-settings object that is
 * reached only by reflection, with no compile-time link. The full version is a colored status tag
 * such as "[IC] " followed by the roleplay name in white. The plain version is the white name
 * alone. Each lookup falls back to a default if the settings are missing, the call throws, or the
 * result is not a String. The name falls back to the account name and the status to "CIC".
 */
package com.raldenia.rpnameplates.server;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;

public class RPNameplateReflection {

    private static final TextColor WHITE = TextColor.fromRgb(0xFFFFFF);
    private static final TextColor GRAY = TextColor.fromRgb(0xAAAAAA);
    private static final TextColor GREEN = TextColor.fromRgb(0x80EF80);
    private static final TextColor YELLOW = TextColor.fromRgb(0xFFD966);
    private static final TextColor CIC_PURPLE = TextColor.fromRgb(0x8968CD);

    private RPNameplateReflection() {}

    public static Component buildDisplayName(ServerPlayer player) {
        // This is null when the settings class or its get method is absent or throws. In that case
        // callString returns its fallbacks.
        Object settings = getSettings(player);

        String fallbackName = player.getGameProfile().getName();
        String rpName = callString(settings, "getDisplayName",
                new Class[]{UUID.class, String.class},
                new Object[]{player.getUUID(), fallbackName},
                fallbackName);

        // The fallback and the upper-casing mean a missing or lower-case status still hits a case.
        // For example, "ooc" becomes "OOC" and gets the gray tag.
        String status = callString(settings, "getStatusTag",
                new Class[]{UUID.class},
                new Object[]{player.getUUID()},
                "CIC").toUpperCase(Locale.ROOT);

        // Any status not listed, including the "CIC" fallback, lands in the default purple tag.
        // Each tag text ends in a space so the name follows after one gap.
        MutableComponent tag = switch (status) {
            case "IC" -> Component.literal("[IC] ").withStyle(style -> style.withColor(GREEN));
            case "OOC" -> Component.literal("[OOC] ").withStyle(style -> style.withColor(GRAY));
            case "AFK" -> Component.literal("[AFK] ").withStyle(style -> style.withColor(YELLOW));
            default -> Component.literal("[CIC] ").withStyle(style -> style.withColor(CIC_PURPLE));
        };

        return tag.append(Component.literal(rpName).withStyle(style -> style.withColor(WHITE)));
    }

    public static Component buildNameOnly(ServerPlayer player) {
        Object settings = getSettings(player);
        String fallbackName = player.getGameProfile().getName();
        String rpName = callString(settings, "getDisplayName",
                new Class[]{UUID.class, String.class},
                new Object[]{player.getUUID(), fallbackName},
                fallbackName);

        return Component.literal(rpName).withStyle(style -> style.withColor(WHITE));
    }

    private static Object getSettings(ServerPlayer player) {
        try {
            // The class is looked up by name on every call and nothing is cached, so a missing
            // class costs a failed lookup each time.
            Class<?> clazz = Class.forName("com.raldenia.rpchatmod.data.PlayerChatSettings");
            java.lang.reflect.Method get = clazz.getMethod("get", net.minecraft.server.MinecraftServer.class);
            // The null receiver means get is called as a static method, with the running server as
            // its argument.
            return get.invoke(null, player.server);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static String callString(Object target,
                                     String methodName,
                                     Class<?>[] paramTypes,
                                     Object[] args,
                                     String fallback) {
        if (target == null) {
            return fallback;
        }

        try {
            // getMethod needs an exact public signature, for example (UUID, String) for
            // getDisplayName. A mismatch throws and yields the fallback, as does a null or
            // non-String result.
            java.lang.reflect.Method method = target.getClass().getMethod(methodName, paramTypes);
            Object value = method.invoke(target, args);
            return value instanceof String str ? str : fallback;
        } catch (Throwable ignored) {
            return fallback;
        }
    }
}

/*
 * Mod entry point: the constructor receives the mod event bus from the loader and hooks the
 * payload registration onto it.
 */
package com.raldenia.rpnameplates;

import com.raldenia.rpnameplates.network.NameplateNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(RaldeniaRPNameplates.MODID)
public class RaldeniaRPNameplates {
    public static final String MODID = "anikorpnameplates";

    public RaldeniaRPNameplates(IEventBus modBus) {
        modBus.addListener(NameplateNetwork::register);
    }
}

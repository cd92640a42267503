// Stand-in for NeoForge's IModBusEvent (not the real interface): marks the events a mod bus accepts.
package net.neoforged.fml.event;

public interface IModBusEvent {
}

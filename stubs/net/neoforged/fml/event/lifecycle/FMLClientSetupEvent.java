// Stand-in for NeoForge's FMLClientSetupEvent (not the real class): posted on each mod bus at client setup.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}

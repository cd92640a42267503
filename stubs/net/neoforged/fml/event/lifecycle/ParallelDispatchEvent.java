// Stand-in for NeoForge's ParallelDispatchEvent (not the real class): a setup event whose enqueued work runs after all its listeners.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();
    private final CompletableFuture<Void> done = new CompletableFuture<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        work.add(runnable);
        return done;
    }

    /** Called by the loader once the event has been posted. */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
        done.complete(null);
    }
}

// Stand-in for FML's ParallelDispatchEvent: a stage event whose enqueueWork jobs the loader runs after posting it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class ParallelDispatchEvent extends ModLifecycleEvent {
    private final List<Runnable> queued = new ArrayList<>();

    public ParallelDispatchEvent() {
    }

    /** Queues work for the main thread; it runs when the loader finishes posting this event. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        synchronized (queued) {
            queued.add(() -> {
                try {
                    work.run();
                    done.complete(null);
                } catch (RuntimeException | Error e) {
                    done.completeExceptionally(e);
                    throw e;
                }
            });
        }
        return done;
    }

    /** Runs and clears the queued work in the order it was queued; returns how many jobs ran. */
    public int runEnqueuedWork() {
        int count = 0;
        while (true) {
            Runnable next;
            synchronized (queued) {
                if (queued.isEmpty()) {
                    return count;
                }
                next = queued.remove(0);
            }
            next.run();
            count++;
        }
    }
}

package apex.jorje.lsp.impl.concurrency;

import com.google.inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bound by name only, for the Apex compiler's background work, which is not part of this build.
 * It gives a plain thread pool.
 */
public class ExecutorServiceProvider implements Provider<ExecutorService> {
    @Override
    public ExecutorService get() {
        return Executors.newCachedThreadPool();
    }
}

package apex.jorje.lsp;

import apex.jorje.lsp.api.connection.ConnectionStreamProvider;
import apex.jorje.lsp.impl.injection.ApexLanguageServerModule;

import com.google.inject.Guice;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import java.util.concurrent.Future;

import org.eclipse.lsp4j.launch.LSPLauncher;
import org.eclipse.lsp4j.jsonrpc.Launcher;
import org.eclipse.lsp4j.services.LanguageClient;
import org.eclipse.lsp4j.services.LanguageServer;

/**
 * Starts the server: connects it to the client over the connection's streams and listens. It is
 * also the provider of the connected client, so it is a singleton.
 */
@Singleton
public class ApexLanguageServerLauncher implements Provider<LanguageClient> {
    private final LanguageServer server;
    private final ConnectionStreamProvider connection;
    private volatile LanguageClient client;

    @Inject
    public ApexLanguageServerLauncher(LanguageServer server, ConnectionStreamProvider connection) {
        this.server = server;
        this.connection = connection;
    }

    /**
     * Ends the process when the client's input ends without an exit notification, rather than
     * waiting on the connection's idle threads.
     */
    public static void main(String[] args) throws Exception {
        Guice.createInjector(new ApexLanguageServerModule()).getInstance(ApexLanguageServerLauncher.class).launch().get();
        System.exit(0);
    }

    /**
     * Listens until the input ends; the returned future completes then.
     */
    Future<Void> launch() {
        Launcher<LanguageClient> launcher = LSPLauncher.createServerLauncher(server,
                connection.getInputStream(), connection.getOutputStream());
        client = launcher.getRemoteProxy();
        return launcher.startListening();
    }

    @Override
    public LanguageClient get() {
        return client;
    }
}

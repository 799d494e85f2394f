package apex.jorje.lsp.impl.workspace;

import java.nio.file.Path;

/**
 * What the client told the server at initialization.
 */
public class ServerSetup {
    private final Path workspaceRoot;

    public ServerSetup(Path workspaceRoot) {
        this.workspaceRoot = workspaceRoot;
    }

    /**
     * The root folder of the workspace; null when the client opened none.
     */
    public Path getWorkspaceRoot() {
        return workspaceRoot;
    }
}

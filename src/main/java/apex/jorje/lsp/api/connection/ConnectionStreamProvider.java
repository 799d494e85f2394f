package apex.jorje.lsp.api.connection;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The streams the server reads the client's messages from and writes its own to.
 */
public interface ConnectionStreamProvider {
    InputStream getInputStream();

    OutputStream getOutputStream();
}

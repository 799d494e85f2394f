package apex.jorje.lsp.impl.connection;

import apex.jorje.lsp.api.connection.ConnectionStreamProvider;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Talks to the client over standard input and output.
 */
public class StandardIoProvider implements ConnectionStreamProvider {
    @Override
    public InputStream getInputStream() {
        return System.in;
    }

    @Override
    public OutputStream getOutputStream() {
        return System.out;
    }
}

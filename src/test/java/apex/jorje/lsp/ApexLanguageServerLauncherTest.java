/*
 * Starts the launcher's main in a child JVM and drives it through the protocol as a real client
 * would. An LSP4J client proxy writes to the child's standard input and reads its standard output.
 * Each test gets its own process and a fresh temporary workspace. Tests that ask for completions
 * first call initialize with that workspace as the root, then open a document, then change it.
 * Each change sends a full-text replacement.
 */
package apex.jorje.lsp;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.CompletionParams;
import org.eclipse.lsp4j.DidChangeTextDocumentParams;
import org.eclipse.lsp4j.DidOpenTextDocumentParams;
import org.eclipse.lsp4j.InitializeParams;
import org.eclipse.lsp4j.InitializeResult;
import org.eclipse.lsp4j.MessageActionItem;
import org.eclipse.lsp4j.MessageParams;
import org.eclipse.lsp4j.Position;
import org.eclipse.lsp4j.PublishDiagnosticsParams;
import org.eclipse.lsp4j.ShowMessageRequestParams;
import org.eclipse.lsp4j.TextDocumentContentChangeEvent;
import org.eclipse.lsp4j.TextDocumentIdentifier;
import org.eclipse.lsp4j.TextDocumentItem;
import org.eclipse.lsp4j.TextDocumentSyncKind;
import org.eclipse.lsp4j.VersionedTextDocumentIdentifier;
import org.eclipse.lsp4j.launch.LSPLauncher;
import org.eclipse.lsp4j.jsonrpc.Launcher;
import org.eclipse.lsp4j.services.LanguageClient;
import org.eclipse.lsp4j.services.LanguageServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the server as it is started, its main in a process of its own, and speaks to it over its
 * standard input and output.
 */
class ApexLanguageServerLauncherTest {
    /**
     * The labels expected right after "Trigger." in a trigger file, in this order. Every list
     * asserted in this class ends with SOQL.
     */
    private static final List<String> TRIGGER_VARIABLES = List.of("isExecuting", "isInsert", "isUpdate", "isDelete",
            "isBefore", "isAfter", "isUndelete", "new", "newMap", "old", "oldMap", "size", "SOQL");

    /**
     * JUnit makes a new empty folder for each test. The test uses it as the workspace root, and
     * JUnit removes it afterward.
     */
    @TempDir
    Path workspace;

    private Process process;
    private LanguageServer server;

    @BeforeEach
    void start() throws Exception {
        // Uses the test JVM's own java binary and class path so that the launcher class resolves.
        // Standard error is discarded so an unread error pipe cannot stall the child, and standard
        // output carries only JSON-RPC.
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), ApexLanguageServerLauncher.class.getName())
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        // The child's output is the client's input and the child's input is the client's output.
        // SilentClient answers the calls the server makes to the client.
        Launcher<LanguageServer> launcher = LSPLauncher.createClientLauncher(new SilentClient(),
                process.getInputStream(), process.getOutputStream());
        // Starts a background reader for the server's replies. Without it, no future from the
        // proxy would complete and every get(30, SECONDS) would time out.
        launcher.startListening();
        server = launcher.getRemoteProxy();
    }

    @AfterEach
    void stop() {
        // Ends the child even when a test failed before shutdown. destroy has no effect on a
        // process that has already exited.
        process.destroy();
    }

    @Test
    void answersInitializeAndEndsAfterShutdownAndExit() throws Exception {
        // Each request waits at most 30 seconds, so a hung server fails the test with a
        // TimeoutException instead of stalling the build.
        InitializeResult result = server.initialize(new InitializeParams()).get(30, SECONDS);

        // "." is the only trigger character, so a client asks for completions on its own after a
        // dot, as in "Trigger.".
        assertEquals(List.of("."), result.getCapabilities().getCompletionProvider().getTriggerCharacters());
        // Full sync means each didChange carries the whole text, which is exactly what change
        // sends.
        assertEquals(TextDocumentSyncKind.Full, result.getCapabilities().getTextDocumentSync().getLeft());
        // The protocol wants the shutdown reply before exit. After exit, the process must end by
        // itself within the limit and with status 0.
        server.shutdown().get(30, SECONDS);
        server.exit();
        assertTrue(process.waitFor(30, SECONDS));
        assertEquals(0, process.exitValue());
    }

    @Test
    void endsWhenTheClientsInputEnds() throws Exception {
        // Closing the child's standard input ends the server's input. The server must then stop
        // within the limit without receiving shutdown or exit.
        process.getOutputStream().close();

        assertTrue(process.waitFor(30, SECONDS));
    }

    @Test
    void completesSoqlWithTheWorkspaceSObjectsThenTheSnippet() throws Exception {
        // The test expects sobject names to be read from the class files in this folder under the
        // root. Fields come from each class's global field declarations: Account's constructor
        // does not show up as a field.
        Path sobjects = Files.createDirectories(workspace.resolve(".sfdx/tools/sobjects/standardObjects"));
        Files.writeString(sobjects.resolve("Account.cls"), "global class Account {\n    global Id Id;\n    global String Name;\n"
                + "    global String Industry;\n\n    global Account () \n    {\n    }\n}\n");
        Files.writeString(sobjects.resolve("Contact.cls"), "global class Contact {\n    global Id Id;\n}\n");
        initialize();
        String query = open("query.soql", "SELECT Id FROM ");

        // "SELECT Id FROM " is 15 characters long, so (0, 15) is its end, right after FROM.
        List<CompletionItem> items = complete(query, 0, 15);
        assertEquals(List.of("Account", "Contact", "SOQL"), labels(items));
        // The third item is the SOQL snippet. It puts Id in the field placeholder and offers the
        // workspace sobjects as a choice, in the order they were listed.
        assertEquals("SELECT ${1:Id} FROM ${2|Account,Contact|}$0", items.get(2).getInsertText());
        change(query, "SELECT  FROM Account");
        // "SELECT " is 7 characters, so (0, 7) falls between the two spaces before FROM, and
        // Account's fields are offered.
        assertEquals(List.of("Id", "Name", "Industry", "SOQL"), labels(complete(query, 0, 7)));
        change(query, "SELECT Id\nFROM Account\nWHERE ");
        assertEquals(List.of("Id", "Name", "Industry", "NOT", "SOQL"), labels(complete(query, 2, 6)));
        // Past the end of the line, past the last line, or in a document that was never opened.
        assertEquals(List.of("SOQL"), labels(complete(query, 2, 7)));
        assertEquals(List.of("SOQL"), labels(complete(query, 3, 0)));
        // Nothing was opened for other.soql, so the server holds no text for it.
        assertEquals(List.of("SOQL"), labels(complete(workspace.resolve("other.soql").toUri().toString(), 0, 0)));
    }

    @Test
    void completesTheTriggerKeywordAndContextVariablesInTriggersOnly() throws Exception {
        initialize();
        // In an empty trigger file, (0, 0) offers the trigger keyword ahead of SOQL.
        String empty = open("AccountTrigger.trigger", "");
        assertEquals(List.of("trigger", "SOQL"), labels(complete(empty, 0, 0)));

        String trigger = open("ContactTrigger.trigger", triggerBody("Trigger."));
        assertEquals(TRIGGER_VARIABLES, labels(complete(trigger, 1, 12)));
        change(trigger, triggerBody("Trigger.ne"));
        // With "ne" typed, the cursor is at 4 + 10 = 14. The full list comes back in the same
        // order, not narrowed to names starting with ne.
        assertEquals(TRIGGER_VARIABLES, labels(complete(trigger, 1, 14)));
        change(trigger, triggerBody("trigger."));
        // A lowercase "trigger." gets the same list as "Trigger.".
        assertEquals(TRIGGER_VARIABLES, labels(complete(trigger, 1, 12)));
        change(trigger, triggerBody("Trigger.new."));
        // After a context variable and a second dot (4 + 12 = 16), only SOQL is offered.
        assertEquals(List.of("SOQL"), labels(complete(trigger, 1, 16)));

        String apexClass = open("Account.cls", triggerBody("Trigger."));
        // A .cls file with the same text gets only SOQL, so the trigger completions hang on the
        // .trigger name.
        assertEquals(List.of("SOQL"), labels(complete(apexClass, 1, 12)));
    }

    private static String triggerBody(String line) {
        return "trigger AccountTrigger on Account (before insert) {\n    " + line + "\n}";
    }

    private void initialize() throws Exception {
        InitializeParams params = new InitializeParams();
        // The server looks for sobject classes under this root.
        params.setRootUri(workspace.toUri().toString());
        server.initialize(params).get(30, SECONDS);
    }

    private String open(String fileName, String text) {
        String uri = workspace.resolve(fileName).toUri().toString();
        // Version 1, with language id apex for every file, .soql included.
        server.getTextDocumentService().didOpen(new DidOpenTextDocumentParams(new TextDocumentItem(uri, "apex", 1, text)));
        return uri;
    }

    private void change(String uri, String text) {
        // Always version 2, with one change event that has no range, so the event replaces the
        // whole text. Repeated calls reuse version 2.
        server.getTextDocumentService().didChange(new DidChangeTextDocumentParams(
                new VersionedTextDocumentIdentifier(uri, 2), List.of(new TextDocumentContentChangeEvent(text))));
    }

    /**
     * getLeft takes the list side of the Either. The test expects a plain list, not a
     * CompletionList.
     */
    private List<CompletionItem> complete(String uri, int line, int character) throws Exception {
        return server.getTextDocumentService()
                .completion(new CompletionParams(new TextDocumentIdentifier(uri), new Position(line, character)))
                .get(30, SECONDS).getLeft();
    }

    private static List<String> labels(List<CompletionItem> items) {
        return items.stream().map(CompletionItem::getLabel).collect(Collectors.toList());
    }

    /**
     * Ignores every notification from the server. A request for a choice is answered at once, so
     * the server is never left waiting.
     */
    private static class SilentClient implements LanguageClient {
        @Override
        public void telemetryEvent(Object object) {
        }

        @Override
        public void publishDiagnostics(PublishDiagnosticsParams diagnostics) {
        }

        @Override
        public void showMessage(MessageParams messageParams) {
        }

        @Override
        public CompletableFuture<MessageActionItem> showMessageRequest(ShowMessageRequestParams requestParams) {
            // A null item means the user picked none of the offered actions.
            return CompletableFuture.completedFuture(null);
        }

        @Override
        public void logMessage(MessageParams message) {
        }
    }
}

/*
 * Reads SObject definition files from the workspace and builds an ApexIndex by matching them with
 * regular expressions, without parsing them. The root comes from ServerSetup, and a null root, a
 * missing folder or a read error each give an empty or partial index instead of failing.
 */
package apex.jorje.lsp.impl.index;

import apex.jorje.lsp.impl.workspace.ServerSetup;

import com.google.common.collect.ImmutableList;
import com.google.inject.Inject;
import com.google.inject.Provider;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the index, once, from the SObject definitions of the workspace: the {@code .cls} files
 * anywhere under {@code .sfdx/tools/sobjects} in its root. Each names its type in
 * {@code class Name} and declares a field in each {@code global <Type> <Field>;}.
 */
public class ApexIndexProvider implements Provider<ApexIndex> {
    private static final Logger logger = LoggerFactory.getLogger(ApexIndexProvider.class);

    /**
     * Only the first match in a file names its type, so "global class Account {" gives Account.
     */
    private static final Pattern CLASS_NAME = Pattern.compile("\\bclass\\s+(\\w+)");
    /**
     * The lazy type part stops at the whitespace before the last word ahead of ';', so "global
     * List<Contact> Contacts;" gives Contacts; a method such as "global void f();" has '(' outside
     * the allowed characters and is skipped.
     */
    private static final Pattern FIELD = Pattern.compile("\\bglobal\\s+[\\w.<>,\\s]+?\\s(\\w+)\\s*;");

    private final ServerSetup serverSetup;

    @Inject
    public ApexIndexProvider(ServerSetup serverSetup) {
        this.serverSetup = serverSetup;
    }

    @Override
    public ApexIndex get() {
        Map<String, List<String>> sobjectFields = new HashMap<>();
        Path root = serverSetup.getWorkspaceRoot();
        // A null root leaves definitions null, and the index is then empty.
        Path definitions = root == null ? null : root.resolve(".sfdx/tools/sobjects");
        if (definitions != null && Files.isDirectory(definitions)) {
            try (Stream<Path> files = Files.walk(definitions)) {
                // The paths are collected before any file is read, so an IOException from one file
                // ends the loop, and the files read before it stay in the map.
                for (Path file : files.filter(file -> file.toString().endsWith(".cls")).collect(Collectors.toList())) {
                    String source = Files.readString(file);
                    Matcher className = CLASS_NAME.matcher(source);
                    // Files with no class declaration are skipped, and when two files name the
                    // same class, the one read last in walk order wins.
                    if (className.find()) {
                        sobjectFields.put(className.group(1), FIELD.matcher(source).results()
                                .map(field -> field.group(1)).collect(ImmutableList.toImmutableList()));
                    }
                }
            } catch (IOException e) {
                logger.error("Could not read the SObject definitions under " + definitions, e);
            }
        }
        // This is also reached after a logged error, with whatever was read so far.
        return new ApexIndex(sobjectFields);
    }
}

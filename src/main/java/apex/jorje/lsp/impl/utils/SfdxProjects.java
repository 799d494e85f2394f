package apex.jorje.lsp.impl.utils;

/**
 * Bound by name only, for reading the workspace's projects, which rests on the Apex compiler that is
 * not part of this build.
 */
public class SfdxProjects {
}

package apex.jorje.lsp.impl.services;

/**
 * Bound by name only, for the Apex prelude, which rests on the Apex compiler that is not part of
 * this build.
 */
public class ApexPreludeManagedService {
}

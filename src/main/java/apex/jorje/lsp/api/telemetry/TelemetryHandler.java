package apex.jorje.lsp.api.telemetry;

/**
 * Bound by name only, for telemetry, which rests on the Apex compiler that is not part of this
 * build.
 */
public interface TelemetryHandler {
}

package apex.jorje.lsp.impl.telemetry;

import apex.jorje.lsp.api.telemetry.TelemetryHandler;

/**
 * Bound by name only, for telemetry, which rests on the Apex compiler that is not part of this
 * build.
 */
public class StandardTelemetryHandler implements TelemetryHandler {
}

package apex.jorje.lsp.impl.services;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ServiceManager;
import com.google.inject.Provider;

/**
 * Bound by name only, for the Apex compiler's services, which are not part of this build. It gives
 * a manager of no services.
 */
public class ServiceManagerProvider implements Provider<ServiceManager> {
    @Override
    public ServiceManager get() {
        return new ServiceManager(ImmutableList.of());
    }
}

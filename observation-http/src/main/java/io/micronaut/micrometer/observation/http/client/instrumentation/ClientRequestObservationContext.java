package io.micronaut.micrometer.observation.http.client.instrumentation;

import io.micrometer.observation.transport.RequestReplySenderContext;
import io.micronaut.http.HttpResponse;
import io.micronaut.http.MutableHttpRequest;

/**
 * The observation context of an outgoing request: trace headers are written into the request.
 */
public class ClientRequestObservationContext extends RequestReplySenderContext<MutableHttpRequest<?>, HttpResponse<?>> {

    /**
     * @param request the outgoing request
     */
    public ClientRequestObservationContext(MutableHttpRequest<?> request) {
        super((carrier, key, value) -> carrier.header(key, value));
        setCarrier(request);
    }
}

package io.micronaut.micrometer.observation.http.server.instrumentation;

import io.micrometer.observation.transport.RequestReplyReceiverContext;
import io.micronaut.http.HttpRequest;
import io.micronaut.http.HttpResponse;

/**
 * The observation context of a served request: trace headers are read from the request.
 */
public class ServerRequestObservationContext extends RequestReplyReceiverContext<HttpRequest<?>, HttpResponse<?>> {

    /**
     * @param request the served request
     */
    public ServerRequestObservationContext(HttpRequest<?> request) {
        super((carrier, key) -> carrier.getHeaders().get(key));
        setCarrier(request);
    }
}

package io.micronaut.micrometer.observation.http.client;

import io.micrometer.observation.Observation;
import io.micrometer.observation.ObservationRegistry;
import io.micronaut.context.annotation.Requires;
import io.micronaut.core.annotation.Internal;
import io.micronaut.core.annotation.Nullable;
import io.micronaut.core.propagation.MutablePropagatedContext;
import io.micronaut.http.HttpResponse;
import io.micronaut.http.MutableHttpRequest;
import io.micronaut.http.annotation.ClientFilter;
import io.micronaut.http.annotation.RequestFilter;
import io.micronaut.http.annotation.ResponseFilter;
import io.micronaut.micrometer.observation.ObservationPropagationContext;
import io.micronaut.micrometer.observation.http.AbstractObservationFilter;
import io.micronaut.micrometer.observation.http.ObservationHttpExclusionsConfiguration;
import io.micronaut.micrometer.observation.http.client.instrumentation.ClientHttpObservationDocumentation;
import io.micronaut.micrometer.observation.http.client.instrumentation.ClientRequestObservationContext;
import io.micronaut.micrometer.observation.http.client.instrumentation.ClientRequestObservationConvention;
import io.micronaut.micrometer.observation.http.client.instrumentation.DefaultClientRequestObservationConvention;

/**
 * Observes each request the application's HTTP clients send, as a child of the current observation.
 */
@ClientFilter("${micrometer.observation.http.client.path:/**}")
@Requires(property = "micrometer.observation.http.client.enabled", notEquals = "false", defaultValue = "true")
@Internal
public final class ObservationClientFilter extends AbstractObservationFilter {

    private static final ClientRequestObservationConvention DEFAULT_CONVENTION = new DefaultClientRequestObservationConvention();

    @Nullable
    private final ClientRequestObservationConvention observationConvention;

    /**
     * @param observationRegistry the registry
     * @param observationConvention the application's convention, else the default one
     * @param exclusionsConfig the excluded paths, if any
     */
    public ObservationClientFilter(ObservationRegistry observationRegistry,
                                   @Nullable ClientRequestObservationConvention observationConvention,
                                   @Nullable ObservationHttpExclusionsConfiguration exclusionsConfig) {
        super(observationRegistry, exclusionsConfig);
        this.observationConvention = observationConvention;
    }

    /**
     * Starts the request's observation, whose tracing handler writes the trace headers into the request.
     *
     * @param request the outgoing request
     * @param mutablePropagatedContext the caller's propagated context
     */
    @RequestFilter
    public void request(MutableHttpRequest<?> request, MutablePropagatedContext mutablePropagatedContext) {
        if (!shouldObserve(request)) {
            return;
        }
        ClientRequestObservationContext context = new ClientRequestObservationContext(request);
        Observation observation = ClientHttpObservationDocumentation.HTTP_CLIENT_EXCHANGES.observation(observationConvention, DEFAULT_CONVENTION, () -> context, observationRegistry);
        mutablePropagatedContext.getContext().find(ObservationPropagationContext.class)
            .ifPresent(parent -> observation.parentObservation(parent.observation()));
        keepObservation(request, observation.start());
    }

    /**
     * Stops the request's observation.
     *
     * @param request the outgoing request
     * @param response its response
     */
    @ResponseFilter
    public void response(MutableHttpRequest<?> request, HttpResponse<?> response) {
        keptObservation(request).ifPresent(observation -> {
            ((ClientRequestObservationContext) observation.getContext()).setResponse(response);
            observation.stop();
        });
    }
}

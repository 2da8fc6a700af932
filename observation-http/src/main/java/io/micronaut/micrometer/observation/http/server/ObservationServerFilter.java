package io.micronaut.micrometer.observation.http.server;

import io.micrometer.observation.Observation;
import io.micrometer.observation.ObservationRegistry;
import io.micronaut.context.annotation.Requires;
import io.micronaut.core.annotation.Internal;
import io.micronaut.core.annotation.Nullable;
import io.micronaut.core.propagation.MutablePropagatedContext;
import io.micronaut.http.HttpAttributes;
import io.micronaut.http.HttpRequest;
import io.micronaut.http.MutableHttpResponse;
import io.micronaut.http.annotation.RequestFilter;
import io.micronaut.http.annotation.ResponseFilter;
import io.micronaut.http.annotation.ServerFilter;
import io.micronaut.micrometer.observation.ObservationPropagationContext;
import io.micronaut.micrometer.observation.http.AbstractObservationFilter;
import io.micronaut.micrometer.observation.http.ObservationHttpExclusionsConfiguration;
import io.micronaut.micrometer.observation.http.server.instrumentation.DefaultServerRequestObservationConvention;
import io.micronaut.micrometer.observation.http.server.instrumentation.ServerRequestObservationContext;
import io.micronaut.micrometer.observation.http.server.instrumentation.ServerRequestObservationConvention;

/**
 * Observes each request the server serves, and makes its observation current for what the request runs.
 */
@ServerFilter("${micrometer.observation.http.server.path:/**}")
@Requires(property = "micrometer.observation.http.server.enabled", notEquals = "false", defaultValue = "true")
@Internal
public final class ObservationServerFilter extends AbstractObservationFilter {

    private static final ServerRequestObservationConvention DEFAULT_CONVENTION = new DefaultServerRequestObservationConvention();

    @Nullable
    private final ServerRequestObservationConvention observationConvention;

    /**
     * @param observationRegistry the registry
     * @param observationConvention the application's convention, else the default one
     * @param exclusionsConfig the excluded paths, if any
     */
    public ObservationServerFilter(ObservationRegistry observationRegistry,
                                   @Nullable ServerRequestObservationConvention observationConvention,
                                   @Nullable ObservationHttpExclusionsConfiguration exclusionsConfig) {
        super(observationRegistry, exclusionsConfig);
        this.observationConvention = observationConvention;
    }

    /**
     * Starts the request's observation and puts it into the propagated context.
     *
     * @param request the request
     * @param mutablePropagatedContext the request's propagated context
     */
    @RequestFilter
    public void request(HttpRequest<?> request, MutablePropagatedContext mutablePropagatedContext) {
        if (!shouldObserve(request)) {
            return;
        }
        ServerRequestObservationContext context = new ServerRequestObservationContext(request);
        Observation observation = Observation.createNotStarted(observationConvention, DEFAULT_CONVENTION, () -> context, observationRegistry).start();
        keepObservation(request, observation);
        mutablePropagatedContext.add(new ObservationPropagationContext(observation));
    }

    /**
     * Stops the request's observation, recording the error where the request failed.
     *
     * @param request the request
     * @param response the response
     */
    @ResponseFilter
    public void response(HttpRequest<?> request, MutableHttpResponse<?> response) {
        keptObservation(request).ifPresent(observation -> {
            ((ServerRequestObservationContext) observation.getContext()).setResponse(response);
            response.getAttribute(HttpAttributes.EXCEPTION, Throwable.class).ifPresent(observation::error);
            observation.stop();
        });
    }
}
